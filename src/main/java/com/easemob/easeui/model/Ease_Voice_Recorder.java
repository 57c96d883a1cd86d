/*
 * Records microphone audio to a new file for each take and reports the live level to a Handler
 * while recording. startRecording prepares a fresh MediaRecorder and starts a polling thread.
 * stopRecoding returns the length in whole seconds, or returns 0 after deleting a take that
 * failed, was empty or lasted under a second. discardRecording throws the current take away. The
 * recorder reference and isRecording are volatile because the polling thread reads them.
 */
package com.easemob.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

/**
 * 录音：用 MediaRecorder 录成 amr 文件（应用 files/voice 目录下），
 * 录音时每 100ms 把音量级别（0-13）作为 msg.what 发给 handler
 */
public class Ease_Voice_Recorder {
    private static final String EXTENSION = ".amr";

    private volatile MediaRecorder recorder;
    private volatile boolean isRecording = false;
    private long startTime;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private File file;
    private Handler handler;

    public Ease_Voice_Recorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开始录音；失败时抛出异常（由调用方丢弃本次录音）
     */
    public void startRecording(Context appContext) {
        file = null;
        // 上一次录音没结束时先丢弃
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        File dir = new File(appContext.getFilesDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so takes started in different
        // milliseconds get different files.
        voiceFileName = "voice" + System.currentTimeMillis() + EXTENSION;
        voiceFilePath = new File(dir, voiceFileName).getAbsolutePath();
        file = new File(voiceFilePath);
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            // Mono at 8000 Hz, the sampling rate the AMR_NB encoder uses.
            recorder.setAudioSamplingRate(8000);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            file = null;
            // The file reference is cleared and the exception is rethrown, so isRecording stays
            // false and no polling thread starts.
            throw new IllegalStateException("录音启动失败", e);
        }
        isRecording = true;
        // elapsedRealtime is used for the duration, so changing the wall clock during a take does
        // not affect it.
        startTime = SystemClock.elapsedRealtime();
        // 录音期间轮询音量，交给 handler 切换话筒图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording) {
                    // The volatile field is read once per pass, so the loop works on one recorder
                    // even if another thread nulls the field partway through.
                    MediaRecorder current = recorder;
                    if (current == null) {
                        break;
                    }
                    try {
                        // getMaxAmplitude gives the peak since the last call, from 0 to 32767,
                        // scaled here to 0-13; for example 16384 gives 16384*13/32767 = 6.
                        int level = current.getMaxAmplitude() * 13 / 0x7FFF;
                        handler.sendEmptyMessage(level);
                        Thread.sleep(100);
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * 取消录音，删除录音文件
     */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // 刚开始就停止时 MediaRecorder 会抛异常，文件反正要删掉
            }
            recorder.release();
            recorder = null;
        }
        // Only a regular file is deleted; a directory, or a path that was never created, is left
        // alone.
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        file = null;
        isRecording = false;
    }

    /**
     * 停止录音
     *
     * @return 录音时长（秒）；没有录到内容时返回 0，并删除文件
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        // Cleared first so the polling thread stops before the recorder is released.
        isRecording = false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;

        if (!stopped || file == null || !file.exists() || !file.isFile()) {
            // Here discardRecording only deletes the file and resets state, since the recorder is
            // already released and null.
            discardRecording();
            return 0;
        }
        if (file.length() == 0) {
            discardRecording();
            return 0;
        }
        // Whole seconds, rounded down: 2500 ms gives 2, while 900 ms gives 0 and the take is
        // discarded.
        int seconds = (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
        if (seconds <= 0) {
            // 不足一秒不发送
            discardRecording();
            return 0;
        }
        return seconds;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }
}
