/*
 * Records, sends and plays back a voice message in a chat opened from the recent list. The test
 * presses the hold-to-talk view with synthetic touch events and writes an AMR file at the path the
 * recorder chose. It advances the main looper clock between press and release, then checks the
 * sent message's body and bubble. Playback goes through ShadowMediaPlayer with a registered
 * duration, so advancing the clock past that duration ends playing.
 */
package com.zg.cq.yhy.uarein.ui.recent.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.widget.Ease_Voice_Recorder_View;
import com.easemob.easeui.widget.chatrow.Ease_ChatRow_VoicePlay_ClickListener;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.HomeTestSupport;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Chat by voice: a press on "hold to talk" records, sends the voice message, and its bubble plays. */
@RunWith(RobolectricTestRunner.class)
public class Recent_AVoiceTest {

    @Before
    public void setUp() {
        AppTest.server();
    }

    @After
    public void tearDown() {
        HomeTestSupport.finishAll();
    }

    /** What a 2 s AMR-NB recording holds: the AMR magic and 100 frames of 20 ms at 12.2 kbit/s. */
    private static void writeAmr(String path) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        out.write("#!AMR\n".getBytes("US-ASCII"));
        for (int i = 0; i < 100; i++) {
            // Each frame is 32 bytes, a set first byte followed by 31 zeros; 100 frames of 20 ms
            // make the 2 s that the message length reports later.
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            out.write(frame);
        }
        out.close();
    }

    private static MotionEvent touch(int action) {
        // Down time and event time 0, at (10, 10) inside the view, with no meta state.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    @Test
    public void aHeldRecordingIsSentAndItsBubblePlays() throws Exception {
        Home_A home = HomeTestSupport.login("13800000001");
        final String friend = AppTest.server().getBackend().uid("13800000002");
        HomeTestSupport.send("13800000002", AppTest.server().getBackend().uid("13800000001"), 4,
                new JSONObject().put("name", "李娜").put("header_img", ""), "你好");
        home.findViewById(R.id.a_home_recent_ll).performClick();
        final ListView recent = (ListView) home.findViewById(R.id.f_recent_list_slv);
        AppTest.waitFor("the conversation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recent.getAdapter() != null && recent.getAdapter().getCount() == 1;
            }
        });
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        Recent_A chat = AppTest.next(home, Recent_A.class);

        // Switching to voice input must make the speak view visible before it can take touches.
        chat.findViewById(R.id.ease_input_voice_tv).performClick();
        View speak = chat.findViewById(R.id.ease_input_speak_tv);
        assertEquals(View.VISIBLE, speak.getVisibility());
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Ease_Voice_Recorder_View recorder = (Ease_Voice_Recorder_View) chat.findViewById(R.id.a_recent_voice_recorder);
        assertTrue(recorder.isRecording());
        // The host's MediaRecorder writes nothing under Robolectric: the microphone's output arrives here.
        final String path = recorder.getVoiceFilePath();
        writeAmr(path);
        // Advancing the clock 2 s between down and up gives the recording the length checked
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertFalse(recorder.isRecording());

        final ListView list = (ListView) chat.findViewById(R.id.a_recent_chat_lv);
        AppTest.waitFor("the voice bubble", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The greeting plus the voice message make 2 bubbles.
                return list.getAdapter().getCount() == 2;
            }
        });
        EMVoiceMessageBody body = (EMVoiceMessageBody) HomeTestSupport.lastMessage(friend).getBody();
        // The sent body points at the file written above and has a length of 2 s.
        assertEquals(path, body.getLocalUrl());
        assertEquals(2, body.getLength());
        View row = list.getAdapter().getView(1, null, list);
        // The bubble shows the seconds followed by two apostrophes.
        assertEquals("2''", ((TextView) row.findViewById(R.id.ad_chat_record_right_voice_tv)).getText().toString());

        // Registers a 2000 ms duration and no preparation delay for this file, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row.findViewById(R.id.ad_chat_record_right_voice_iv).performClick();
        assertTrue(Ease_ChatRow_VoicePlay_ClickListener.isPlaying);
        // Idling 3 s, past the 2000 ms duration, lets playback complete and clears the static
        // playing flag.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(Ease_ChatRow_VoicePlay_ClickListener.isPlaying);
    }
}
