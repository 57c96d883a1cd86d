/*
 * Keeps process-wide state for the app: the application context, the top activity, a queue of open
 * activities, the friend list and exit and login flags. XMPP events arrive as Handler messages
 * whose what code picks the action: store a chat message and refresh chat views, reload the friend
 * list from the server, post a system notification, or flag a friend request. Server calls go
 * through HttpHelp with base parameters from Base_R, and responses are handed to
 * Base_R.setListener. Logout clears the token and credentials, checks out of XMPP on a worker
 * thread, then finishes queued activities on the UI thread and opens Guide_A.
 */
package com.zg.cq.yhy.uarein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_Record_A;
import com.zg.cq.yhy.uarein.ui.chat.f.Chat_F;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.quanzi.f.QuanZi_F;
import com.zg.cq.yhy.uarein.ui.quanzi.r.QuanZi_User_R;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import net.arnx.jsonic.JSON;

import org.jivesoftware.smack.XMPPException;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

public class UAreIn_Application extends Application
{

    // 上下文
    public static Context mContext;

    // 顶层Activity
    public static Activity mTopActivity;

    //Xmpp通知id
    private static final int notifyId=200;
    
    /**
     * mContext is set before super.onCreate(), so the static handler and request methods below can
     * use it from the start of the process.
     */
    @Override
    public void onCreate()
    {

        mContext = this;
        super.onCreate();
    }

    public static boolean ShowExitDialog = true;

    /**
     * Set true by ShowLogin() once a logout has begun; nothing here resets it.
     */
    public static boolean isShowLogin = false;

    /**
     * Records an activity so that ShowLogin() and onTerminate() can finish it later; null is
     * ignored.
     */
    static public void addActivitys(Activity mActivity)
    {
        if (mActivity != null)
            mActivitys.add(mActivity);

    }

    public int getActivitySize()
    {

        return mActivitys.size();
    }

  

    /** 我的好友列表 */
    public static LinkedList<User_O> userfriendlist ;

    // 退出应用
    private static boolean isExit = false;

    /**
     * Unbounded thread-safe FIFO; logout and termination both drain it with poll() until empty, so
     * the oldest recorded activity is handled first.
     */
    static LinkedBlockingQueue<Activity> mActivitys = new LinkedBlockingQueue<Activity>();

    //xmpp消息广播接收
    public static Handler XmppHander = new Handler()
    {

        // Built with the no-argument Handler constructor, so messages run on the looper of the
        // thread that first loads this class.
        @SuppressLint("InlinedApi")
        public void handleMessage(android.os.Message msg)
        {

            // Codes: -11 saves a chat message and then also reloads friends, -12 and -19 reload
            // the friend list, -13 saves a chat message, -20 posts a notification, -10 marks a
            // friend request.
            switch (msg.what)
            {
            case -11:
                Xmpp_Message xmpp_msg = (Xmpp_Message) msg.obj;

                com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message db_msg = XmppHelp
                        .getDBmessage(xmpp_msg);

                try
                {
                    // Saved in the database of the logged-in user (uid from Base_A); a save
                    // failure is only logged and the views below still get the message.
                    Xmpp_DBHelp.getInstance(mContext,
                            Base_A.mUser_Config_O.getUid()).getDb().save(db_msg);
                } catch (DbException e)
                {
                    LogUtils.e("xmpp --> xmpp信息转存db失败！");
                    e.printStackTrace();
                }
                Chat_Record_A.addMessageRecord(db_msg);
                Chat_F.LoadData();
                Home_Main_A.UpdateNubPoint();

            // Case -11 has no break, so after storing its message it falls through and also
            // reloads the friend list.
            case -12:
            case -19:

                run_userOpenFire_GetFriendList(mContext);
                break;
            case -13:// 消息

                Xmpp_Message xmpp_msg_ = (Xmpp_Message) msg.obj;

                com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message db_msg_ = XmppHelp
                        .getDBmessage(xmpp_msg_);

                try
                {
                    // If the open chat's user is either the friend or the sender of this message,
                    // it is stored as already read ("1").
                    if (JavaUtil.compareStr(Chat_Record_A.mUser.getUid(),
                            db_msg_.getFriend_id())
                            || JavaUtil.compareStr(Chat_Record_A.mUser.getUid(),
                                    db_msg_.getUid()))
                        db_msg_.setRead_status("1");

                    Xmpp_DBHelp.getInstance(mContext,
                            Base_A.mUser_Config_O.getUid()).getDb().save(db_msg_);
                } catch (DbException e)
                {
                    LogUtils.e("xmpp --> xmpp信息转存db失败！");
                    e.printStackTrace();
                }

                // Added to the chat record and the counters refreshed even when the save above
                // failed.
                Chat_Record_A.addMessageRecord(db_msg_);
                Chat_F.LoadData();
                Home_Main_A.UpdateNubPoint();
                break;
            case -20: //后台推送通知
                Xmpp_Message xmppmsg = (Xmpp_Message) msg.obj;
                //通知栏
                Intent intent = new Intent(mContext, Guide_A.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // Request code 0 with flags 0; every notification built here points at the same
                // intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                        0, intent, 0);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                        mContext);
                // Title comes from the pushed content's name; body and ticker come from its
                // description.
                mBuilder = mBuilder.setContentTitle(xmppmsg.getMessage_content().getName());
                mBuilder = mBuilder.setContentText(xmppmsg.getMessage_content().getDescript())
                        .setContentIntent(pendingIntent);
                mBuilder = mBuilder.setTicker(xmppmsg.getMessage_content().getDescript());
                mBuilder = mBuilder.setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true).setOngoing(false)
                        .setDefaults(Notification.DEFAULT_VIBRATE);
                
                mBuilder = mBuilder.setSmallIcon(R.drawable.ic_launcher);

                // 发送通知
                NotificationManager mNotificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                
                // Fixed id notifyId, so each new push replaces the previous notification instead
                // of stacking.
                mNotificationManager.notify(notifyId, mBuilder.build());

                break;
            case -10:

                // For -10, msg.obj carries the other user's id; the red-dot flag is turned on and
                // both badges refreshed before the request is reported to the server.
                MessageType.Show_RedPoint=true;
                QuanZi_F.UpdateQuanZiPoint();
                Home_Main_A.UpdateQuanZiPoint();

                String r_friend_id = msg.obj.toString();
                run_userFriendPolicy_OnlineSubscription(r_friend_id);
                break;
            }
        };
    };

