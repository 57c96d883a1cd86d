/*
 * Finds unbound contacts in the default Realm that share a name or a phone number, and lets the
 * user merge each group. initData copies every Contacts row out of Realm into copy_list, and
 * setData gathers names and numbers from it. repeatName and repeatNumber then build one
 * Contacts_Repeat_O per duplicated value, and the two adapters show these in collapsible lists
 * with group counts. A Realm change listener clears all shared lists and reruns setData after
 * every database change. initView must run before initData, because setData writes to the list
 * views and count labels.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_Arrange_AD;
import com.zg.cq.yhy.uarein.ui.contacts.d.Contacts_Repeat_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.arnx.jsonic.JSON;

/*
 * 通讯录重复整理页面：列表展示重复的名称和手机号码，并可对重复项进行合并。 */
public class Contacts_Arrange_A extends BaseActivity  implements  Contacts_Arrange_AD.arrageContactClick  {
		/**
		 * Page name passed to both analytics services, so the start and end calls in onResume and
		 * onPause pair up under the same key.
		 */
		private static final String TAG ="整理通讯录" ;


		private ListView repeat_name_lv; // 重复名称列表
		private Contacts_Arrange_AD arrage_name_ad; // 重复名称适配
		private ListView repeat_number_lv; // 重复号码列表
		private Contacts_Arrange_AD arrage_number_ad; // 重复号码适配


		private TextView title_name; // 标题栏
		private ImageView common_left; // 回退

		private TextView repeat_name_tv; // 提示重复名称个数
		private TextView repeat_number_tv; // 提示重复号码个数

		private RelativeLayout repeat_name_rl; // 重复名称收缩点击区域
		private ImageView repeat_name_iv; //  重复名称收缩图标
		private RelativeLayout repeat_number_rl; // 重复号码收缩点击区域
		private ImageView repeat_number_iv; //  重复号码收缩图标

		/**
		 * Both flags start false, so the first tap on a section header expands it.
		 */
		private boolean number_show = false; // false 表示为收缩状态  true  表示展开状态
		private boolean name_show = false;  // false 表示为收缩状态  true  表示展开状态

		@Override
		protected int getLayoutId() {
				return R.layout.a_contacts_arrange;
		}

		/**
		 * Looks up every view used later and registers the click handlers; setData depends on
		 * these fields being set.
		 */
		@Override
		protected void initView() {
				common_left = (ImageView) findViewById(R.id.common_left);
				title_name = (TextView) findViewById(R.id.title_name);
				title_name.setVisibility(View.VISIBLE);
				title_name.setText(getString(R.string.app_contacts_arrange));

				repeat_number_tv = (TextView) findViewById(R.id.a_contacts_repeat_number_tv);
				repeat_name_tv = (TextView) findViewById(R.id.a_contacts_repeat_name_tv);
				repeat_number_rl = (RelativeLayout) findViewById(R.id.a_contacts_repeat_number_rl);
				repeat_name_rl = (RelativeLayout) findViewById(R.id.a_contacts_repeat_name_rl);
				repeat_number_iv = (ImageView) findViewById(R.id.a_contacts_repeat_number_iv);
				repeat_name_iv = (ImageView) findViewById(R.id.a_contacts_repeat_name_iv);
				repeat_number_lv = (ListView) findViewById(R.id.a_contacts_repeat_number_lv);
				repeat_name_lv = (ListView) findViewById(R.id.a_contacts_repeat_name_lv);
				onClick();
		}

