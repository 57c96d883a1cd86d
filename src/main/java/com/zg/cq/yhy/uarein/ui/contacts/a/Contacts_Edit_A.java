/*
 * Runs a screen that creates, edits or merges address-book contacts, or shows a searched user's
 * details read-only. initData reads the intent extras and fills phoneList and emailList, one
 * Contacts_Edit_O per row, then binds each list to a Contacts_Edit_AD adapter. The add rows,
 * del_phone, del_email and onActivityResult edit those lists in place and push them back with
 * setList. The top-right button saves using the first of friend_id, cid or the merge cid list that
 * is set. That means sending a friend request, rewriting the stored Realm contact, replacing the
 * merged contacts with one new contact, or inserting a new one. Local saves also hand an upload
 * list to ContactsBridge.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_Edit_AD;
import com.zg.cq.yhy.uarein.ui.contacts.d.Contacts_Edit_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.ToastHelp;
import com.zg.cq.yhy.uarein.utils.realm.contacts.ContactsBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.DataBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.RealmBridge;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Field;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_Phone;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount_all.Friend_ALL;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_usersearchbyaccount_all.Friend_Data_ALL;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;
import com.zg.cq.yhy.uarein.utils.tools.TransToPinYin;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 编辑联系人
 *
 */
public class Contacts_Edit_A extends BaseActivity {
	private static final String TAG = "编辑联系人";
	
	private int type;
	
	/**
	 * Stored Realm contact being edited; initData reads it for display and toEditLocal reads it
	 * again by cid before writing.
	 */
	private Contacts contact;
	
	private TextView common_title_tv;
	private TextView common_right_tv;
	
	private ImageView header_iv;
	private EditText name_et;
	private EditText company_et;
	private ImageView email_add_iv;
	private ImageView phone_add_iv;
	private RelativeLayout add_phone_btn;
	private RelativeLayout add_email_btn;
	private ListView phone_lv;
	private ListView email_lv;
	private TextView tip_tv;
	
	private String head_image = "";
	private String name = "";
	/**
	 * From the "uid" extra; when non-empty the save button sends a friend request and ignores
	 * every other mode.
	 */
	private String friend_id = "";
	private String company_name = "";
	
	private int i = 1;
	private List<ViewObject> phoneObj = new ArrayList<ViewObject>();
	private List<ViewObject> emailObj = new ArrayList<ViewObject>();
	
	private ArrayList<Contacts_Edit_O> phoneList = new ArrayList<Contacts_Edit_O>();		//存放所有电话的Label和value的数据的集合
	private ArrayList<Contacts_Edit_O> emailList = new ArrayList<>();		//存放所有email的数据的集合
	private List<String> list_phones = new ArrayList<String>();
	private List<String> list_emails = new ArrayList<String>();
	
	/**
	 * Opened only in initData's cid branch; toEditLocal writes through it and closes it after
	 * committing, and destroy closes it if it is still open.
	 */
	private Realm myRealm;
	
	private String cid;
	/**
	 * Raw "is_friend" extra; any non-empty value switches on user mode, and toAddFriend sends a
	 * request only when it is empty or "2".
	 */
	private String reFriend;
	
	private Contacts_Edit_AD phoneList_AD;
	private Contacts_Edit_AD emailList_AD;
	
	private boolean is_user;
	/**
	 * cids of the contacts to merge, from the "contacts_repeat" extra; a non-empty list selects
	 * merge mode ahead of cid mode in initData.
	 */
	private ArrayList<String> json;
	
	@Override
	protected int getLayoutId() {
		return R.layout.a_contacts_edit;
	}

	/**
	 * setListener attaches handlers to the add rows and buttons, so findView must fill those
	 * fields first.
	 */
	@Override
	protected void initView() {
		findView();
		setListener();
	}

