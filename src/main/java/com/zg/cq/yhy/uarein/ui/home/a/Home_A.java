package com.zg.cq.yhy.uarein.ui.home.a;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.ui.contacts.f.Contacts_F;
import com.zg.cq.yhy.uarein.ui.instantly.f.T9search_F;
import com.zg.cq.yhy.uarein.ui.login.a.Login_A;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.software_lastversiondown.Version_Data;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;
import com.zg.cq.yhy.uarein.widget.T9_LinearLayout;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 主页面
 */
public class Home_A extends BaseActivity {
	private static final String TAG = "主页面";
	
	private boolean easeim_need_login = false;//环信自动登录结果
	private SystemConfig systemConfig;
	
	private LinearLayout recent_ll;//最近列表
	private LinearLayout contacts_ll;//会话列表
	public static ImageView instantly_iv;
	private LinearLayout instantly_ll;//找人
	private LinearLayout mine_ll;//我的
	
	private ImageView recent_iv;
	private TextView recent_tv;
	private ImageView contacts_iv;
	private TextView contacts_tv;
	private TextView instantly_tv;
	private ImageView mine_iv;
	private TextView mine_tv;
	
	private TextView recent_red_tv;
	private View mine_red_v;
	private View cover;
	
	private View a_home_line;
	
	private FragmentTransaction beginTransaction;
	private Fragment[] fragments;
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_home;
	}
	
	private void findView() {
		recent_ll = (LinearLayout) findViewById(R.id.a_home_recent_ll);
		contacts_ll = (LinearLayout) findViewById(R.id.a_home_contacts_ll);
		instantly_ll = (LinearLayout) findViewById(R.id.a_home_instantly_ll);
		mine_ll = (LinearLayout) findViewById(R.id.a_home_mine_ll);
		
		recent_iv = (ImageView) findViewById(R.id.a_home_recent_iv);
		recent_tv = (TextView) findViewById(R.id.a_home_recent_tv);
		contacts_iv = (ImageView) findViewById(R.id.a_home_contacts_iv);
		contacts_tv = (TextView) findViewById(R.id.a_home_contacts_tv);
		instantly_iv = (ImageView) findViewById(R.id.a_home_instantly_iv);
		instantly_tv = (TextView) findViewById(R.id.a_home_instantly_tv);
		mine_iv = (ImageView) findViewById(R.id.a_home_mine_iv);
		mine_tv = (TextView) findViewById(R.id.a_home_mine_tv);
		
		recent_red_tv = (TextView) findViewById(R.id.a_home_recent_red_tv);
		mine_red_v = findViewById(R.id.a_home_mine_red_v);
		
		a_home_line = findViewById(R.id.a_home_line);
		
		cover = findViewById(R.id.a_home_cover);
	}

	private void setListener() {
		recent_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//初始化
				beginTransaction = getSupportFragmentManager().beginTransaction();
				for (int i = 0; i < fragments.length; i++) {
					beginTransaction.hide(fragments[i]);
				}
				
				//改变选中状态
				recent_iv.setImageResource(R.mipmap.a_home_recent_selected);
				recent_tv.setTextColor(getResources().getColor(R.color.zt_blue));
				
				contacts_iv.setImageResource(R.mipmap.a_home_contacts_normal);
				contacts_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				instantly_iv.setImageResource(R.mipmap.a_home_dail_normal);
				instantly_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				mine_iv.setImageResource(R.mipmap.a_home_mine_normal);
				mine_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				beginTransaction.show(fragments[0]).commit();//显示页面，提交
				
				a_home_line.setVisibility(View.VISIBLE);
			}
		});
		
		contacts_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//初始化
				beginTransaction = getSupportFragmentManager().beginTransaction();
				for (int i = 0; i < fragments.length; i++) {
					beginTransaction.hide(fragments[i]);
				}
				
				//改变选中状态
				recent_iv.setImageResource(R.mipmap.a_home_recent_normal);
				recent_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				contacts_iv.setImageResource(R.mipmap.a_home_contacts_selected);
				contacts_tv.setTextColor(getResources().getColor(R.color.zt_blue));
				instantly_iv.setImageResource(R.mipmap.a_home_dail_normal);
				instantly_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				mine_iv.setImageResource(R.mipmap.a_home_mine_normal);
				mine_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				beginTransaction.show(fragments[1]).commit();//显示页面，提交
				
				a_home_line.setVisibility(View.VISIBLE);
				((Contacts_F)fragments[1]).resetSwitch();
			}
		});
		
		instantly_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//初始化
				beginTransaction = getSupportFragmentManager().beginTransaction();
				for (int i = 0; i < fragments.length; i++) {
					beginTransaction.hide(fragments[i]);
				}
				
				//改变选中状态
				recent_iv.setImageResource(R.mipmap.a_home_recent_normal);
				recent_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				contacts_iv.setImageResource(R.mipmap.a_home_contacts_normal);
				contacts_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				instantly_tv.setTextColor(getResources().getColor(R.color.zt_blue));
				mine_iv.setImageResource(R.mipmap.a_home_mine_normal);
				mine_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				beginTransaction.show(fragments[2]).commit();//显示页面，提交
				
				a_home_line.setVisibility(View.GONE);
				
				int stage = ((T9search_F)fragments[2]).getKeyBoardStatus();
				switch (stage) {
				case 0:
					instantly_iv.setImageResource(R.mipmap.a_home_dial_selected_up);
					break;
				case 1:
					instantly_iv.setImageResource(R.mipmap.a_home_dial_selected);
					break;
				case 2:
					instantly_iv.setImageResource(R.mipmap.a_home_dial_selected_up);
					break;
				default:
					break;
				}
				
				((T9search_F)fragments[2]).setOnKeyBoardVisbilityChangeListener(new T9_LinearLayout.OnKeyBoardHideListener() {
					@Override
					public void onKeyBoardHide() {
						instantly_iv.setImageResource(R.mipmap.a_home_dial_selected);
					}
				});
				((T9search_F)fragments[2]).showOrHideKeyboard();//展示或隐藏键盘
				
				Contacts_F.is_fragment_visable = false;//会话列表为隐藏状态
			}
		});
		
		mine_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//初始化
				beginTransaction = getSupportFragmentManager().beginTransaction();
				for (int i = 0; i < fragments.length; i++) {
					beginTransaction.hide(fragments[i]);
				}
				
				//改变选中状态
				recent_iv.setImageResource(R.mipmap.a_home_recent_normal);
				recent_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				
				contacts_iv.setImageResource(R.mipmap.a_home_contacts_normal);
				contacts_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				instantly_iv.setImageResource(R.mipmap.a_home_dail_normal);
				instantly_tv.setTextColor(getResources().getColor(R.color.zt_gray));
				mine_iv.setImageResource(R.mipmap.a_home_mine_selected);
				mine_tv.setTextColor(getResources().getColor(R.color.zt_blue));
				
				beginTransaction.show(fragments[3]).commit();//显示页面，提交
				
				a_home_line.setVisibility(View.VISIBLE);
				Contacts_F.is_fragment_visable = false;//会话列表为隐藏状态
			}
		});
	}

	/** 初始化控件 */
	@Override
	protected void initView() {
		findView();
		setListener();
		
		fragments = new Fragment[4];
		beginTransaction = getSupportFragmentManager().beginTransaction();
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.a_home_recent_f);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.a_home_contacts_f);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.a_home_instantly_f);
		fragments[3] = getSupportFragmentManager().findFragmentById(R.id.a_home_mine_f);
		
		for (int i = 0; i < fragments.length; i++) {
			beginTransaction.hide(fragments[i]);
		}
		
		beginTransaction.show(fragments[3]);
		
		//改变选中状态
		recent_iv.setImageResource(R.mipmap.a_home_recent_normal);
		recent_tv.setTextColor(getResources().getColor(R.color.zt_gray));
		mine_iv.setImageResource(R.mipmap.a_home_mine_selected);
		mine_tv.setTextColor(getResources().getColor(R.color.zt_blue));
		
		beginTransaction.commit(); //提交
		
		registerBroadCastReceiver();
		
		cover.setVisibility(View.GONE);
	}
	
	@Override
	protected void initData() {
		checkVersion();
		
		easeim_need_login = getIntent().getBooleanExtra("easeim_need_login", false);//环信自动登录结果
		
		systemConfig = MainApplication.systemConfig;
		
		if (Login_Params.is_app_login()) {
			get_ExtInfo();
			
			Realm realm = Realm.getDefaultInstance();
			realm.beginTransaction();
			systemConfig.setLogin_password(Login_Params.getPsw());//设置登录密码
			realm.commitTransaction();
			realm.close();
		}
	}

	/**
	 * @Description:检测版本
	 */
	private void checkVersion() {
		if (MainApplication.version != null && !JavaUtil.isNull(MainApplication.version.getLocalpath())) {//获取版本过了，就不再获取了，本地检测好
			showUpdate(MainApplication.version.getLocalpath(), MainApplication.version.getDescscript());
		} else {
			NetAction.software_lastversiondown(new NetCallback() {
				@Override
				public void onNormal(String response, int id) {
					Version_Data version_data = JSONIC.decode(response, Version_Data.class);
					
					if (!JavaUtil.isNull(version_data)) {
						check(version_data);
					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {}

				@Override
				public void unNormal(String response, int id) {}
			});
		}
	}
	
	/**
	 * @Description:根据获取到的版本信息，进行本地比对
	 * @param version_data
	 */
	private void check(Version_Data version_data) {
		Version version = version_data.getData().getList();
		int v = JavaUtil.toInteger(version.getV());
		final String descscript = version.getDescscript();
		final String downurl = version.getDownurl();
				
		if (MainApplication.versionCode < v) {//新版本大于当前版本，需要更新
			loackAPK(v, descscript, downurl);
		}
	}
	
	/**
	 * @Description:下载APK
	 * @param v
	 * @param descscript
	 * @param downurl
	 */
	private void loackAPK(final int v, final String descscript, final String downurl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String fileName = "uarein_v" + v + "_" + System.currentTimeMillis() + ".apk";
				String folderPath = Constant.TEMP_UPDATE_PATH();
				
				File file = AndroidUtil.downLoadFile(downurl, fileName, folderPath);
				
				if (file != null && file.exists()) {//下载完成
					final String localpath = folderPath + fileName;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showUpdate(localpath, descscript);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * @Description:展示更新对话框
	 * @param localpath
	 * @param descscript
	 */
	private void showUpdate(final String localpath, String descscript) {
		new DialogUtils.TwoBtnBuilder(getActivity(),
				getResources().getString(R.string.app_tips),
				descscript,
				getResources().getString(R.string.app_com_cancel),
				getResources().getString(R.string.app_com_update),
				new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
					@Override
					public void LeftClick(Dialog dialog) {
						dialog.dismiss();
					}
					
					@Override
					public void RightClick(Dialog dialog) {
						LogUtils.e("更新软件", "正在更新软件！");
						
						AndroidUtil.installSoftWare(Home_A.this, localpath);
						MainApplication application = (MainApplication) getApplication();
						application.onTerminate();
						
						dialog.dismiss();
					}
				}).build().show();
	}

	private void login() {
		if (systemConfig != null) {
			NetAction.user_login(new NetCallback() {
				@Override
				public void onNormal(String response, int id) {
					LogUtils.i("-------------重新连接服务器-------------");
					
					if (systemConfig != null) {
						LogUtils.i("-------------主页登录成功  uid: " + systemConfig.getUid() + "-------------");
						
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast("重新连接服务器！");
							}
						});
						
						get_ExtInfo();
					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {}

				@Override
				public void unNormal(String response, int id) {
					Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
					String code = base_entity.getCode();
					String code_str = base_entity.getCode_str();
					
					LogUtils.i("主页登录失败  code  " + code + " code_str " + code_str);
					
					Intent intent = new Intent(BaseActivity.getActivity(), Login_A.class);
					startActivity(intent);
					
					finish();//直接结束当前页面
				}
			}, systemConfig.getLogin_account(), systemConfig.getLogin_password());
		}
	}
	
	/**
	 * @Description:获取个人信息
	 */
	private void get_ExtInfo() {
		NetAction.user_extInfo(new NetCallback() {
			@Override
			public void onNormal(String response, int id) {
				LogUtils.i("-------------主页获取个人信息成功-------------");
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
					}
				});
			}

			@Override
			public void unNormal(String response, int id) {
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				String code = base_entity.getCode();
				String code_str = base_entity.getCode_str();
				
				LogUtils.i("主页获取个人信息失败  code  " + code + " code_str " + code_str);
			}
		});
	}
	
	/**
	 * 获取所有会话
	 * 过滤掉messages size为0的record
	 * 按照最后一条消息的时间排序
	 */
	public List<EMConversation> loadConversationList(){
		//获取所有会话，包括陌生人
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		
		//过滤掉messages size为0的conversation
		//保存最后一条消息的时间，保证排序过程中用于比较的时间不变
		List<Pair<Long, EMConversation>> list = new ArrayList<Pair<Long, EMConversation>>();
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
				    	list.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		
		try {
			sortConversationByLastChatTime(list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> emConversationList = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : list) {
			emConversationList.add(sortItem.second);
		}
		
		JavaUtil.clearMap(conversations);
		JavaUtil.clearList(list);
		
		runOnUiThread(new Runnable() {
			public void run() {
				setRecoedRed();
			}
		});
		
		return emConversationList;
	}
	
	/**
	 *  设置 首页  最近红点
	 */
	private void setRecoedRed(){
		int size = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		
		if(size == 0){
			recent_red_tv.setVisibility(View.GONE);
			recent_red_tv.setText("");
		}else{
			recent_red_tv.setVisibility(View.VISIBLE);
			recent_red_tv.setText("" + size);
		}
	}
	
    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
            
        });
    }
	
	/**
	 * 添加或取消背景遮罩
	 */
	public void setBackgroundCover(boolean is_show){
		if(is_show)
			cover.setVisibility(View.VISIBLE);
		else
			cover.setVisibility(View.GONE);
	}
	
