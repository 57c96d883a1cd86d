/*
 * Turns a post or message timestamp into a short display label in three styles: relative age for
 * posts, clock time and dates for chat bubbles, and shorter day labels for the chat list. The
 * String overloads normalize a raw number string to milliseconds and pass it to a long overload.
 * The post style measures elapsed seconds from now. The two chat styles measure from local
 * midnight, taken from getStartTime. Most labels come from string resources, so nearly every
 * result needs a Context.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.content.Context;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Overwritten with the clock on each getPostTimeStr(long) call; only that method reads it.
	 */
	private static long currentTime;

	/**
	 * Picks a label from whole seconds elapsed since PostTime: under a minute or in the future
	 * gives just-now, then minutes, hours, yesterday or the day before with time, month-day with
	 * time under 30 days, month-day under a year, then a two-digit year. A null Context returns a
	 * fixed literal, and a non-positive time returns app_com_cancel.
	 */
	public static String getPostTimeStr(Context ct, long PostTime) {

		String ptStr = "";
		if (ct == null) {
			ptStr = "刚刚";
			return ptStr;
		}

		if (PostTime <= 0) {
			ptStr = ct.getString(R.string.app_com_cancel);
			return ptStr;
		}

		currentTime = System.currentTimeMillis();// 获取当前时间距离1970年的毫秒数
		long str = (currentTime - PostTime) / 1000;// 获取从PostTime到当前时间的秒数

		if (str <= 0) {
			ptStr = ct.getString(R.string.app_timeUtils_ganggang);
		} else if (0 < str && str < 60) {
			ptStr = ct.getString(R.string.app_timeUtils_ganggang);
		} else if (60 <= str && str < 1 * 60 * 60) {
			// Integer division truncates: 3599 s shows 59 minutes, and 3600 s moves to the hour
			// branch.
			ptStr = Long.valueOf(str / 60).toString()
					+ ct.getString(R.string.app_timeUtils_fenzhongqian);
		} else if (1 * 60 * 60 <= str && str < 24 * 60 * 60) {
			ptStr = Long.valueOf(str / 60 / 60).toString()
					+ ct.getString(R.string.app_timeUtils_xiaoshiqian);
		} else if ( str >= 86400 && str < 86400 * 3) {
			// str / 86400 is 1 for 86400..172799 s, which picks the yesterday prefix; a result of
			// 2 picks the day-before prefix.
			if (str / 86400 == 1) {
				SimpleDateFormat f = new SimpleDateFormat(ct.getString(R.string.app_timeUtils_yesterday)+"  HH:mm");
			    ptStr = f.format(new Date(PostTime));
			} else {
				SimpleDateFormat f = new SimpleDateFormat(ct.getString(R.string.app_timeUtils_qiantian)+"  HH:mm");
				ptStr = f.format(new Date(PostTime));
			}
		} else if (86400 * 3 <= str && str < 86400 * 30) {
			SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
			ptStr = f.format(new Date(PostTime));
		} else if (86400 * 30 <= str && str < 86400 * 365) {
			SimpleDateFormat f = new SimpleDateFormat("MM-dd");
			ptStr = f.format(new Date(PostTime));
		} else {
			SimpleDateFormat f = new SimpleDateFormat("yy-MM-dd");
			ptStr = f.format(new Date(PostTime));
		}

		return ptStr;
	}
	/**
	 * 将56789777类型的时间戳转换成显示想要的时间字串
	 *
	 * @param ct
	 * @param PostTime
	 *            传入的是 56789777类型的时间戳
	 */
	public static String getPostTimeStr(Context ct, String PostTime) {

		String ptStr = "";
		long ptl = 0;

		if (JavaUtil.isNull(PostTime)) {
			return getPostTimeStr(ct, 0L);
		}

		ptl = JavaUtil.toLong(PostTime);
		// For example, "1500000000" becomes 1500000000000 ms.
		if (PostTime.length() == 10) { // 10位为秒级时间戳
			ptl = ptl * 1000;
		}

		// A 14-digit string keeps only its first 13 digits, read as milliseconds, and replaces the
		// value parsed above.
		if (PostTime.length() == 14) {
			String s = PostTime.substring(0, 13);
			ptl = JavaUtil.toLong(s);
		}

		ptStr = getPostTimeStr(ct, ptl);

		return ptStr;
	}



	/**
	 * Normalizes the string as the String getPostTimeStr does, then formats in chat style. An
	 * empty value still goes to getPostTimeStr with 0, not to the chat formatter.
	 */
	public static String get_Chat_TimeStr(Context ct, String PostTime) {

		String ptStr = "";
		long ptl = 0;

		if (JavaUtil.isNull(PostTime)) {
			return getPostTimeStr(ct, 0L);
		}

		ptl = JavaUtil.toLong(PostTime);
		if (PostTime.length() == 10) { // 10位为秒级时间戳
			ptl = ptl * 1000;
		}

		if (PostTime.length() == 14) {
			String s = PostTime.substring(0, 13);
			ptl = JavaUtil.toLong(s);
		}

		ptStr = get_Chat_TimeStr(ct, ptl);

		return ptStr;
	}

	/**
	 * Same normalization and empty-value handling, but ends in the chat-list formatter.
	 */
	public static String get_ChatList_TimeStr(Context ct, String PostTime) {

		String ptStr = "";
		long ptl = 0;

		if (JavaUtil.isNull(PostTime)) {
			return getPostTimeStr(ct, 0L);
		}

		ptl = JavaUtil.toLong(PostTime);
		if (PostTime.length() == 10) { // 10位为秒级时间戳
			ptl = ptl * 1000;
		}

		if (PostTime.length() == 14) {
			String s = PostTime.substring(0, 13);
			ptl = JavaUtil.toLong(s);
		}

		ptStr = get_ChatList_TimeStr(ct, ptl);

		return ptStr;
	}


    /**
     * 获取当天的开始时间
     */
    private static Long getStartTime() {
        // Formatting now as a date only and parsing it back drops the time of day, which yields
        // local midnight in milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        String date_strformat = formatter.format(new Date(currentTime)); // 时间戳转换成时间
		Date date = null; // 将字符串转换成时间
		try {
			date = formatter.parse(date_strformat);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long postTime = date.getTime(); // 获取当天开始时间
		return postTime;
	}

	// 聊天用时间
	public static String get_Chat_TimeStr(Context ct, long PostTime) {
		String ptStr = "";
		if (ct == null) {
		} else if (PostTime > 0) {
			long currentDayStartTime = getStartTime();
			// Seconds from today's midnight; positive means today or later. The today check uses
			// the millisecond difference, so a message just after midnight still counts as today.
			long dis_withCurrentDay = (PostTime - currentDayStartTime) / 1000;// 从消息发送时间到当天开始时间的距离
			// A time a day or more past midnight, i.e. tomorrow or later, is shown as a bare clock
			// time, like today.
			if (dis_withCurrentDay >= 24 * 60 * 60) {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				ptStr = f.format(new Date(PostTime));
			} else if (0 <= PostTime - currentDayStartTime && dis_withCurrentDay < 24 * 60 * 60) {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				ptStr = f.format(new Date(PostTime));
			} else {
				// The post is before midnight here, so the magnitude counts seconds back. 0..86399
				// is the previous calendar day, and 86400..604799 covers the days before that.
				long dis_withPostTime = Math.abs(dis_withCurrentDay); // 上述距离的绝对值
				if (0 <= dis_withPostTime && dis_withPostTime < 24 * 60 * 60) {
					SimpleDateFormat f = new SimpleDateFormat(ct.getString(R.string.app_timeUtils_yesterday)+" HH:mm");
					ptStr = f.format(new Date(PostTime));
				} else if (24 * 60 * 60 <= dis_withPostTime && dis_withPostTime < 7 * 24 * 60 * 60) {
					String[] weeks = {ct.getString(R.string.app_timeUtils_sunday), ct.getString(R.string.app_timeUtils_monday), ct.getString(R.string.app_timeUtils_tuesday), ct.getString(R.string.app_timeUtils_wednesday),ct.getString(R.string.app_timeUtils_thursday),ct.getString(R.string.app_timeUtils_friday),ct.getString(R.string.app_timeUtils_saturday)};
					Calendar cal = Calendar.getInstance();
					Date date = new Date(PostTime);
					cal.setTime(date);
					// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the weeks
					// array, which starts with Sunday.
					int iWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
					if (iWeek < 0) {
						iWeek = 0;
					}
					SimpleDateFormat f = new SimpleDateFormat(" HH:mm");
					ptStr = weeks[iWeek]+f.format(new Date(PostTime));
				} else { // 超过7天显示年月日
					SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
					ptStr = f.format(new Date(PostTime));
				}
			}
		}
		return ptStr;
	}

	// 聊天列表用时间
	public static String get_ChatList_TimeStr(Context ct, long PostTime) {
		String ptStr = "";
		if (ct == null) {
		} else if (PostTime > 0) {
			long currentDayStartTime = getStartTime();
			long dis_withCurrentDay = (PostTime - currentDayStartTime) / 1000;// 从消息发送时间到当天开始时间的距离
			if (dis_withCurrentDay >= 24 * 60 * 60) {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				ptStr = f.format(new Date(PostTime));
			} else if (0 <= PostTime - currentDayStartTime && dis_withCurrentDay < 24 * 60 * 60) {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				ptStr = f.format(new Date(PostTime));
			} else {
				long dis_withPostTime = Math.abs(dis_withCurrentDay); // 上述距离的绝对值
				if (0 <= dis_withPostTime && dis_withPostTime < 24 * 60 * 60) {
					SimpleDateFormat f = new SimpleDateFormat(ct.getString(R.string.app_timeUtils_yesterday)+" HH:mm");
					ptStr = f.format(new Date(PostTime));
				} else if (24 * 60 * 60 <= dis_withPostTime && dis_withPostTime < 7 * 24 * 60 * 60) {
					String[] weeks = {ct.getString(R.string.app_timeUtils_sunday), ct.getString(R.string.app_timeUtils_monday), ct.getString(R.string.app_timeUtils_tuesday), ct.getString(R.string.app_timeUtils_wednesday),ct.getString(R.string.app_timeUtils_thursday),ct.getString(R.string.app_timeUtils_friday),ct.getString(R.string.app_timeUtils_saturday)};
					Calendar cal = Calendar.getInstance();
					Date date = new Date(PostTime);
					cal.setTime(date);
					int iWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
					if (iWeek < 0) {
						iWeek = 0;
					}
					ptStr = weeks[iWeek];
				} else { // 超过7天显示年月日
					SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
					ptStr = f.format(new Date(PostTime));
				}
			}
		}
		return ptStr;
	}

}