	/**
	 * Picks the screen mode from the intent extras in this order: a "contacts_repeat" list of cids
	 * merges those contacts, a "cid" edits that stored contact, and a "contacts_phone" value
	 * (empty: no phone filled in) starts a new contact. When "is_friend" is present,
	 * "contacts_phone" is decoded as a user search response instead.
	 */
	@Override
	protected void initData() {

		String phone = getIntent().getStringExtra("contacts_phone");
		friend_id = getIntent().getStringExtra("uid");
		reFriend = getIntent().getStringExtra("is_friend");
		json = getIntent().getStringArrayListExtra("contacts_repeat");
		cid = getIntent().getStringExtra("cid");
		is_user = !JavaUtil.isNull(reFriend);

		// initUI reads is_user, so it runs only after the extras above are parsed.
		initUI();
		
		//合并联系人
		if(!JavaUtil.isNull(json)){
			dealCombin(json);
		}else if(!JavaUtil.isNull(cid)){
			//编辑联系人
			myRealm = Realm.getDefaultInstance();
			// The query runs on myRealm, which stays open so toEditLocal can write to the same
			// object; an unknown cid leaves the form empty and no adapters bound.
			contact = myRealm.where(Contacts.class).equalTo("cid", cid).findFirst();
			
			if(!JavaUtil.isNull(contact)){
				name_et.setText(contact.getGroup_name());
				company_et.setText(contact.getGroup_company());
				//处理电话
				if(!JavaUtil.isNull(contact.getField()) && !JavaUtil.isNull(contact.getField().getPhone())){
					for(int i = 0; i < contact.getField().getPhone().size(); i++){
						
						Contacts_Value temp2 = contact.getField().getPhone().get(i);
						
						// A null stored entry becomes an empty row, so row positions keep matching
						// the stored list's order.
						String value = temp2 == null?"":temp2.getValue();
						String label = temp2 == null?"":temp2.getKey();
						
						Contacts_Edit_O cv = new Contacts_Edit_O();
						cv.setValue(value);
						cv.setLabel(label);
						phoneList.add(cv);
					}
				}
				//处理邮件
				if(!JavaUtil.isNull(contact.getField()) && !JavaUtil.isNull(contact.getField().getEmail())){
					for(int i = 0; i < contact.getField().getEmail().size(); i++){
						
						Contacts_Value temp2 = contact.getField().getEmail().get(i);
						String value = temp2 == null?"":temp2.getValue();
						String lable = temp2 == null?"":temp2.getKey();
						Contacts_Edit_O cv = new Contacts_Edit_O();
						cv.setValue(value);
						cv.setLabel(lable);
						emailList.add(cv);
						
					}
				}
				
				// The phone adapter gets 1 and the email adapter 2 as second argument; every
				// editable mode passes 2 as the last argument, while user mode passes 1.
				phoneList_AD = new Contacts_Edit_AD(this,1,2);
				emailList_AD = new Contacts_Edit_AD(this,2,2);
				
				phone_lv.setAdapter(phoneList_AD);
				email_lv.setAdapter(emailList_AD);
				
				phoneList_AD.setList(phoneList);
				emailList_AD.setList(emailList);
			}
		}else if(phone != null){
			//新建联系人，号码为空时不填电话
			if(!is_user){
				if(!JavaUtil.isNull(phone)){
					Contacts_Edit_O cv = new Contacts_Edit_O();
					cv.setValue(phone);
					cv.setLabel(getString(R.string.app_contacts_edit_phone));
					phoneList.add(cv);
				}
				
				// Adapters are bound even when both lists are empty, so later deletes and label
				// results in this mode find them set.
				phoneList_AD = new Contacts_Edit_AD(this,1,2);
				emailList_AD = new Contacts_Edit_AD(this,2,2);
				
				phone_lv.setAdapter(phoneList_AD);
				email_lv.setAdapter(emailList_AD);
				
				phoneList_AD.setList(phoneList);
				emailList_AD.setList(emailList);
			}else{
				// In user mode the "contacts_phone" extra holds a JSON search response rather than
				// a phone number.
				init_UserUI(phone);
			}
		}
	}

