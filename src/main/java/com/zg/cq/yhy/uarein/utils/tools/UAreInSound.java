/*
 * Plays a short sound at a volume equal to the system stream's current-to-max ratio on both
 * channels; for example, 3 of 7 gives about 0.43. Each call first releases the previous pool.
 * Playback waits for the load-complete callback, because a sample can't play until it is loaded.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zg.cq.yhy.uarein.R;

public class UAreInSound {
	private static SoundPool soundPool;
	public static void playsound(Context mContext){
		final int id;
		if(soundPool!=null) soundPool.release();
		soundPool=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
	   id=soundPool.load(mContext, R.raw.tweet_sent, 1);
	   AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
       final float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);  //返回该音频流的最大音量值
       final float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_SYSTEM);  //返回该音频流的当前音量值
       final float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
       soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
           @Override
           public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
           if(sampleId==id) soundPool.play(id, volumnRatio, volumnRatio, 0, 0, 1);//这里设置播放音量左右音量比例一致
           }

       });
	}
}