    /**
     * 推送-是否添加好友
     * 
     * @param r_friend_id 对方的id
     */
    public static void run_userFriendPolicy_OnlineSubscription(String r_friend_id)
    {
        // Posts friend_id with the base parameters; the response is passed to Base_R but both its
        // success and error callbacks do nothing.
        String method = "userFriendPolicy-OnlineSubscription";
        String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "friend_id", r_friend_id);

        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>()
                {
                    @Override
                    public void onFailure(HttpException error, String msg)
                    {
                        LogUtils.e("msg ==> " + msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo)
                    {
                        LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
                        Base_R.setListener(mContext, null,
                                responseInfo.result, new Base_R.ResultListener()
                                {

                                    @Override
                                    public void onSuccess(String result)
                                    {
                                    }

                                    @Override
                                    public void onError(String message, Base_O mbase)
                                    {

                                    }
                                });
                    }

                });

    };

    /**
     * 好友列表
     * 
     * @param mContext 上下文
     */
    public static void run_userOpenFire_GetFriendList(final Context mContext)
    {

        // Shows the friend-page progress dialog if it exists and posts the current uid; the
        // failure, success and error callbacks each hide the dialog again.
        String method = "userOpenFire-GetFriendList";
        if (QuanZi_F.mProgress_Dialog != null) QuanZi_F.mProgress_Dialog.show();
        String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "uid", Base_A.mUser_Config_O.getUid());
        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>()
                {

                    @Override
                    public void onFailure(HttpException error, String msg)
                    {
                        LogUtils.e("msg ==> " + msg);
                        if (QuanZi_F.mProgress_Dialog != null) QuanZi_F.mProgress_Dialog.hide();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo)
                    {
                        LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);

                        Base_R.setListener(mContext, null,
                                responseInfo.result, new Base_R.ResultListener()
                                {

                                    @Override
                                    public void onSuccess(String result)
                                    {

                                        // The result is decoded with JSONIC into QuanZi_User_R,
                                        // and userfriendlist is replaced wholesale, not merged.
                                        QuanZi_User_R mdata = JSON.decode(result,
                                                QuanZi_User_R.class);

                                        userfriendlist = mdata.getData().getList();

                                        // Called only after userfriendlist has been replaced.
                                        QuanZi_F.run_userOpenFire_GetFriendList();
                                        if (QuanZi_F.mProgress_Dialog != null) QuanZi_F.mProgress_Dialog.hide();
                                    }

                                    public void onError(String message, Base_O mbase)
                                    {
                                        if (QuanZi_F.mProgress_Dialog != null) QuanZi_F.mProgress_Dialog.hide();
                                    };
                                });
                    }

                });

    };

    /**
     * 退出
     * 
     * @param mContext 上下文
     */
    public static void run_user_quit(final Context mContext)
    {

        // Posts user-quit with no extra parameters; only a success result from Base_R leads to
        // ShowLogin(), so on failure or error nothing local changes.
        String method = "user-quit";

        String url = Base_R.getUrl(method);

        new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url,
                new RequestCallBack<String>()
                {

                    @Override
                    public void onFailure(HttpException error, String msg)
                    {
                        LogUtils.e("msg ==> " + msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo)
                    {
                        LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
                        Base_R.setListener(mContext, null,
                                responseInfo.result, new Base_R.ResultListener()
                                {

                                    @Override
                                    public void onSuccess(String result)
                                    {

                                        ShowLogin();
                                    }

                                    @Override
                                    public void onError(String message, Base_O mbase)
                                    {

                                    }
                                });
                    }

                });

    }

    /**
     * Logs out locally: blocks new HTTP work, drops the token and clears the saved account and
     * passwords on the calling thread, while a worker thread checks out of XMPP and then, on the
     * UI thread, finishes the recorded activities and opens Guide_A.
     */
    static void ShowLogin()
    {
        //停工工作任务
        HttpHelp.setCanWork(false);
        Base_A.mBase_Config_O.setTokenkey(null);

        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                // The finally block runs even when CheckOut() throws and the catch returns, so the
                // activities are closed whether or not the XMPP logout succeeds.
                try
                {
                    XmppHelp.getInstance().CheckOut();
                } catch (XMPPException e)
                {
                    e.printStackTrace();
                    LogUtils.e("xmpp --> 退出xmpp失败！");
                    return;
                } finally
                {
                    // Close all recorded activities on the UI thread and reopen the start screen
                    if (mTopActivity != null)
                    {
                        mTopActivity.runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                System.out.println(" mActivitys.size()  == " + mActivitys.size());
                                while (!mActivitys.isEmpty())
                                {
                                    // poll() removes each activity from the queue, so the loop
                                    // ends once every recorded activity has been taken.
                                    Activity activity = mActivitys.poll();
                                    System.out.println(" activity  == " + activity.toString());
                                    if (activity != null && !activity.isFinishing())
                                    {
                                        // isOpen lets only the first unfinished activity start
                                        // Guide_A (the start screen). The others just finish.
                                        if (!isOpen)
                                        {
                                            System.out.println("mActivitys.size() == 1 mActivitys.size() == 1");
                                            Intent intent = new Intent(mContext, Guide_A.class);
                                            activity.startActivity(intent);
                                            // Marks the closed activity's result as cancelled,
                                            // passing mTopActivity's intent as data.
                                            activity.setResult(Activity.RESULT_CANCELED, mTopActivity.getIntent());
                                            isOpen = true;
                                        }
                                        activity.finish();
                                    }
                                    else
                                    {
                                        System.out.println("activity == null || activity.isFinishing()");
                                    }

                                }
                                // Reset so that the next logout opens Guide_A again.
                                isOpen = false;
                                // The old screens are closed and the start screen is open: requests
                                // may go out again (the next login).
                                HttpHelp.setCanWork(true);
                            }
                        });
                    }
                }
            }
        }).start();
       
        // These run at once on the calling thread, before the worker's activity cleanup; the two
        // Update calls then write the empty credentials out.
        isShowLogin = true;
        Base_A.mUser_Config_O.setAccount("");
        Base_A.mUser_Config_O.setPwd("");
        Base_A.mBase_Config_O.setPwd("");
        Base_A.UpdateBaseConfig(mContext);
        Base_A.UpdateUserConfig(mContext);
    }

    /**
     * Read and written only in the UI-thread runnable in ShowLogin(); true between starting
     * Guide_A and the end of that loop.
     */
    static boolean isOpen = false;

    /**
     * 退出程序，清除所有Activity记录，结束Activity，关闭Activity
     */
    public void onTerminate()
    {

        setExit(true);
        // Same drain as in ShowLogin(), but no screen is started.
        while (!mActivitys.isEmpty())
        {
            Activity activity = mActivitys.poll();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }

        try
        {
            // Waits two seconds after the finish calls; System.exit(0) in finally ends the process
            // even if the sleep is interrupted, so super.onTerminate() below is never reached.
            Thread.sleep(2000);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        } finally
        {
            System.exit(0);
        }
        super.onTerminate();
    }

    /**
     * Both accessors print the flag to standard output on each call.
     */
    public static boolean isExit()
    {
        System.out.println("isExit() == " + isExit);
        return isExit;
    }

    public static void setExit(boolean isExit)
    {
        System.out.println("setExit(isExit) == " + isExit);
        UAreIn_Application.isExit = isExit;
    }

}