	private void findView() {
		common_title_tv = (TextView) findViewById(R.id.common_topbar_middle);
		common_right_tv = (TextView) findViewById(R.id.common_topbar_right);
		
		header_iv = (ImageView) findViewById(R.id.a_contacts_edit_header_iv);
		name_et = (EditText) findViewById(R.id.a_contacts_edit_name_et);
		company_et = (EditText) findViewById(R.id.a_contacts_edit_company_et);
		add_phone_btn = (RelativeLayout) findViewById(R.id.a_contacts_edit_add_phone_rl);
		add_email_btn = (RelativeLayout) findViewById(R.id.a_contacts_edit_add_email_rl);
		
		phone_lv =(ListView) findViewById(R.id.a_contacts_add_phone_list_lv);
		email_lv = (ListView) findViewById(R.id.a_contacts_add_email_list_lv);
		
		email_add_iv = (ImageView) findViewById(R.id.a_contacts_edit_add_email_iv);
		phone_add_iv = (ImageView) findViewById(R.id.a_contacts_edit_add_phone_iv);
		tip_tv = (TextView) findViewById(R.id.a_contacts_edit_tip_tv);
		
	}
	
	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Adds an empty row with the default phone label. phoneList_AD is created here when
		// initData did not create it.
		add_phone_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Contacts_Edit_O cv = new Contacts_Edit_O();
				cv.setValue("");
				cv.setLabel(Contacts_Edit_A.this.getString(R.string.app_contacts_edit_phone));
				phoneList.add(cv);
				if(phoneList_AD == null){
					phoneList_AD = new Contacts_Edit_AD(Contacts_Edit_A.this,1,2);
					phone_lv.setAdapter(phoneList_AD);
				}
				phoneList_AD.setList(phoneList);
				
			}
		});
		// Adds an empty row with the default work label. emailList_AD is created here when
		// initData did not create it.
		add_email_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Contacts_Edit_O cv = new Contacts_Edit_O();
				cv.setValue("");
				cv.setLabel(Contacts_Edit_A.this.getString(R.string.app_contacts_edit_work));
				emailList.add(cv);
				if(emailList_AD == null){
					emailList_AD = new Contacts_Edit_AD(Contacts_Edit_A.this,2,2);
					email_lv.setAdapter(emailList_AD);
				}
				emailList_AD.setList(emailList);
			}
		});
		// Save precedence differs from initData: a uid wins over cid and the merge list, and with
		// none of them the form is inserted as a new contact.
		common_right_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!JavaUtil.isNull(Contacts_Edit_A.this.friend_id)){
					LogUtils.i("添加好友 ");
					toAddFriend();
				}else if(!JavaUtil.isNull(Contacts_Edit_A.this.cid)){
					LogUtils.i("编辑联系人 ");
					toEditLocal();
				}else if(!JavaUtil.isNull(Contacts_Edit_A.this.json)){
					LogUtils.i("合并联系人 ");
					toCombinContacts();
				}else{
					LogUtils.i("添加新联系人 ");
					toAddLocal();
				}
			}
		});
	}
	
	private void initUI(){
		common_title_tv.setText(getString(R.string.app_contacts_edit));
		common_right_tv.setText(getString(R.string.app_contacts_edit_complete));

		//判断是否是用户
		if(is_user){
			phone_add_iv.setImageResource(R.mipmap.a_contacts_edit_user_add);
			email_add_iv.setImageResource(R.mipmap.a_contacts_edit_user_add);
			add_phone_btn.setClickable(false);
			add_email_btn.setClickable(false);
			
			name_et.setKeyListener(null);
			company_et.setKeyListener(null);
			
			tip_tv.setVisibility(View.VISIBLE);
		}else{
			tip_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the phone row at index and refreshes; index must be a current position and
	 * phoneList_AD must already exist, or this throws.
	 */
	public void del_phone(int index){
		phoneList.remove(index);
		phoneList_AD.setList(phoneList);
	}
	
	/**
	 * Same as del_phone for email rows; emailList_AD must already be bound.
	 */
	public void del_email(int index){
		emailList.remove(index);
		emailList_AD.setList(emailList);
	}
	
	/**
	 * 合并联系人
	 */
	private void toCombinContacts(){
		ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts> upload = new ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts>();
		
		// Each merged cid becomes a "del" upload entry and its stored contact is deleted, each in
		// its own transaction; a cid with no stored contact gets an empty transaction and no
		// entry.
		for(String cid_contact:json){
			Contacts contacts = realm.where(Contacts.class).equalTo("cid", cid_contact).findFirst();
			realm.beginTransaction();
			if(!JavaUtil.isNull(contacts)){
				com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts contact = new com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts();
				
				//合并数据上传给后台
				contact.set_do("del");
				contact.setCid(cid_contact);
				upload.add(contact);
				
				contacts.deleteFromRealm();
			}
			realm.commitTransaction();
		}
		
		// The new merged contact is appended after all deletes, so merging cids A and B uploads
		// del A, del B, then add for the new contact.
		toAddNewMerge(upload);
		
		ContactsBridge.upload_combin(upload);

		finish();
	}
	
	private void toAddNewMerge(final ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts> upload){
		// 合并后的联系人存到本地，并作为新联系人上传
		com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts contacts = formContacts();
		// The form is saved locally as a fresh contact built by formContacts, not as an edit of
		// any merged one.
		RealmBridge.insert(realm, contacts);
		// The form entity is converted to the merge upload type by a JSON encode and decode round
		// trip, so properties with matching names carry over.
		com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts merged = JSON.decode(JSON.encode(contacts), com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.merge.Contacts.class);
		merged.set_do("add");
		upload.add(merged);
	}
	
	/**
	 * 编辑已经存在的本地联系人详情
	 */
	private void toEditLocal(){
		
		if(!JavaUtil.isNull(cid)){
			// Re-reads the contact through myRealm, so this path needs initData's cid branch to
			// have opened it.
			contact = myRealm.where(Contacts.class).equalTo("cid", cid).findFirst();
			
			myRealm.beginTransaction();
			
			name = name_et.getText().toString().trim();
			company_name = company_et.getText().toString().trim();
			
			contact.setGroup_name(name);
			contact.setGroup_company(company_name);
			
			String spell = TransToPinYin.trans2PinYin(name);
			if(!JavaUtil.isNull(spell)){
				// Only the first pinyin letter is kept, upper-cased; for example a spelling
				// "zhang" is stored as "Z", while an empty spelling is stored unchanged.
				spell = spell.substring(0, 1).toUpperCase();
			}
			contact.setGroup_spell(spell);
			
			// A new field object replaces the old one on every save. Phones and emails come only
			// from the rows on screen. Address and birthday are copied from the previous field,
			// when there is one, so they are kept.
			Contacts_Field field = myRealm.createObject(Contacts_Field.class);
			RealmList<Contacts_Value> phone = new RealmList<Contacts_Value>();
			RealmList<Contacts_Value> number = new RealmList<Contacts_Value>();
			for(int i = 0; i < phoneList.size(); i++){
				Contacts_Edit_O temp = phoneList.get(i);
				
				// Null rows are skipped, so the stored phone list can be shorter than the screen
				// list.
				if(temp != null){
					Contacts_Value con_v = myRealm.createObject(Contacts_Value.class);
					
					con_v.setKey(temp.getLabel());
					con_v.setValue(temp.getValue());
					phone.add(con_v);
					number.add(con_v);
				}
			}
			field.setPhone(phone);
			RealmList<Contacts_Value> email = new RealmList<Contacts_Value>();
			for(int i = 0; i < emailList.size(); i++){
				Contacts_Edit_O temp = emailList.get(i);
				
				if(temp != null){
					Contacts_Value con_v = myRealm.createObject(Contacts_Value.class);
					
					con_v.setKey(temp.getLabel());
					con_v.setValue(temp.getValue());
					email.add(con_v);
					number.add(con_v);
				}
			}
			field.setEmail(email);
			
			if(!JavaUtil.isNull(contact.getField())){
				field.setAddress(contact.getField().getAddress());
				field.setBirthday(contact.getField().getBirthday());
			}
			
			contact.setField(field);
			
			// An empty trimmed name cancels the whole transaction, discarding the name, field and
			// value objects created above, and skips the upload; finish still runs below.
			if(JavaUtil.isNull(contact) || JavaUtil.isNull(contact.getGroup_name())){
				myRealm.cancelTransaction();
				return;
			}
			// The upload is built inside the open transaction, from the contact that already
			// carries the new field.
			ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.edit.Contacts> upload = DataBridge.realmToEditdata(contact);
			
			ContactsBridge.upload_edit(upload);
			
			myRealm.commitTransaction();
			// Closed only after a commit; the cancel path returns with myRealm open, leaving it
			// for destroy.
			myRealm.close();
		}
		
			finish();
	}
	
	/**
	 * 由界面上的名字、公司、电话和邮件生成联系人
	 */
	private com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts formContacts(){
		
		// Builds a plain contact entity rather than a Realm object.
		name = name_et.getText().toString().trim();
		company_name = company_et.getText().toString().trim();
		
		com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts contacts = new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts();
		contacts.setGroup_name(name);
		contacts.setGroup_company(company_name);
		
		// Same first-letter rule as toEditLocal, for example "zhang" gives "Z".
		String spell = TransToPinYin.trans2PinYin(name);
		if(!JavaUtil.isNull(spell)){
			spell = spell.substring(0, 1).toUpperCase();
		}
		contacts.setGroup_spell(spell);
		
		com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Field field = new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Field();
		
		ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> phone = new ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value>();
		ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> number = new ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value>();
		
		for(int i = 0; i < phoneList.size(); i++){
			Contacts_Edit_O temp = phoneList.get(i);
			if(temp != null){
				com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value con_v = new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
				
				con_v.setKey(temp.getLabel());
				con_v.setValue(temp.getValue());
				phone.add(con_v);
				number.add(con_v);
			}
		}
		field.setPhone(phone);
		ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value> email = new ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value>();
		for(int i = 0; i < emailList.size(); i++){
			Contacts_Edit_O temp = emailList.get(i);
			
			if(temp != null){
				com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value con_v = new com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts_Value();
				
				con_v.setKey(temp.getLabel());
				con_v.setValue(temp.getValue());
				email.add(con_v);
				number.add(con_v);
			}
		}
		field.setEmail(email);
		// number holds every phone row, then every email row, in screen order, and is set on the
		// field here.
		field.setNumber(number);
		
		contacts.setField(field);
		return contacts;
	}
	
	/**
	 * 添加新联系人到本地
	 */
	private void toAddLocal(){
		
		// The same entity goes both to the upload thread and to RealmBridge.insert.
		com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts contacts = formContacts();
		
		// An empty trimmed name saves nothing, shows no message and keeps the screen open.
		if(!JavaUtil.isNull(contacts) && !JavaUtil.isNull(contacts.getGroup_name())){
			final ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts> upload = new ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts>();
			upload.add(contacts);
			
			RealmBridge.insert(realm,contacts);
			
			// The upload runs on its own thread, so the toast and finish do not wait for it.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The list is converted to the add upload format on the background thread,
					// after the local insert above has already run.
					ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.add.Contacts> updata_list = DataBridge.scanningToAdddata(upload);
					ContactsBridge.upload_add(updata_list);
				}
			}).start();
			
			ToastHelp.t("成功新建联系人");
			finish();
		}
	}
	
	/**
	 * 添加联系人
	 */
	private void toAddFriend(){
		// When friend_id equals the logged-in user's uid nothing is sent and the screen stays
		// open.
		if(!JavaUtil.compareStr(friend_id, MainApplication.systemConfigCopy.getUid())){//自己不能添加自己
			// Any is_friend value other than empty or "2" counts as already being friends and only
			// shows a message.
			if(JavaUtil.isNull(reFriend) || JavaUtil.compareStr(reFriend, "2")){
				NetAction.friends_DirectAddFriendByFid(new NetCallback() {
					
					@Override
					public void onNormal(String response, int id) {
						ToastHelp.t("成功添加联系人");
						Contacts_Edit_A.this.finish();
					}
					
					@Override
					public void onError(Call call, Exception e, int id) {
						Contacts_Edit_A.this.finish();
					}
					
					@Override
					public void unNormal(String response, int id) {
						Contacts_Edit_A.this.finish();
					}
				}, friend_id);
				// finish runs as soon as the request is issued, without waiting for any callback.
				// The toast is shown only on a normal response. Each callback also calls finish.
				finish();
			}else{
				ToastHelp.t("你们已经是好友了，不能重复添加");
				finish();
			}
		}
	}
	
	/**
	 * 处理合并数据
	 */
	private void dealCombin(ArrayList<String> json){
		// Names go into a HashSet, so duplicate names collapse and the joined order follows the
		// set's iteration, not the cid order.
		List<String> cid_list = json;
		Set<String> name_list = new HashSet<String>();
		
		for(int i = 0; i < cid_list.size(); i++){
			String local_cid = cid_list.get(i);
			Contacts contact = realm.where(Contacts.class).equalTo("cid", local_cid).findFirst();
			
			if(!JavaUtil.isNull(contact)){
				String name = contact.getGroup_name();
				name_list.add(name);
				
				// Phone and email rows are gathered from the merged contacts.
				if(!JavaUtil.isNull(contact.getField())){
					if(!JavaUtil.isNull(contact.getField().getEmail())){
						for(int j = 0; j < contact.getField().getEmail().size(); j++){
							Contacts_Value email = contact.getField().getEmail().get(j);
							Contacts_Edit_O temp = new Contacts_Edit_O();
							temp.setValue(email.getValue());
							temp.setLabel(email.getKey());
							emailList.add(temp);
						}
						// The adapter is recreated for each contact that has an email list, each
						// time bound to the same growing emailList.
						emailList_AD = new Contacts_Edit_AD(this,2,2);
						email_lv.setAdapter(emailList_AD);
						emailList_AD.setList(emailList);
					}
					if(!JavaUtil.isNull(contact.getField().getPhone())){
						for(int j = 0; j < contact.getField().getPhone().size(); j++){
							String phone = contact.getField().getPhone().get(j).getValue();
							String label = contact.getField().getPhone().get(j).getKey();
							
							Contacts_Edit_O temp = new Contacts_Edit_O();
							temp.setValue(phone);
							temp.setLabel(label);
							phoneList.add(temp);
						}
						
						// As with email, each contact with phones rebinds a new adapter over the
						// shared phoneList.
						phoneList_AD = new Contacts_Edit_AD(this,1,2);
						phone_lv.setAdapter(phoneList_AD);
						
						phoneList_AD.setList(phoneList);
						
					}
				}
			}
		}
		
		//合并好的名字
		StringBuilder sb = new StringBuilder();
		Iterator<String> names = name_list.iterator();
		names.toString();
		// Names are joined with "&" and the trailing one is cut, for example {"Li", "Wang"} gives
		// "Li&Wang" in set order.
		while(names.hasNext()){
			String name_combin = names.next();
			sb.append(name_combin);
			sb.append("&");
		}
		String namestring = sb.toString();
		// The empty check keeps substring off a zero-length string when no merged contact was
		// found.
		if(!JavaUtil.isNull(namestring) && JavaUtil.compareStr("&", namestring.substring(namestring.length() - 1))){
			namestring = namestring.substring(0, namestring.length() - 1);
		}
		name_et.setText(namestring);
		name_list.clear();
	}

	/**
	 * 展示用户细节
	 */
	private void init_UserUI(String response){
		// Decodes the search response and shows only the first user in its list.
		Friend_Data_ALL data_all = JSON.decode(response, Friend_Data_ALL.class);
		if(!JavaUtil.isNull(data_all.getData().getList())){
			Friend_ALL user = data_all.getData().getList().get(0);
			if(user != null){
				ImageOperater.showHeaderImg(user.getHeader_img(), header_iv);
				name_et.setText(user.getName());
				company_et.setText(user.getCompany_name());
				
				// Phones with an empty number are skipped, and every row here gets an empty label.
				for(User_Phone searchPhone : user.getPhone_list()){
					if(!JavaUtil.isNull(searchPhone.getPhone())){
						Contacts_Edit_O temp = new Contacts_Edit_O();
						temp.setLabel("");
						temp.setValue(searchPhone.getPhone());
						phoneList.add(temp);
					}
				}
				String email = user.getEmail();
				// At most one email row is added, from the user's single email value.
				if(!JavaUtil.isNull(email)){
					Contacts_Edit_O temp = new Contacts_Edit_O();
					temp.setLabel("");
					temp.setValue(email);
					emailList.add(temp);
				}
				
				// This is the only place the last adapter argument is 1 instead of 2.
				phoneList_AD = new Contacts_Edit_AD(this, 1,1);
				emailList_AD = new Contacts_Edit_AD(this,2,1);
				
				phone_lv.setAdapter(phoneList_AD);
				email_lv.setAdapter(emailList_AD);
				
				phoneList_AD.setList(phoneList);
				emailList_AD.setList(emailList);
			}
		}
	}
	
	@Override

	protected void onChange_systemConfig(SystemConfig systemConfig) {
		
	}
	
	class ViewObject{
		int id;
		View mView;
		
		public View getmView() {
			return mView;
		}
		public void setmView(View mView) {
			this.mView = mView;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null){
			return;
		}
		
		// Code 3 relabels the phone row and 4 the email row at the returned "index", which
		// defaults to 0 and must be within the list.
		switch(requestCode){
		case 3:
			String label = data.getStringExtra("label");
			int i = data.getIntExtra("index", 0);
			Contacts_Edit_O temp = phoneList.get(i);
			temp.setLabel(label);
			phoneList_AD.setList(phoneList);
			break;
		case 4:
			String labels = data.getStringExtra("label");
			int j = data.getIntExtra("index", 0);
			Contacts_Edit_O temps = emailList.get(j);
			temps.setLabel(labels);
			emailList_AD.setList(emailList);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start here and page end in onPause use the same name on both analytics services, so
		// each visit is reported as a pair.
		StatService.onPageStart(Contacts_Edit_A.this, "编辑联系人");
		MobclickAgent.onPageStart("编辑联系人");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(Contacts_Edit_A.this, "编辑联系人");
		MobclickAgent.onPageEnd("编辑联系人");
	}

	@Override
	protected void destroy() {
		// Covers the paths that leave myRealm open, such as edit mode closed without saving or a
		// cancelled save.
		if(myRealm != null && !myRealm.isClosed()){
			myRealm.close();
		}
		
	}
}
