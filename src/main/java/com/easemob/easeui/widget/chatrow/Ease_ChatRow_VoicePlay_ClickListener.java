/*
 * Plays the voice file of one message row when it is tapped. Playback state is held in static
 * fields shared by every listener, and each listener owns its own MediaPlayer and icon animation.
 * playVoice claims the shared state and animates the row icon. stopPlayVoice runs on completion,
 * on a second tap, or when called from elsewhere; it stops the player and the animation, clears
 * the shared state and refreshes the adapter.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;

import java.io.File;

/**
 * 语音消息点击播放：同一时间只播放一条，再次点击正在播放的那条则停止。
 * 播放时语音图标（AnimationDrawable）做动画，结束后恢复并刷新列表。
 */
public class Ease_ChatRow_VoicePlay_ClickListener implements View.OnClickListener {
    private static final String TAG = "VoicePlayClickListener";

    /**
     * 当前是否有语音在播放（全局只有一个播放器）
     */
    public static boolean isPlaying = false;
    /**
     * 正在播放的消息 id
     */
    public static String playMsgId;
    /**
     * 正在播放的监听器，用来在别处停止播放
     */
    public static Ease_ChatRow_VoicePlay_ClickListener currentPlayListener = null;

    private EMMessage message;
    private EMVoiceMessageBody voiceBody;
    private ImageView voiceIconView;
    private View iv_read_status;
    private BaseAdapter adapter;
    private BaseActivity activity;
    private AnimationDrawable voiceAnimation = null;
    private MediaPlayer mediaPlayer = null;

    /**
     * @param iv_read_status 未读红点，可为 null
     */
    public Ease_ChatRow_VoicePlay_ClickListener(EMMessage message, ImageView v, View iv_read_status,
                                                BaseAdapter adapter, BaseActivity activity) {
        this.message = message;
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = v;
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            String msgId = message.getMsgId();
            // Computed before stopping because stopPlayVoice clears playMsgId; comparing
            // afterwards would never match, and the same message would start again.
            boolean same = playMsgId != null && playMsgId.equals(msgId);
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
            }
            // 点的是正在播放的那条：只停止
            if (same) {
                return;
            }
        }
        String localUrl = voiceBody.getLocalUrl();
        // Only an existing regular file at the body's local path is played. Otherwise, if there is
        // an activity, a toast reports the missing file and nothing plays.
        if (localUrl != null && new File(localUrl).exists() && new File(localUrl).isFile()) {
            playVoice(localUrl);
        } else if (activity != null) {
            activity.Toast(activity.getString(R.string.ease_voice_file_not_exist));
        }
    }

    public void playVoice(String filePath) {
        // playMsgId is set before prepare can fail; the catch block clears it again along with the
        // other shared state.
        playMsgId = message.getMsgId();
        Context context = activity != null ? activity : voiceIconView.getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        if (audioManager != null) {
            // Each play sets normal mode and turns on the loudspeaker before the stream is opened.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // The completion listener reuses stopPlayVoice, so a voice that ends by itself resets
            // the icon, the shared state and the list just as a manual stop does.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // isPlaying and currentPlayListener are set only after prepare succeeds, so a file
            // that fails to load leaves no listener marked as playing.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation();

            // 收到的语音播放过就不再显示未读红点
            if (message.direct() == EMMessage.Direct.RECEIVE && iv_read_status != null
                    && iv_read_status.getVisibility() == View.VISIBLE) {
                iv_read_status.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
            playMsgId = null;
            currentPlayListener = null;
        }
    }

    /**
     * 停止播放，图标恢复为静止的第一帧，并刷新列表
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Resetting the resource shows the static first frame, and any animation the new drawable
        // is running is stopped too.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.ease_voice_left_play);
        } else {
            voiceIconView.setImageResource(R.drawable.ease_voice_right_play);
        }
        Drawable drawable = voiceIconView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException if the player never started or has already
                // ended; release still runs in both cases.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 未开始或已结束
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        // Only the owner clears the static reference, so stopping an older listener cannot remove
        // the reference to a different one.
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
        if (adapter != null) {
            // The adapter is refreshed after every stop, including the one triggered on
            // completion.
            adapter.notifyDataSetChanged();
        }
    }

    private void showAnimation() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.ease_voice_left_play);
        } else {
            voiceIconView.setImageResource(R.drawable.ease_voice_right_play);
        }
        // The play drawable is started as an AnimationDrawable and kept in voiceAnimation so that
        // stopPlayVoice can stop it.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }
}
