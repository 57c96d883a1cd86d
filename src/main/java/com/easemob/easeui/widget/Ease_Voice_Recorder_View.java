/*
 * Shows a push-to-talk voice recording overlay and drives an Ease_Voice_Recorder from the touch
 * events of a speak button. A press stops any voice message that is playing, takes a screen wake
 * lock, shows this view and starts recording. Moving the finger above the button swaps in the
 * release-to-cancel hint. Lifting the finger either discards the recording or stops it and passes
 * the file path and length to the callback. The recorder reports to micImageHandler, whose message
 * code picks a level image while a second image alternates on each message.
 */
package com.easemob.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easemob.easeui.model.Ease_Voice_Recorder;
import com.easemob.easeui.widget.chatrow.Ease_ChatRow_VoicePlay_ClickListener;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;

public class Ease_Voice_Recorder_View extends RelativeLayout {
    /**
     * Static, so one counter is shared by every instance of this view.
     */
    private static int taskid = 0;
    protected Context context;
    protected LayoutInflater inflater;
    protected Ease_Voice_Recorder voiceRecorder;

    protected PowerManager.WakeLock wakeLock;
    protected RelativeLayout mic_image_rl;
    protected ImageView micImage_sc;
    protected ImageView micImage_gif_1;
    protected ImageView micImage_gif_2;

    protected Drawable[] micImages_gif_1;
    protected Drawable[] micImages_gif_2;

    public Ease_Voice_Recorder_View(Context context) {
        super(context);
        init(context);
    }

    public Ease_Voice_Recorder_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Ease_Voice_Recorder_View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        mic_image_rl = (RelativeLayout) findViewById(R.id.mic_image_rl);
        micImage_sc = (ImageView) findViewById(R.id.mic_image_sc);
        micImage_gif_1 = (ImageView) findViewById(R.id.mic_image_gif_1);
        micImage_gif_2 = (ImageView) findViewById(R.id.mic_image_gif_2);

        // The recorder gets this view's handler, so its messages update the microphone images
        // below.
        voiceRecorder = new Ease_Voice_Recorder(micImageHandler);
        // Two frames, alternated by the handler on each message through the counter i.
        micImages_gif_1 = new Drawable[]{
                getResources().getDrawable(R.mipmap.ease_record_animate_red),
                getResources().getDrawable(R.mipmap.ease_record_animate_nored), };
        // Five level frames; the handler clamps the message code to index 4 at most.
        micImages_gif_2 = new Drawable[]{
                getResources().getDrawable(R.mipmap.ease_record_animate_01),
                getResources().getDrawable(R.mipmap.ease_record_animate_02),
                getResources().getDrawable(R.mipmap.ease_record_animate_03),
                getResources().getDrawable(R.mipmap.ease_record_animate_04),
                getResources().getDrawable(R.mipmap.ease_record_animate_05),};
        // A screen-dim wake lock, acquired in startRecording and released by stopRecoding,
        // discardRecording or a failed start.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    /**
     * on speak button touched
     *
     * @param v
     * @param event
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event,
                                          EaseVoiceRecorderCallback recorderCallback) {
        boolean ret = true;
        Runnable action = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // taskid ties the delayed auto-stop to this press, so a later press is not ended by it.
                taskid++;
                try {
                    if (Ease_ChatRow_VoicePlay_ClickListener.isPlaying)
                        Ease_ChatRow_VoicePlay_ClickListener.currentPlayListener.stopPlayVoice();

                    v.setPressed(true);
                    startRecording();
                    // The runnable keeps its own copy of the press id to compare with the shared
                    // counter when it fires.
                    final int currentTaskid = taskid;
                    action = new Runnable() {
                        public void run() {
                            // For example, press 3 posts its runnable; if press 4 has started
                            // before 60 s pass, 3 != 4 and nothing is ended.
                            if (currentTaskid == taskid)
                                endRecording(recorderCallback);
                        }
                    };
                    // A 60000 ms (60 s) limit: if the finger is still down by then, recording ends
                    // as if released.
                    v.postDelayed(action, 60000);

                } catch (Exception e) {
                    v.setPressed(false);

                }

                break;
            case MotionEvent.ACTION_MOVE:
                // The y coordinate is relative to the button, so a negative value means the finger
                // is above its top edge.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                break;
            case MotionEvent.ACTION_UP:

                v.setPressed(false);
                v.removeCallbacks(action);
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    discardRecording();
                } else {
                    // stop recording.
                    endRecording(recorderCallback);
                }
                break;
            // Any other action, such as a cancel, throws the recording away and reports the event
            // as not handled.
            default:
                discardRecording();
                ret = false;
        }

        return ret;

    }

    public void endRecording(EaseVoiceRecorderCallback recorderCallback) {
        try {
            int length = stopRecoding();
            // The callback fires only for a length above zero; zero or less ends quietly.
            if (length > 0) {
                if (recorderCallback != null) {
                    recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("Wakelock")
    public void startRecording() {
        // With no SD card, nothing starts: the lock stays free and the overlay stays as it was.
        if (!AndroidUtil.hasSdcard()) {
            return;
        }
        try {
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            voiceRecorder.startRecording(context);
            showMoveUpToCancelHint();

        } catch (Exception e) {
            e.printStackTrace();
            // Undo a partial start, so that no lock stays held and no half-started recording is
            // left behind.
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            setVisibility(View.INVISIBLE);
            return;
        }

    }

    /**
     * Frame counter for micImages_gif_1; i++ % 2 yields 0, 1, 0, 1 on successive messages.
     */
    int i = 0;

    /**
     * Shown while the finger is above the button: a still image on the ease_voice_fhs background
     * replaces both animations.
     */
    public void showReleaseToCancelHint() {
        mic_image_rl.setBackgroundResource(R.color.ease_voice_fhs);
        micImage_gif_1.setVisibility(GONE);
        micImage_gif_2.setVisibility(GONE);
        micImage_sc.setVisibility(VISIBLE);
    }

    /**
     * The normal recording state: both animated images on the ease_voice_dls background.
     */
    public void showMoveUpToCancelHint() {
        mic_image_rl.setBackgroundResource(R.color.ease_voice_dls);
        micImage_sc.setVisibility(GONE);
        micImage_gif_1.setVisibility(VISIBLE);
        micImage_gif_2.setVisibility(VISIBLE);
    }

    public void discardRecording() {
        // The lock is released even if nothing is recording, so this is harmless to call after a
        // stop.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            // The overlay is hidden only when the recorder was active; any exception is swallowed.
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 录制的时长
     *
     * @return 录制的时长
     */
    public int stopRecoding() {
        // Hides the overlay and frees the lock before asking the recorder for the length it
        // returns.
        setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    protected Handler micImageHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // 切换msg切换图片
            int db = -1;
            // Clamp to the last frame: a code of 7 gives index 4, while a code of 2 gives index 2.
            if (msg.what > micImages_gif_2.length - 1) {
                db = micImages_gif_2.length - 1;
            } else {
                db = msg.what;
            }

            micImage_gif_1.setImageDrawable(micImages_gif_1[i++ % 2]);
            micImage_gif_2.setImageDrawable(micImages_gif_2[db]);


        }
    };

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    /**
     * Implemented by the caller of onPressToSpeakBtnTouch to receive a finished recording.
     */
    public interface EaseVoiceRecorderCallback {
        /**
         * on voice record complete
         *
         * @param voiceFilePath   录音文件路径
         * @param voiceTimeLength 录音时长
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

}