//##################### 本界面销毁时会取消自动登录的监听 ############################	
	private BroadcastReceiver broadcastReceiver;
	{
	  //注册监听网络状况
		broadcastReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				int resulCode = intent.getIntExtra("broadcast_code", -1);
				
				switch (resulCode) {
				case 0:
					
					boolean is_connected = intent.getBooleanExtra("is_connected", true);
					
					if(!is_connected){
						Home_A.this.Toast("无网络连接！");
					}else{
						if(!Login_Params.is_app_login())
							login();
					}
					break;
				default:
					break;
				}
			}
		};
  }
	
	private void registerBroadCastReceiver(){
		String action = "com.zg.cq.yhy.uarein.ui.home";
	    IntentFilter intentFilter = new IntentFilter(action);
	    registerReceiver(broadcastReceiver, intentFilter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}
	
//##################### 处理 back键点击两次退出应用 ############################	
	private Toast exit_Toast;
	private boolean is_sure_exit = false;
	@Override
	public void onBackPressed() {
		if(is_sure_exit){
			super.onBackPressed();
			if(exit_Toast!=null)
				exit_Toast.cancel();
		}else{
			exit_Toast = Toast.makeText(getActivity(), getString(R.string.app_home_confirm_exist), Toast.LENGTH_SHORT);
			exit_Toast.show();
			is_sure_exit = true;
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					is_sure_exit = false;
				}
			}, 2000);
		}
	}
	
	@Override
	protected void onChange_systemConfig(SystemConfig element) {}
	
	@Override
	protected void destroy() {
		unregisterReceiver(broadcastReceiver);
		LogUtils.e("界面控制", "Home_A destroy()了");
	}
}
