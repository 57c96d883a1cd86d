/*
 * Vibrates once: it waits 100 ms, vibrates for 400 ms, and -1 means no repeat.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.content.Context;
import android.os.Vibrator;

public class UArenInVibrate {
	private static Vibrator vibrator;
	

	public static void vibrate(Context mContext){
		vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		
		long[] pattern = {100,400};
		vibrator.vibrate(pattern,-1);
		
	}
}
