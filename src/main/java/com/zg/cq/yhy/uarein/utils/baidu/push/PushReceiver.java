/*
 * Receives Baidu push callbacks: it records the bind channel ID and logs tag results. For
 * pass-through messages it bumps the red-dot counter and, when the app is not running, decodes the
 * JSON and shows a custom notification. Notifications are merged per sender in the static msglist,
 * and each update re-posts under an ID built from the sender's ID, so one sender keeps one
 * notification entry. Image loading runs on a background thread. List updates and posting happen
 * inside a lock on PushReceiver.class, so only one thread changes msglist at a time.
 */
package com.zg.cq.yhy.uarein.utils.baidu.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.RedDotUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.baidu.push.entity.BaiduPush;
import com.zg.cq.yhy.uarein.utils.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import net.arnx.jsonic.JSON;

/**
 * 百度推送消息广播接收者
 *
 */
public class PushReceiver extends PushMessageReceiver {
	/**
	 * Lives for the whole process, one entry per sender, and is only read and changed inside the
	 * PushReceiver.class lock.
	 */
	private static ArrayList<BaiduPush> msglist = new ArrayList<BaiduPush>(); // 消息集合
    /**
     * Set by a successful onBind and cleared by a successful onUnbind; null before binding.
     */
    private static String baidu_ChannelId = null; // 用户百度推送频道ID
    private static final String Test_AppKey = "YOUR_BAIDU_PUSH_TEST_API_KEY"; //百度推送开发版的开发者密钥
    private static final String Online_Test_AppKey = "YOUR_BAIDU_PUSH_ONLINE_TEST_API_KEY"; //百度推送运营测试版的开发者密钥
    private static final String Online_AppKey = "YOUR_BAIDU_PUSH_ONLINE_API_KEY"; //运营版本的开发者密钥
    /**
     * Chooses the key returned by getKey().
     */
    public static int DEBUG_MODE = 0; // 0是开发服测试版本，1是运营服测试版本，2是运营服正式版本

