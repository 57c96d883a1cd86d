/*
 * Shows the recent-chat conversation list: the view is inflated once, and the first visible
 * initData logs into the chat SDK, registers its listeners, watches the Realm contacts table and
 * attaches the list adapter. Incoming messages, connection events, conversation updates, contact
 * changes, call results and onResume all funnel into setData. setData reloads conversations from
 * the host Home_A on a background thread and pushes them to the adapter. Row swipes start a phone
 * call, row taps open the chat screen, and the top-bar popup offers QR scanning. Scan results come
 * back through onActivityResult, and destroy unregisters everything initData and initChat set up.
 */
package com.zg.cq.yhy.uarein.ui.recent.f;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.easemob.easechat.EaseChat;
import com.easemob.easechat.entity.Content;
import com.easemob.easechat.entity.Type;
import com.easemob.easechat.entity.cmd.Content_203;
import com.easemob.easechat.entity.cmd.Content_23;
import com.easemob.easechat.entity.cmd.Content_2_5;
import com.easemob.easechat.manager.ChatBridge;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.base.f.BaseFragment;
import com.zg.cq.yhy.uarein.ui.contacts.a.Contacts_Add_A;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.recent.a.Recent_A;
import com.zg.cq.yhy.uarein.ui.recent.ad.Recent_F_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.contacts.RealmBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.VersionBridge;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_User;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.utils.tools.CardOperator;
import com.zg.cq.yhy.uarein.widget.SwipCallandDelListView;
import com.zg.cq.yhy.uarein.widget.scan.decode.CaptureActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

public class Recent_F extends BaseFragment {

    /**
     * Used as the page name for the page-start and page-end analytics calls in onResume and
     * onPause.
     */
    private static final String TAG = "聊天会话列表";
    /**
     * Set while a refresh task is in flight, so refreshes requested in the meantime are dropped
     * rather than queued; it is cleared only at the end of onPostExecute.
     */
    private boolean asyncTaskLock = false;
    private AsyncTask asyncTask = null;
    private EMMessageListener emMessageListener;
    private EMConnectionListener emConnectionListener;
    private EMConversationListener emConversationListener;
    private SwipCallandDelListView mDataList_slv;
    private View inflate;
    private Recent_F_AD mDataList_ad;
    /**
     * Holds the list most recently delivered by setData; the swipe listener indexes into it by row
     * position.
     */
    private List<EMConversation> mDataList;
    private LinearLayout blank_ll;
    private RealmResults<Contacts> contacts_list;
    private PopupWindow madd_pop;
    private Dialog dialog;
    /**
     * isLoad makes initData's setup run once; isPrepared is set once the view exists, and initData
     * needs both it and isVisible.
     */
    private boolean isLoad;
    private boolean isPrepared;


    /**
     * 查找控件
     */
    private void findView() {
        // Both lookups search the cached inflate view, so initView must assign it before calling
        // this.
        blank_ll = (LinearLayout) inflate.findViewById(R.id.f_recent_blank_ll);
        mDataList_slv = (SwipCallandDelListView) inflate.findViewById(R.id.f_recent_list_slv);
    }