		/**
		 * Each section header flips its own flag: rotating the arrow to 180 shows the list, and
		 * rotating back to 0 sets it GONE so it takes no space.
		 */
		private void onClick() {
				/* 左侧回退*/
				common_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								finish();
						}
				});


				repeat_number_rl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								if (!number_show) {
										number_show = true;
										repeat_number_iv.setRotation(180);
										repeat_number_lv.setVisibility(View.VISIBLE);
								} else {
										number_show = false;
										repeat_number_iv.setRotation(0);
										repeat_number_lv.setVisibility(View.GONE);
								}
						}
				});

				repeat_name_rl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								if (!name_show) {
										name_show = true;
										repeat_name_iv.setRotation(180);
										repeat_name_lv.setVisibility(View.VISIBLE);

								} else {
										name_show = false;
										repeat_name_iv.setRotation(0);
										repeat_name_lv.setVisibility(View.GONE);
								}
						}
				});


		}

		/**
		 * The four lists are created before setData, which only appends to them; an existing Realm
		 * instance is reused rather than opened again.
		 */
		@Override
		protected void initData() {
				list_repeat_name = new ArrayList<>();
				list_repeat_phone = new ArrayList<>();
				list_name = new ArrayList<>();
				list_phone = new ArrayList<>();
				arrage_name_ad = new Contacts_Arrange_AD(this, this);   /* 清除重复 */
				arrage_number_ad = new Contacts_Arrange_AD(this, this);// 清除重复

				if (realm_contact == null) {
						realm_contact = Realm.getDefaultInstance();
				}

				// Live results that Realm updates; the change listener hangs on this object, and
				// destroy detaches it from the same object.
				contacts_list = realm_contact.where(Contacts.class).findAll();
				copy_list = realm_contact.copyFromRealm(contacts_list);
				contacts_list.addChangeListener(contacts_onChangeListener);
				setData();
		}

		/**
		 * Only contacts whose bind_uid is empty or "0" take part; contacts with an empty
		 * group_name add no name.
		 */
		private void setData() {
				/*加入名称*/
				for (Contacts contacts : copy_list) {
						if (JavaUtil.isNull(contacts.getBind_uid()) || JavaUtil.compareStr("0", contacts.getBind_uid())) {
								if (!JavaUtil.isNull(contacts.getGroup_name())) {//姓名为空的越过
										list_name.add(contacts.getGroup_name());
								}
								/* 加入号码 */
								if (!JavaUtil.isNull(contacts.getField()) && !JavaUtil.isNull(contacts.getField().getPhone())) {
										for (int i = 0; i < contacts.getField().getPhone().size(); i++) {
												String phone = contacts.getField().getPhone().get(0).getValue();
												if (JavaUtil.isNull(list_phone)) {
														list_phone.add(phone);
														continue;
												}
												list_phone.add(contacts.getField().getPhone().get(i).getValue());
										}
								}
						}
				}
				// The counts shown are numbers of duplicate groups, not contacts: names [Li, Li,
				// Wang, Wang, Wang] give 2.
				repeatName();
				repeatNumber();
				repeat_number_lv.setAdapter(arrage_number_ad);
				repeat_name_lv.setAdapter(arrage_name_ad);
				arrage_number_ad.setList(list_repeat_phone);
				arrage_name_ad.setList(list_repeat_name);

				if (!JavaUtil.isNull(list_repeat_name)) {
						int size = list_repeat_name.size();
						repeat_name_tv.setText(String.valueOf(size));
				} else {
						repeat_name_tv.setText(String.valueOf(0));
				}
				if (!JavaUtil.isNull(list_repeat_phone)) {
						int size = list_repeat_phone.size();
						repeat_number_tv.setText(String.valueOf(size));
				} else {
						repeat_number_tv.setText(String.valueOf(0));
				}
		}

		/* 重复名称与重复号码的结果 */
		private List<Contacts_Repeat_O> list_repeat_name;
		/**
		 * One entry per duplicated name or number, each holding the matching contacts; the
		 * listener clears both before every rebuild.
		 */
		private List<Contacts_Repeat_O> list_repeat_phone;

		/* 重复名称 模块 */
		private void repeatName() {
				// Two-set pass: set records every non-empty name seen, and setName gets a name on
				// its second or later appearance, so each duplicate is kept once; [Li, Wang, Li,
				// Li] gives setName {Li}.
				List<String> name = list_name;
				/*得出重复名称*/
				Set<String> set = new HashSet<String>();
				Set<String> setName = new HashSet<String>();
				for (String ls : name) {
						if (!JavaUtil.isNull(ls)) {
								if (set.contains(ls) == true) {  // contains 判断Set集合中是否有指定的数据存在，存在返回true，不存在返回false
										// set集合存储重复的指定值的key
										setName.add(ls);
								}
								// 如果是第一次出現到此方法的參數就會把ls字符串存入set集合
								set.add(ls);
						}
				}
				// Each duplicated name rescans copy_list for unbound contacts with exactly that
				// name; group order follows HashSet iteration, so it can differ between rebuilds.
				Iterator<String> it = setName.iterator();
				while (it.hasNext()) {
						String name_repeat = it.next();
						List<com.zg.cq.yhy.uarein.ui.contacts.o.Contacts> repeat_name = new ArrayList<>();
						for (Contacts contacts : copy_list) {
								if (JavaUtil.isNull(contacts.getBind_uid()) || JavaUtil.compareStr("0", contacts.getBind_uid())) {
										if (JavaUtil.compareStr(name_repeat, contacts.getGroup_name())) {  /*找出重复姓名*/
												com.zg.cq.yhy.uarein.ui.contacts.o.Contacts c = copyContacts(contacts);
												repeat_name.add(c);
										}
								}
						}
						if (!JavaUtil.isNull(repeat_name)) {
								Contacts_Repeat_O repeat_name_o = new Contacts_Repeat_O();
								repeat_name_o.setRepeat_name(repeat_name);
								list_repeat_name.add(repeat_name_o);
						}
				}
		}







		// 把数据库联系人复制为界面用的联系人对象
		private com.zg.cq.yhy.uarein.ui.contacts.o.Contacts copyContacts(Contacts contacts){
				// Builds the display object from the fields the adapter needs, leaving the Realm
				// entity untouched.
				com.zg.cq.yhy.uarein.ui.contacts.o.Contacts c = new com.zg.cq.yhy.uarein.ui.contacts.o.Contacts();
				c.setBind_uid(contacts.getBind_uid());
				c.setCid(contacts.getCid());
				c.setGroup_company(contacts.getGroup_company());
				c.setGroup_header(contacts.getGroup_header());
				c.setGroup_id(contacts.getGroup_id());
				c.setGroup_job(contacts.getGroup_job());
				c.setGroup_name(contacts.getGroup_name());
				c.setGroup_name(contacts.getGroup_name());
				c.setField(contacts.getField());
				return c;
		}



		/* 重复的电话    模块 */
		private void repeatNumber() {
				// Same two-set duplicate detection as repeatName, run over the collected phone
				// values.
				List<String> name = list_phone;
				/*得出重复手机号码*/
				Set<String> set = new HashSet<String>();
				Set<String> setPhone = new HashSet<String>();

				for (String ls : name) {
						if (!JavaUtil.isNull(ls)) {
								if (set.contains(ls) == true) {  // contains 判断Set集合中是否有指定的数据存在，存在返回true，不存在返回false
										// set集合存储重复的指定值的key
										setPhone.add(ls);
								}
								// 如果是第一次出現到此方法的參數就會把ls字符串存入set集合
								set.add(ls);
						}
				}
				/* 每个重复号码找出对应的联系人，同一联系人只计一次，至少两个才算重复 */
				Iterator<String> it = setPhone.iterator();
				while (it.hasNext()) {
						// Collects unbound contacts with a non-empty cid that have this number in
						// any phone entry; the break keeps a contact that stores the number twice
						// from being added twice.
						String number = it.next();
						Contacts_Repeat_O  contact_repeat = new Contacts_Repeat_O();
						List<com.zg.cq.yhy.uarein.ui.contacts.o.Contacts> repeat_phone = new ArrayList<>();
						List<Contacts> listRep = new ArrayList<>();
						for (Contacts contacts : copy_list) {
								if (JavaUtil.isNull(contacts.getBind_uid()) || JavaUtil.compareStr("0", contacts.getBind_uid())) {
										if (!JavaUtil.isNull(contacts.getCid())) {
												if (!JavaUtil.isNull(contacts.getField()) && !JavaUtil.isNull(contacts.getField().getPhone())) {
														RealmList<Contacts_Value> phone = contacts.getField().getPhone(); // 取出电话列表
														for (Contacts_Value va : phone) {
																if (JavaUtil.compareStr(number, va.getValue())) {
																		listRep.add(contacts);
																		break;
																}
														}
												}
										}
								}
						}
						// One contact holding 123 in two phone entries puts 123 twice into
						// list_phone, so it reaches setPhone, but listRep has size 1 and no group
						// is made.
						if (listRep.size() > 1) {
								for (Contacts contacts : listRep) {
										com.zg.cq.yhy.uarein.ui.contacts.o.Contacts cs = copyContacts(contacts);
										repeat_phone.add(cs);
								}
						}
						if (repeat_phone.size() > 0) {
								contact_repeat.setRepeat_phone(repeat_phone);
								list_repeat_phone.add(contact_repeat);
						}
				}
		}













		/**
		 * Raw names and phone values, repeats included, filled by setData and emptied by the
		 * listener.
		 */
		private List<String> list_name;
		private List<String> list_phone;

		/*--------------------------------------------数据监听------------------------------------------*/
		// 数据库通讯录Realm数据库实例
		private Realm realm_contact;
		/**
		 * copy_list is a detached snapshot from copyFromRealm, and all scanning methods read it
		 * instead of the live results.
		 */
		private RealmResults<Contacts> contacts_list;
		List<Contacts> copy_list;
		/**
		 * Because setData only appends, every list is cleared before the fresh copy is taken;
		 * otherwise groups and counts would pile up on each database change.
		 */
		private RealmChangeListener contacts_onChangeListener = new RealmChangeListener<RealmResults<Contacts>>() {
				@Override
				public void onChange(RealmResults<Contacts> element) {
						if (!JavaUtil.isNull(copy_list)) {
								copy_list.clear();
								list_repeat_name.clear();
								list_repeat_phone.clear();
								list_phone.clear();
								list_name.clear();
						}
						copy_list = realm_contact.copyFromRealm(element);
						setData();
				}
		};

		/**
		 * Starts page tracking in both analytics services; onPause ends it with the same TAG.
		 */
		@Override
		protected void onResume() {
				super.onResume();
				StatService.onPageStart(this, TAG); //页面统计
				MobclickAgent.onPageStart(TAG);// 页面统计
		}

		@Override
		protected void onPause() {
				super.onPause();
				StatService.onPageEnd(this, TAG);//页面统计
				MobclickAgent.onPageEnd(TAG);//页面统计
		}

		/**
		 * The listener is removed before the Realm is closed, so no change callback can arrive
		 * after the instance closes.
		 */
		@Override
		protected void destroy() {
				if (!JavaUtil.isNull(contacts_onChangeListener)) {
						contacts_list.removeChangeListener(contacts_onChangeListener);
				}

				if (!JavaUtil.isNull(realm_contact)) {
						realm_contact.close();
				}
		}

		/**
		 * System configuration changes have no effect on this page.
		 */
		@Override
		protected void onChange_systemConfig(SystemConfig element) {

		}

		/*清除重复按钮点击*/
		@Override
		public void mergeContactClick(Contacts_Repeat_O item) {
				// Takes cids from the name group if it has one, otherwise from the phone group;
				// each item built here fills only one of the two, and empty cids are skipped.
				if(!JavaUtil.isNull(item)){
						List<String> list_id = new ArrayList<>();
						if(!JavaUtil.isNull(item.getRepeat_name())){
								for (int i = 0; i <item.getRepeat_name().size() ; i++) {
										String id = item.getRepeat_name().get(i).getCid();
										if(!JavaUtil.isNull(id)){
												list_id.add(id);
										}
								}
						}else if(!JavaUtil.isNull(item.getRepeat_phone())){
								for (int i = 0; i <item.getRepeat_phone().size() ; i++) {
										String id = item.getRepeat_phone().get(i).getCid();
										if(!JavaUtil.isNull(id)){
												list_id.add(id);
										}
								}
						}
						// Opens the edit page with empty contacts_phone, uid and cid, and passes
						// the collected cids as the "contacts_repeat" string list; the cast holds
						// because list_id was created as an ArrayList.
						Intent intent = new Intent(this, Contacts_Edit_A.class);
						intent.putExtra("contacts_phone", "");
						intent.putExtra("uid", "");
						String json = JSON.encode(list_id);
						if(!JavaUtil.isNull(json)){
								intent.putStringArrayListExtra("contacts_repeat",(ArrayList<String>)list_id);  //把cid 以数组形式传递过去
						}
						intent.putExtra("cid", "");
						startActivity(intent);
				}
		}









}