    /**
	 * 获取用户的百度推送频道推送ID
	 * @return
	 */
	public static String getBaidu_ChannelId() {
		return baidu_ChannelId;
	}

    
	/**
	 * 获取百度推送的服务密钥
	 * @return
	 */
	 public static String getKey() {
	        // Any DEBUG_MODE other than 0, 1 or 2 keeps this default, so getKey never returns
	        // null.
	        String key = Test_AppKey; // 默认 DEBUG_MODE
	        switch (DEBUG_MODE) {
	            case 0:
	                key = Test_AppKey;
	                break;
	            case 1:
	                key = Online_Test_AppKey;
	                break;
	            case 2:
	                key = Online_AppKey;
	                break;
	        }

	        return key;
	 }
	
	
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
        LogUtils.i(responseString);
        // Only a zero error code counts as success; failed binds leave the earlier channel ID in
        // place.
        if (errorCode == 0) {
        	baidu_ChannelId = channelId;
        }
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		LogUtils.i(responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		LogUtils.i(responseString);
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		// The count is increased for every pass-through message, including empty ones and ones
		// arriving while the app is running.
		int num = RedDotUtils.getAsmackCount(context) + 1;
		String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
		LogUtils.i(messageString + "\n --> num == " + num + " appIsCreate() == " + AndroidUtil.appIsCreate(context, "com.zg.cq.yhy.uarein"));
		
		RedDotUtils.setAsmackCount(context, num);
		
		if (!TextUtils.isEmpty(message)) {
			try {
				// A running app gets only the red-dot increase, with no notification.
				if (AndroidUtil.appIsCreate(context, "com.zg.cq.yhy.uarein")) { // 判断软件是否启动
					LogUtils.i("软件已经启动了，本条消息不展示到推送通知栏！");
				} else {
					LogUtils.i("软件没有启动，本条消息要展示到推送通知栏！");
					
					// 显示推送内容
					final BaiduPush baidu_msg = JSON.decode(message, BaiduPush.class); //json转换
					new Thread(new Runnable() {
						@Override
						public void run() {
							// loadImageSync blocks while the sender's avatar loads, which is why
							// this runs off the callback thread.
							Bitmap bitmap = ImageLoader.getInstance().loadImageSync(baidu_msg.getData().getHeader_img());
							// Locking on the class object serialises these threads, because
							// msglist is static and shared by every receiver instance.
							synchronized (PushReceiver.class) {
								startNotificationManager(context, baidu_msg, bitmap);
							}
						}
					}).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知到达 onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
		LogUtils.i(notifyString);
		// A live activity means the app shows the data itself, so every notification this app
		// posted is cleared.
		if (UIUtils.getActivity() != null) { // 如果界面已经存活，则清除推送通知避免数据混乱
			NotificationManager mNotificationManager = (NotificationManager) MainApplication.getContextObject().getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancelAll();
		}
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
		LogUtils.i(notifyString);
		if (UIUtils.getActivity() != null) { // 如果界面已经存活，则清除推送通知避免数据混乱
			NotificationManager mNotificationManager = (NotificationManager) MainApplication.getContextObject().getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancelAll();
			
		} else { // 界面被系统销毁掉了，作为没有启动重新启动
			Intent intent = new Intent();
			// The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
			// start Guide_A from it.
			intent.setClass(context.getApplicationContext(), Guide_A.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);	
		}		
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		LogUtils.i(responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		LogUtils.i(responseString);
		// The channel ID is cleared only when unbinding succeeds.
		if (errorCode == 0) {
			baidu_ChannelId = null;
		}
	}
	
	private void updateContent(Context context, final String result) {
	}


	/**
	 * 合并同一发送者的消息，并显示通知
	 * @param context
	 */
	@SuppressLint("InlinedApi")
	private void startNotificationManager(Context context, BaiduPush baidu_msg, Bitmap bitmap) {
		
		// 1、求出当前总的红点数量
		int num = RedDotUtils.getAsmackCount(context);
		// num is only logged here; the counter itself was already raised in onMessage.
		LogUtils.i("当前红点数量 num == " + num);
		
		// 2、消息处理
		BaiduPush newmsg = baidu_msg; // 获取当前推送的消息
		// Counts entries checked without a match. It reaches msglist.size() only when no entry has
		// the same sender, and that includes an empty list, where 0 equals 0.
		int index = 0; // 缓存遍历标记数
		for (int i = 0; i < msglist.size(); i ++) {
			BaiduPush oldmsg = msglist.get(i);
			if (JavaUtil.compareStr(oldmsg.getData().getFrom_uid(), newmsg.getData().getFrom_uid())) { // 当前值逐个比对，如果发送者ID相同，则覆盖更新
				oldmsg.setTitle(newmsg.getTitle());
				oldmsg.setDescription(newmsg.getDescription());
				oldmsg.getData().setFrom_uid(newmsg.getData().getFrom_uid());
				oldmsg.getData().setGet_uid(newmsg.getData().getGet_uid());
				
				oldmsg.getData().setTitle(newmsg.getData().getTitle());
				oldmsg.getData().setDescription(newmsg.getData().getDescription());
				oldmsg.getData().setTime(newmsg.getData().getTime());
				oldmsg.getData().setHeader_img(newmsg.getData().getHeader_img());
				
				// Each merged message adds one to the stored count. A sender whose first message
				// had number 0 shows "(1)", and the second shows "(2)".
				oldmsg.getData().setNumber(oldmsg.getData().getNumber() + 1);				
				// Shows the merged entry. The break then leaves index below msglist.size(), so the
				// message is not appended again.
				showPush(context, oldmsg, bitmap);				
				break;
				
			} else {
				index ++;
				continue;
				
			}
		}
		if ( index == msglist.size() ) {
			// The decoded object itself is stored, so later messages from this sender update it in
			// place.
			msglist.add(newmsg);
			showPush(context, baidu_msg, bitmap);
		}
	}

	@SuppressLint("InlinedApi")
	private void showPush(Context context, BaiduPush baidu_msg, Bitmap bitmap){
		//点击通知跳转到Activity界面
		Intent intent = new Intent(context, Guide_A.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.pop_baidu_message);
		if ( bitmap != null ) {
			rv.setImageViewBitmap(R.id.pop_notif_iv, bitmap);
		}
		String name = baidu_msg.getTitle();
		// A null title shows nothing; otherwise a full-width colon follows the sender name.
		rv.setTextViewText(R.id.pop_notif_name_tv, name == null ? "" : name + "：");
		String timestr = TimeUtils.getPostTimeStr(context, baidu_msg.getData().getTime());
		rv.setTextViewText(R.id.pop_notif_time_tv, timestr); // 当前时间
		// The stored number is shown plus one, so a stored 0 reads "(1)".
		rv.setTextViewText(R.id.pop_notif_nub_tv, "(" + (baidu_msg.getData().getNumber() + 1) + ")");
		rv.setTextViewText(R.id.pop_notif_cotent_tv, baidu_msg.getData().getDescription());
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContent(rv);
		mBuilder.setContentIntent(pendingIntent);
		mBuilder.setWhen(System.currentTimeMillis());// 通知产生的时间，会在通知信息里显示 

		mBuilder.setTicker(baidu_msg.getDescription());// 在status bar上显示的提示文字
		mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
		mBuilder.setOngoing(false);// ture，设置他为一个正在进行的通知 他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
		mBuilder.setSmallIcon(R.drawable.ic_launcher);// 设置通知小ICON 
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		Notification notify = mBuilder.build();
        //使用应用内的自定义提示音资源
		String temp = "android.resource://" + context.getPackageName() + "/2131165186";
		notify.sound = Uri.parse(temp);
		mBuilder.setSound(Uri.parse(temp));
		LogUtils.e("声音文件 temp == " + temp);
		// Assigned again after build() so the built notification surely uses the custom
		// RemoteViews layout.
		notify.contentView = rv;

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int notifyId = 200;
		// This concatenates text, not numbers: sender ID 15 gives "20015", which
		// JavaUtil.toInteger turns into the notification ID, with 200 as the second argument.
		// Re-posting with the same ID replaces that sender's earlier notification.
		notifyId = JavaUtil.toInteger(notifyId + baidu_msg.getData().getFrom_uid(), notifyId); // 使用每个消息者的ID作为通知栏消息下标，精准定位消息位置，方便更新当前推送消息至顶端
		mNotificationManager.notify(notifyId, notify);
	}
}