    /**
     * 设置相应监听
     */
    private void setListner() {
        inflate.findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reuses the contacts "more" layout with everything except the scan row
                // hidden.
                View addpop = LayoutInflater.from(getContext()).inflate(R.layout.pop_f_contacts_more, null);
                addpop.findViewById(R.id.pop_contacts_delete_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_tidy_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_add_ll).setVisibility(View.GONE);
                addpop.findViewById(R.id.pop_contacts_scan_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 10022 is the one onActivityResult handles, to show a
                        // scanned card.
                        startActivityForResult(new Intent(UIUtils.getContext(), CaptureActivity.class), 10022);
                        madd_pop.dismiss();
                    }
                });
                addpop.findViewById(R.id.pop_contacts_add_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), Contacts_Add_A.class);
                        startActivityForResult(intent, 10000);
                        if (!JavaUtil.isNull(madd_pop)) {
                            madd_pop.dismiss();
                        }
                        madd_pop.dismiss();
                    }
                });
                // A fresh popup is built on every top-bar click and stored in madd_pop so the row
                // handlers can dismiss it.
                madd_pop = new PopupWindow(addpop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Giving the popup a background drawable together with setFocusable lets a touch
                // outside it or the back key dismiss it.
                madd_pop.setBackgroundDrawable(new BitmapDrawable());
                madd_pop.setFocusable(true);
                madd_pop.showAsDropDown(v);
                ((Home_A) getActivity()).setBackgroundCover(true);
                madd_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((Home_A) getActivity()).setBackgroundCover(false);
                    }
                });
            }
        });
        mDataList_slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The conversation's user name is passed as friend_id, so the chat screen opens
                // the conversation for this row.
                EMConversation item = mDataList_ad.getItem(position);
                Intent intent = new Intent(getContext(), Recent_A.class);
                intent.putExtra("friend_id", item.getUserName());
                startActivityForResult(intent, 10020);
            }
        });
        mDataList_slv.setPullFromLeftToRightListener(new SwipCallandDelListView.pullFromLeftToRightListener() {
            @Override
            public void onPullFromLeftToRight(int position) {
                // A user name containing "-" is treated as a phone-contact entry and parsed from
                // the name itself, with no lookup. It must also contain "_" after its first
                // character. For example, "p138-00_Bob" gives index 7, uid "138-00" and name
                // "Bob".
                if (mDataList.get(position).getUserName().contains("-")) {
                    String you_uid = mDataList.get(position).getUserName();
                    int index = you_uid.indexOf("_");
                    String local_you_uid = you_uid.substring(1, index);
                    String local_you_name = you_uid.substring(index + 1, you_uid.length());
                    CallUtils.callByPhone(getActivity(), local_you_uid, local_you_name, null);
                } else {
                    // Any other user name is taken as a friend id, and the number is resolved
                    // through checkPhone.
                    EMConversation item = mDataList_ad.getItem(position);
                    String fid = item.getUserName();
                    //获取对方联系电话
                    checkPhone(fid);
                }
            }
        });
    }

    /**
     * Refreshes the list after a call attempt whether it succeeds or fails, so the call's effect
     * on conversations shows up either way; progress is only logged.
     */
    private EMCallBack emCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            LogUtils.e("环信消息", "onSuccess()");
            setData();
        }

        @Override
        public void onError(int i, String s) {
            LogUtils.e("环信消息", "onError() i == " + i + "  s == " + s);
            setData();
        }

        @Override
        public void onProgress(int i, String s) {
            LogUtils.e("环信消息", "onProgress() s == " + s);
        }
    };

    private void checkPhone(String fid) {
        // Opens the default Realm lazily when the field is still null, because the lookup below
        // needs an instance.
        if (realm == null) realm = Realm.getDefaultInstance();
        // The lookup returns a User when one is already available and also reports the server
        // response to the callback. Each path that finds a non-empty phone list calls the first
        // phone number with the user's uid. Failed or abnormal responses are ignored.
        User you_user = NetAction.userSearch_SearchByFid(realm, new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                UserSearch_Data userdata = JSON.decode(response, UserSearch_Data.class);
                if (userdata == null || userdata.getData() == null) return;
                UserSearch_User you_user = userdata.getData().getList();
                if (you_user == null || JavaUtil.isNull(you_user.getPhone_list())) return;
                String phone = you_user.getPhone_list().get(0).getPhone();
                String you_jid = you_user.getUid();
                CallUtils.callByUid(getContext(), phone, you_jid, emCallBack);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void unNormal(String response, int id) {

            }
        }, fid);
        if (you_user != null && !JavaUtil.isNull(you_user.getPhone_list())) {
            String phone = you_user.getPhone_list().get(0).getPhone();
            String you_jid = you_user.getUid();
            CallUtils.callByUid(getContext(), phone, you_jid, emCallBack);
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type: type "img" at time 1700 gives
        // "img1700", and a null type gives just "1700".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 把bm转成数组
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imgdata = baos.toByteArray();
        return imgdata;
    }

    /**
     * 返回该页面的布局
     */
    @Override
    protected View initView() {
        // The view is inflated and wired only on the first call; later calls return the same
        // cached view, so listeners are never attached twice.
        if (inflate == null) {
            inflate = View.inflate(getActivity(), R.layout.f_recent, null);
            isPrepared = true;
            this.isVisible = true;
            // findView must run before setListner because the listeners attach to the views it
            // looks up.
            findView();
            setListner();
        }
        return inflate;
    }

    /**
     * 对页面进行数据初始化
     */
    @Override
    protected void initData() {
        // Runs its setup only once, and only after initView has prepared the view while the page
        // is visible; isLoad keeps a second call from logging in again or adding a second contacts
        // listener.
        if (isPrepared && isVisible && !isLoad) {
            initChat();
            // The query result is kept in a field so destroy can remove the change listener from
            // the same RealmResults object.
            contacts_list = realm.where(Contacts.class).findAll();
            contacts_list.addChangeListener(contacts_onChangeListenerData);
            // The adapter gets this fragment's Realm and a reference to the swipe list view before
            // it becomes the list's adapter.
            mDataList_ad = new Recent_F_AD(getActivity(), realm);
            mDataList_ad.setListView(mDataList_slv);
            mDataList_slv.setAdapter(mDataList_ad);
            isLoad = true;
        }
    }

    /**
     * 联系人变化监听
     */
    private RealmChangeListener contacts_onChangeListenerData = new RealmChangeListener<RealmResults<Contacts>>() {
        @Override
        public void onChange(RealmResults<Contacts> element) {
            // A change that leaves the contacts table empty does not trigger a refresh; any
            // non-empty change reloads the conversation list.
            if (!JavaUtil.isNull(element) && element.size() != 0) {
                LogUtils.e("通讯录", "联系人又变化，需要刷新【最近】 element.size() == " + element.size());
                setData();
            }
        }
    };

    /**
     * 开启环信登录,注册相应消息监听
     */
    private void initChat() {
        // Each listener is created only when its field is null, so repeated calls pass the same
        // instances to login, and destroy can remove exactly those.
        if (emMessageListener == null) {
            emMessageListener = new EMMessageListener() {
                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    messages_print("收到消息", messages);
                    for (EMMessage emMessage : messages) {
                        String message_content_json = ChatBridge.getMessage_content(emMessage);
                        int message_type = ChatBridge.getMessage_type(emMessage);
                        // Type 2 and type 5 messages carry contact data, which is written to
                        // Realm. Every message type, including ones not handled here, still leads
                        // to the single refresh after the loop.
                        switch (Type.valueOf(message_type)) {
                            case _2:
                            case _5:
                                Content_2_5 content_2_5 = JSONIC.decode(message_content_json, Content_2_5.class);
                                if (content_2_5 != null) {
                                    LogUtils.e("通讯录", "2或5消息来了，赶快更新通讯录！");
                                    RealmBridge.insertOrUpdate(getActivity(), content_2_5);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // One refresh per delivered batch, not per message.
                    setData();
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> messages) {
                    messages_print("收到透传消息", messages);
                    for (EMMessage emMessage : messages) {
                        String message_content_json = ChatBridge.getMessage_content(emMessage);
                        int message_type = ChatBridge.getMessage_type(emMessage);
                        // Command messages only update contacts and never refresh the list
                        // directly; any resulting Realm write reaches the list through the
                        // contacts change listener.
                        switch (Type.valueOf(message_type)) {
                            case _2:
                                break;
                            case _5:
                                break;
                            case _203:
                                Content_203 content_203 = JSONIC.decode(message_content_json, Content_203.class);
                                if (content_203 != null
                                        && JavaUtil.toLong(content_203.getUptime()) >= VersionBridge.getINTERNAL().getMax_time()) {
                                    LogUtils.e("通讯录", "透传消息203来了，直接拉取通讯录！");
                                    NetAction.contacts_contacts_list();
                                }
                                break;
                            case _23:
                                Content_23 content_23 = JSONIC.decode(message_content_json, Content_23.class);
                                // Type 23 content is written only when it names a bound contact
                                // uid.
                                if (content_23 != null && !JavaUtil.isNull(content_23.getContacts_bind_uid())) {
                                    RealmBridge.insertOrUpdate(getActivity(), content_23);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onMessageReadAckReceived(List<EMMessage> messages) {
                    messages_print("收到已读回执", messages);
                }

                @Override
                public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
                    messages_print("收到已送达回执", messages);
                }

                @Override
                public void onMessageChanged(EMMessage message, Object change) {
                    LogUtils.e("环信消息", "消息状态变动 message == " + message.toString());
                }
            };
        }
        if (emConnectionListener == null) {
            emConnectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                    LogUtils.e("环信消息", "帐号onConnected()！");
                    // Reconnecting refreshes the list so conversations received while offline
                    // appear.
                    setData();
                }

                @Override
                public void onDisconnected(int error) {
                    if (error == EMError.USER_REMOVED) {
                        LogUtils.e("环信消息", "显示帐号已经被移除！");
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        LogUtils.e("环信消息", "显示帐号在其他设备登录！");
                        // The toast and the config clearing are posted through runOnUiThread, so
                        // they run on the activity's main thread wherever this callback is
                        // invoked.
                        UIUtils.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UIUtils.getContext(), R.string.app_login_relogin, Toast.LENGTH_LONG).show();
                                NetAction.clearConfig();
                                ((BaseActivity) UIUtils.getActivity()).clearSystemConfig();
                            }
                        });
                    } else {
                        // For other disconnect codes, network availability only decides which
                        // message is logged; no recovery is attempted here.
                        if (NetUtils.hasNetwork(UIUtils.getActivity())) {
                            LogUtils.e("环信消息", "连接不到聊天服务器！");
                        } else {
                            LogUtils.e("环信消息", "当前网络不可用，请检查网络设置！");
                        }
                    }
                }
            };
        }
        if (emConversationListener == null) {
            emConversationListener = new EMConversationListener() {
                @Override
                public void onCoversationUpdate() {
                    LogUtils.e("环信消息", "会话列表更新了！");
                    setData();
                }
            };
        }
        // Login uses the jid and password held in MainApplication.systemConfigCopy and registers
        // all three listeners in the same call.
        String userName = MainApplication.systemConfigCopy.getJid();
        String password = MainApplication.systemConfigCopy.getPwd();
        EaseChat.login(userName, password, emMessageListener, emConnectionListener, emConversationListener);
    }

    private void messages_print(String type, List<EMMessage> messages) {
        for (EMMessage emMessage : messages) {
            // Only logs each message's raw form, extracted content JSON and numeric type; nothing
            // is changed.
            String message_content_json = ChatBridge.getMessage_content(emMessage);
            int message_type = ChatBridge.getMessage_type(emMessage);
            LogUtils.e("环信消息", type + "详细信息 messages == " + emMessage.toString() +
                    "     message_content_json == " + message_content_json
                    + "      message_type == " + message_type);
        }
    }

    /**
     * 设置数据/刷新数据
     */
    private synchronized void setData() {
        // The method is synchronized, so checking and setting the flag cannot interleave between
        // threads; a refresh requested while one is running is skipped.
        if (asyncTaskLock) return;
        asyncTaskLock = true;
        asyncTask = new AsyncTask() {
            @Override
            protected List<EMConversation> doInBackground(Object[] params) {
                // If the fragment is detached, getActivity is null and the task returns a null
                // list, which onPostExecute then checks.
                Home_A activity = (Home_A) getActivity();
                List<EMConversation> conversationList = null;
                if (activity == null) {
                    LogUtils.e("线程控制", "activity == null" + "    Thread.currentThread().getName() == " + Thread.currentThread().getName());
                } else {
                    LogUtils.e("线程控制", "activity != null" + "    Thread.currentThread().getName() == " + Thread.currentThread().getName());
                    // For each loaded conversation, the JSON content of its last message is
                    // decoded, and when that succeeds the friend it names is looked up with no
                    // callback.
                    conversationList = activity.loadConversationList();
                    for (EMConversation emConversation : conversationList) {
                        EMMessage lastMessage = emConversation.getLastMessage();
                        String message_content_json = ChatBridge.getMessage_content(lastMessage);
                        Content content = JSONIC.decode(message_content_json, Content.class);
                        if (content != null) {
                            // Each lookup opens its own Realm on this worker thread and closes it
                            // right after, since a Realm instance is bound to the thread that
                            // opened it.
                            Realm realm = Realm.getDefaultInstance();
                            NetAction.userSearch_SearchByFid(realm, null, content.getFriend_id());
                            realm.close();
                        }
                    }
                }
                return conversationList;
            }

            @Override
            protected void onPostExecute(Object o) {
                mDataList = (List<EMConversation>) o;
                // The adapter receives the new list, and the blank placeholder is shown only when
                // the list is null or empty.
                mDataList_ad.setList(mDataList);
                if (JavaUtil.isNull(mDataList)) {
                    blank_ll.setVisibility(View.VISIBLE);
                } else {
                    blank_ll.setVisibility(View.GONE);
                }
                // The lock is released only after the adapter has the new list, so the next
                // setData starts from a finished refresh.
                asyncTaskLock = false;
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause for both analytics services.
        StatService.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
        // Each resume reloads the conversation list, which picks up changes made while the chat
        // screen was open.
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    /**
     * 当页面销毁时的监听
     */
    @Override
    protected void destroy() {
        // The message, connection and conversation listeners are unregistered before the task is
        // cancelled, so no new refreshes are started during teardown.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        // Each removal passes the same instance initChat created.
        EMClient.getInstance().chatManager().removeConversationListener(emConversationListener);
        EMClient.getInstance().removeConnectionListener(emConnectionListener);
        if (asyncTask != null) {
            LogUtils.e("线程控制", " asyncTask.cancel(true)" + "    Thread.currentThread().getName() == " + Thread.currentThread().getName());
            asyncTask.cancel(true);
        }
        // Stops contact changes from triggering refreshes once the page is gone.
        if (!JavaUtil.isNull(contacts_onChangeListenerData)) {
            contacts_list.removeChangeListener(contacts_onChangeListenerData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10022:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra reads as 0, and only type 1 opens a card, using the scanned
                    // uid.
                    int type = data.getIntExtra("type", 0);
                    if (type == 1) {
                        String uid = data.getStringExtra("uid");
                        CardOperator.getInstance(getActivity()).showCard(uid);
                    }
                }
                break;
            default:
                break;
        }
    }
}
