/*
 * Shows the signed-in user's profile from the local Realm store and lets each row be changed in
 * its own editor activity started for a result. initData finds the User whose uid matches
 * MainApplication.systemConfig and copies its values into string fields and text views.
 * onActivityResult stores what an editor returns, sends every profile field to the server through
 * upLoadInfo, then writes them into the local User on a background thread. Tapping the header
 * image leads through a picker or camera and a crop screen to an upload to Qiniu storage, whose
 * returned key is then sent to the server.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.lanrator.bunn.unn.utils.common.object.ImageObject;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu.Qiniu_CallBack;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu.Qiniu_Data;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;
import com.zg.cq.yhy.uarein.widget.album.a.Album_Cut_A;
import com.zg.cq.yhy.uarein.ui.camera.a.Camera_A;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

import org.json.JSONObject;

public class Personal_Info_A extends BaseActivity {

    //友盟统计标记
    private static final String TAG = "个人资料编辑";

    private ImageView header_iv;

    private TextView name_tv;

    private View name_only;

    private TextView sex_tv;

    private View sex_only;

    private TextView industry_tv;

    private TextView company_tv;

    private TextView position_tv;

    private TextView nowliving_tv;

    private TextView birthday_tv;

    private TextView lunar_new_year_tv;

    private TextView constellation_tv;

    private TextView work_experience_tv;

    private TextView education_experience_tv;

    private TextView hobby_tv;

    private TextView hometown_tv;

    private TextView sketch_tv;


    /**
     * Cleared after the first accepted name edit, after which the name row's click no longer opens
     * the editor for the rest of this activity's life; is_sex_editable works the same way for the
     * sex row.
     */
    private boolean is_name_editable = true;

    private boolean is_sex_editable = true;

    /**
     * The name through sketch fields hold the values that upLoadInfo sends and that
     * onActivityResult copies into the local User; setUI fills them from the stored User and each
     * editor result overwrites its own field.
     */
    private String name;

    private String sex;

    private String industry;

    /**
     * The industry, current home and hometown id pairs are set only by their editor results, not
     * by setUI, so in a session where one of those rows is not edited its ids are sent to the
     * server as null.
     */
    private String industry_id_one;

    private String industry_id_two;

    private String company;

    private String position;

    private String now_living_place;

    private String now_living_place_country_id;

    private String now_living_place_city_id;

    private String birthday;

    private String lunar_new_year;

    private String constellation;

    private String hometown;

    private String hometown_country_id;

    private String hometown_city_id;

    private String sketch;

    /**
     * 以下头像信息
     */
    private String header_img_md5;


    private User user;

    /**
     * Snapshot of the global config taken in initData; when it is null no User is loaded, and
     * onActivityResult skips the local write after uploading.
     */
    private SystemConfig systemConfig;

    private String myUid;

    @Override
    protected int getLayoutId() {
        return R.layout.a_personal_info;
    }

    @Override
    protected void initView() {
        findView();

        setListener();

    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_mine_user_info));
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);

        systemConfig = MainApplication.systemConfig;

        if (systemConfig != null) {
            // Queries the activity's inherited realm field; when no row matches, findFirst gives
            // null and setUI leaves every field and view unchanged.
            user = realm.where(User.class).equalTo("uid", systemConfig.getUid()).findFirst();

            setUI(user);

            myUid = systemConfig.getUid();
        }
    }

    private void findView(){
        header_iv = (ImageView) findViewById(R.id.a_personal_info_header_iv);

        name_tv = (TextView) findViewById(R.id.a_personal_info_name_tv);

        sex_tv = (TextView) findViewById(R.id.a_personal_info_sex_tv);

        industry_tv = (TextView) findViewById(R.id.a_personal_info_industry_tv);

        company_tv = (TextView) findViewById(R.id.a_personal_info_company_tv);

        position_tv = (TextView) findViewById(R.id.a_personal_info_position_tv);

        nowliving_tv = (TextView) findViewById(R.id.a_personal_info_now_living_place_tv);

        birthday_tv = (TextView) findViewById(R.id.a_personal_info_birthday_tv);

        lunar_new_year_tv = (TextView) findViewById(R.id.a_personal_info_lunar_new_year_tv);

        constellation_tv = (TextView) findViewById(R.id.a_personal_info_constellation_tv);

        hometown_tv = (TextView) findViewById(R.id.a_personal_info_hometown_tv);

        sketch_tv = (TextView) findViewById(R.id.a_personal_info_sketch_tv);

        name_only = findViewById(R.id.a_personal_info_name_only_tv);

        sex_only = findViewById(R.id.a_personal_info_sex_only_tv);
    }

    /**
     * Each row opens an editor with its own request code, which onActivityResult uses to tell
     * which field came back: 10007 name, 10008 sex, 10009 industry, 10010 company, 10011 position,
     * 10012 current home, 10013 birthday, 10014 hometown and 10015 sketch; the header uses 10001
     * for the picker and 10002 for the camera.
     */
    private void setListener(){
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through BaseActivity's finish overload with code 10000 and the intent
                // this activity was started with.
                finish(10000, getIntent());
            }
        });

        header_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BaseActivity.getContext(), PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Asks the picker for a single photo; the 10001 branch of onActivityResult reads
                // only the first entry of the returned list anyway.
                intent.putExtra("isOnlyOne", true);
                startActivityForResult(intent, 10001);

                // Registers a static hook on the picker class so that, if the user picks the
                // camera inside the picker, the camera activity is started from this activity with
                // code 10002 and its result is delivered here rather than to the picker.
                PhotoSelectorActivity.setCamera(new PhotoSelectorActivity.OpenCamera() {
                    @Override
                    public void openCamera() {
                        startActivityForResult(new Intent(BaseActivity.getContext(),
                                Camera_A.class), 10002);
                    }
                });

            }
        });

        findViewById(R.id.a_personal_info_name_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_name_editable) {
                    Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Com_A.class);
                    // The name, company and position rows share Personal_Info_Edit_Com_A, passing
                    // type 1, 2 and 3 with the current value in content; each result returns the
                    // edited text under content.
                    intent.putExtra("type", 1);
                    intent.putExtra("content", name);
                    startActivityForResult(intent, 10007);
                }
            }
        });

        //只允许编辑一次性别
        findViewById(R.id.a_personal_info_sex_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex editor starts only while is_sex_editable is still true, so after one
                // accepted change further taps do nothing.
                if (is_sex_editable) {
                    Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Sex_A.class);
                    intent.putExtra("sex", sex);
                    startActivityForResult(intent, 10008);
                }
            }
        });

        //行业
        findViewById(R.id.a_personal_info_industry_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Industry_A.class);
                startActivityForResult(intent, 10009);
            }
        });

        //公司
        findViewById(R.id.a_personal_info_company_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Com_A.class);
                intent.putExtra("type", 2);
                intent.putExtra("content", company);
                startActivityForResult(intent, 10010);
            }
        });

        //职位
        findViewById(R.id.a_personal_info_position_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Com_A.class);
                intent.putExtra("type", 3);
                intent.putExtra("content", position);
                startActivityForResult(intent, 10011);
            }
        });

        //现居
        findViewById(R.id.a_personal_info_now_living_place_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Area_A.class);
                // The area editor is shared by current home and hometown, which pass type 1 and 2;
                // both results carry area_str, country_id and city_id.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10012);
            }
        });

        //生日
        findViewById(R.id.a_personal_info_birthday_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Birthday_A.class);

                // The 10013 birthday result also returns constellation and lunar_new_year, and
                // these two rows are updated only through it.
                intent.putExtra("birthday", birthday);

                startActivityForResult(intent, 10013);
            }
        });

        //籍贯
        findViewById(R.id.a_personal_info_hometown_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Area_A.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 10014);
            }
        });

        //简述
        findViewById(R.id.a_personal_info_sketch_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.getActivity(), Personal_Info_Edit_Sketch_A.class);
                intent.putExtra("sketch", sketch);
                startActivityForResult(intent, 10015);
            }
        });


    }

    /**
     * Copies the stored User into the editable fields and the text views, and does nothing when
     * user is null. Sex "1" shows the man label, "2" the woman label, and any other value shows
     * the sex prompt.
     */
    private void setUI(User user){

        if (user != null) {

            name = user.getName();

            sex = user.getSex();

            industry = user.getIndustry_str();

            company = user.getCompany_name();

            position = user.getCalling_str();

            now_living_place = user.getNowlive_city_id_str();

            birthday = user.getBirthday_str();

            // lunar_new_year and constellation come from getShengxiao_id and getXingzuo_id, the
            // same values the birthday editor later replaces.
            lunar_new_year = user.getShengxiao_id();

            constellation = user.getXingzuo_id();

            hometown = user.getHometown_city_id_str();

            sketch = user.getSketch();

            //name
            name_tv.setText(user.getName());

            //header
            ImageOperater.showHeaderImg_without_onLoading(user.getHeader_img(), header_iv);

            //sex
            if (JavaUtil.compareStr(user.getSex(), "1")) {
                sex_tv.setText(getString(R.string.app_com_man));
            }else if (JavaUtil.compareStr(user.getSex(), "2")) {
                sex_tv.setText(getString(R.string.app_com_woman));
            }else {
                sex_tv.setText(getString(R.string.app_personal_info_sex));
            }

            //industry
            industry_tv.setText(user.getIndustry_str());

            //company
            company_tv.setText(user.getCompany_name());

            //position
            position_tv.setText(user.getCalling_str());

            //now living
            nowliving_tv.setText(user.getNowlive_city_id_str());

            //birthday
            birthday_tv.setText(user.getBirthday_str());

            //lunar new year
            lunar_new_year_tv.setText(user.getShengxiao_id());

            //constellation
            constellation_tv.setText(user.getXingzuo_id());

            //hometown
            hometown_tv.setText(user.getHometown_city_id_str());

            //sketch
            sketch_tv.setText(user.getSketch());
        }
    }

    /**
     * Page start and end are reported to both analytics SDKs under the same page label, paired in
     * onResume and onPause so each visible period is counted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "个人资料编辑");
        MobclickAgent.onPageStart("个人资料编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "个人资料编辑");
        MobclickAgent.onPageEnd("个人资料编辑");
    }

    @Override
    protected void destroy() {

    }

    /**
     * 上传七牛返回的头像key
     */
    private void upLoadHeader() {
        // Sends header_img_md5, which by now holds the storage key from the upload response, to
        // the server; it runs only from the upload completion handler, after that field was set.
        NetAction.user_updatehead(new NetCallback() {
            @Override
            public void onNormal(String responseStr, int id) {
                LogUtils.i("--------------头像MD5上传成功---------------");
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void unNormal(String responseStr, int id) {
                // Failure responses are decoded into Base_Entity only to log their code and
                // message; nothing is retried or shown to the user.
                Base_Entity base_entity = JSON.decode(responseStr, Base_Entity.class);

                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("头像MD5上传失败"+" code "+ code +" code_str " + code_str);
            }
        }, header_img_md5);
    }

    /**
     * Runs two steps in a fixed order: it first fetches an upload token from the server, then puts
     * the file to Qiniu with that token, and only when storage reports success it passes the
     * returned key to upLoadHeader.
     */
    private void upLoadHeader_Qiniu(final File header_file){
        NetAction.qiniu_client_token(new NetCallback() {
            @Override
            public void onNormal(String responseStr, int id) {
                LogUtils.i("--------------七牛客户端tokenKey获取成功---------------");
                Qiniu_Data data = JSON.decode(responseStr, Qiniu_Data.class);
                // A missing body or data object leaves the token as an empty string rather than
                // throwing, and the put call is still made with it.
                Qiniu_CallBack callBack = data == null?null:data.getData();
                String key = callBack == null?"":callBack.getUptoken();
                // The second argument is the object key and the last is the upload options, both
                // passed as null; the completion handler receives the storage response as res.
                MainApplication.getQiNiuManager().put(header_file, null, key, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The key is read only when ResponseInfo reports success and the response
                        // body is non-null; a failed upload is only logged.
                        if (info.isOK()) {
                            LogUtils.i("--------------七牛上传头像成功---------------");
                            if (res!=null) {
                                // optString yields an empty string when the response has no key
                                // entry, and upLoadHeader is then called with that value.
                                header_img_md5 = res.optString("key");

                                upLoadHeader();
                            }

                        }else {
                            LogUtils.i("--------------七牛上传头像失败---------------");
                        }
                    }
                }, null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Posted to the UI thread so the toast works whichever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                    }
                });
            }

            @Override
            public void unNormal(String responseStr, int id) {
                Base_Entity base_entity = JSON.decode(responseStr, Base_Entity.class);

                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("七牛客户端tokenKey获取失败" + " code " + code + " code_str " + code_str);
            }
        });
    }

    /**
     * 上传个人信息
     */
    private void upLoadInfo() {
        // Sends every profile field in one request, whichever one changed, so rows not edited in
        // this session go out with the values setUI loaded.
        NetAction.user_update(realm, new NetCallback() {
            @Override
            public void onNormal(String responseStr, int id) {
                LogUtils.i("--------------------个人信息上传成功------------------------");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast(getResources().getString(R.string.app_com_net_timeout));
                    }
                });
            }

            @Override
            public void unNormal(String responseStr, int id) {
                Base_Entity base_entity = JSON.decode(responseStr, Base_Entity.class);

                String code = base_entity.getCode();
                String code_str = base_entity.getCode_str();
                LogUtils.i("---------个人信息上传失败 code  "+ code +" code_str "+ code_str + "-----------");
            }
        }, name, sex, industry_id_one, industry_id_two, position, company, now_living_place_city_id, now_living_place_country_id, birthday, lunar_new_year,
                constellation, hometown_city_id, hometown_country_id, sketch);
    }

    /**
     * Dispatches on the request code set in setListener. For the text editors a cancelled result
     * returns early, and an accepted one updates its field and view and then breaks out of the
     * switch to upload and save; the photo steps 10001, 10002 and 10003 each return before that
     * shared tail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds the source image path handed to the crop screen in both the picker and the camera
        // branches.
        String r_file;
        switch (requestCode) {
            case 10007:
                // With RESULT_OK these branches read data directly, so the editor must return a
                // result intent whenever it reports success.
                if (resultCode == RESULT_OK) {
                    name = data.getStringExtra("content");
                    name_tv.setText(name);

                    // Locks the name row after one accepted edit; the lock lives in this instance
                    // only, so a newly opened screen starts editable again.
                    is_name_editable = false;
                }else {
                    return;
                }break;
            case 10008:
                if (resultCode == RESULT_OK) {
                    sex = data.getStringExtra("sex");

                    // Only "1" maps to the man label here; any other returned value shows the
                    // woman label, whereas setUI falls back to the prompt.
                    sex_tv.setText("1".equals(sex)?getResources().getString(R.string.app_com_man):getResources().getString(R.string.app_com_woman));

                    is_sex_editable = false;
                }else {
                    return;
                }break;
            case 10009:
                if (resultCode == RESULT_OK) {
                    industry = data.getStringExtra("industry_str");

                    // parent_id and child_id become the two industry ids that upLoadInfo sends;
                    // the industry text itself is only shown and saved locally.
                    industry_id_one = data.getStringExtra("parent_id");

                    industry_id_two = data.getStringExtra("child_id");

                    industry_tv.setText(industry);
                }else {
                    return;
                }break;
            case 10010:
                if (resultCode == RESULT_OK) {
                    company = data.getStringExtra("content");

                    company_tv.setText(company);
                }else {
                    return;
                }break;
            case 10011:
                if (resultCode == RESULT_OK) {
                    position = data.getStringExtra("content");

                    position_tv.setText(position);
                }else {
                    return;
                }break;
            case 10012:
                if (resultCode == RESULT_OK) {
                    now_living_place = data.getStringExtra("area_str");

                    // As with industry, the area text is only displayed and stored locally, while
                    // the country and city ids go to the server.
                    now_living_place_country_id = data.getStringExtra("country_id");

                    now_living_place_city_id = data.getStringExtra("city_id");

                    nowliving_tv.setText(now_living_place);
                }else {
                    return;
                }break;
            case 10013:
                if (resultCode == RESULT_OK) {
                    // One birthday result sets three fields: birthday plus the constellation and
                    // lunar_new_year values returned with it.
                    birthday = data.getStringExtra("birthday");

                    constellation = data.getStringExtra("constellation");

                    lunar_new_year = data.getStringExtra("lunar_new_year");

                    birthday_tv.setText(birthday);
                    constellation_tv.setText(constellation);
                    lunar_new_year_tv.setText(lunar_new_year);
                }else {
                    return;
                }break;
            case 10014:
                if (resultCode == RESULT_OK) {
                    hometown = data.getStringExtra("area_str");

                    hometown_country_id = data.getStringExtra("country_id");

                    hometown_city_id = data.getStringExtra("city_id");

                    hometown_tv.setText(hometown);
                }else {
                    return;
                }break;
            case 10015:
                if (resultCode == RESULT_OK) {
                    sketch = data.getStringExtra("sketch");

                    sketch_tv.setText(sketch);
                }else {
                    return;
                }break;
            case 10001:
                // Checks data and its extras before reading the photos list; a missing or empty
                // list ends here without starting the crop screen.
                if (resultCode == RESULT_OK && data != null&&data.getExtras() != null) {
                    @SuppressWarnings("unchecked")
                    final List<PhotoModel> pm = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                    if (pm != null && !pm.isEmpty()) {
                        // Only the first photo's original path is used, and the crop screen is
                        // then started with code 10003 and biliMode 5.
                        r_file = pm.get(0).getOriginalPath();
                        Intent intent = new Intent(getContext(), Album_Cut_A.class);
                        intent.putExtra("r_path", r_file);
                        intent.putExtra("biliMode", 5);

                        startActivityForResult(intent, 10003);
                    }
                }
                // Returns so that picking a photo triggers neither upLoadInfo nor the local
                // profile save; the upload waits for the crop result.
                return;
            case 10002:
                if (resultCode == RESULT_OK) {
                    // The camera activity returns the captured file path in r_path, which goes to
                    // the same crop screen as a picked photo.
                    r_file = data.getStringExtra("r_path");
                    Intent intent = new Intent(getContext(), Album_Cut_A.class);
                    intent.putExtra("r_path", r_file);
                    intent.putExtra("biliMode", 5);
                    startActivityForResult(intent, 10003);
                }
                return;
            case 10003:
                if (resultCode == RESULT_OK) {
                    final String r_path = data.getStringExtra("r_path");
                    // Builds a new file name under the temp crop directory, kept distinct per call
                    // by System.currentTimeMillis.
                    final String original_thumb_small = Constant.TEMP_IMG_CUT_PATH() + System.currentTimeMillis() + ".jpg";

                    File file = new File(original_thumb_small);

                    // Creates any missing parent directories and an empty file before the path
                    // goes to AndroidUtil.getImageObject; an IOException from createNewFile is
                    // only printed and the flow continues.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ImageObject imgobj = AndroidUtil.getImageObject(  r_path , original_thumb_small);

                    AndroidUtil.addPostImageObject(imgobj);

                    // The upload of the temp file starts right after addPostImageObject; the
                    // cropped r_path, not the temp file, is what gets shown and stored locally
                    // below.
                    upLoadHeader_Qiniu(file);

                    final String local_file_path = "file://" + r_path;

                    // Read here so the worker thread does not touch systemConfig, which
                    // onChange_systemConfig may replace.
                    final String uid = systemConfig == null ? null : systemConfig.getUid();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Realm instances are bound to the thread that opened them, so the
                            // worker opens its own default instance and closes it when done.
                            Realm realm = Realm.getDefaultInstance();

                            // The transaction is opened before the query and committed even when
                            // no user matches.
                            realm.beginTransaction();

                            User user = realm.where(User.class).equalTo("uid", uid).findFirst();

                            if (user != null) {
                                user.setHeader_img(local_file_path);
                            }

                            realm.commitTransaction();

                            realm.close();
                        }
                    }).start();

                    // Shows the cropped image from its local file path at once, without waiting
                    // for the upload.
                    ImageOperater.showHeaderImg_without_onLoading("file://" + r_path, header_iv);

                }
                return;
            default:
                break;
        }

        // Reached only from an accepted text-editor result; the local save below starts without
        // waiting for the server call, so it happens even if the upload later fails.
        upLoadInfo();

        if (systemConfig == null) {
            return;
        }
        final String uid = systemConfig.getUid();
        // The worker reads name through sketch from this activity's fields when it runs, not when
        // the thread is created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                User user = realm.where(User.class).equalTo("uid", uid).findFirst();
                // Unlike the header save, this transaction opens only when the user is found; only
                // the display strings are stored locally, not the ids.
                if (user != null) {
                    realm.beginTransaction();
                    user.setName(name);
                    user.setSex(sex);
                    user.setIndustry_str(industry);
                    user.setCompany_name(company);
                    user.setCalling_str(position);
                    user.setNowlive_city_id_str(now_living_place);
                    user.setBirthday_str(birthday);
                    user.setXingzuo_id(constellation);
                    user.setShengxiao_id(lunar_new_year);
                    user.setHometown_city_id_str(hometown);
                    user.setSketch(sketch);
                    realm.commitTransaction();
                }
                realm.close();
            }
        }).start();

    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
        LogUtils.i("-----------------个人信息页面 缓存数据更新-------------------");
        // systemConfig is replaced only when element is non-null, JavaUtil.isNull accepts its uid,
        // and that uid differs from the current one.
        if (element != null && JavaUtil.isNull(element.getUid())
                && !JavaUtil.compareStr(systemConfig.getUid(), element.getUid())) {
            systemConfig = element;
        }
    }

}
