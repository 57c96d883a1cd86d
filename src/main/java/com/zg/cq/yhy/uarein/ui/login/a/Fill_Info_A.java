/*
 * Registration step where the user enters a name, picks a sex and sets an avatar before finishing
 * sign-up. Three ready flags are set by the name watcher, the sex radio group and the avatar
 * result or intent extras, and check_pass needs all three both to turn the "complete" button blue
 * and to act on a tap. On a tap, the avatar is first uploaded to Qiniu with a fetched token unless
 * an avatar key is already known; the returned key is then sent with the name and sex through
 * NetAction.user_stepOne. Album and camera picks both pass through a crop screen, and the crop
 * result provides the file to upload and the path to display. While the loading overlay is up,
 * every touch is swallowed; a successful upload saves the user to Realm on a worker thread and
 * opens Home_A.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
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

/**
 * Both the listeners and the network callbacks read and write the fields below, so the ready flags
 * and the upload values stay shared across the whole sign-up flow.
 */
public class Fill_Info_A extends BaseActivity {

    //页面名称
    private static final String TAG = "注册_资料完善";

    private EditText name_et;
    private View name_line_v;
    private RadioButton man_rb;
    private RadioButton woman_rb;
    private RadioGroup sex_rg;
    private View sex_line_v;
    private TextView common_topbar_right;

    private ImageView header_iv;

    /**
     * Set only by a crop result in onActivityResult, which points it at the thumbnail file under
     * the temp crop directory; upLoad_header passes it to the Qiniu put call.
     */
    private File header_file;
    private ImageView loading_iv;
    private TextView loading_tv;
    private TextView wrong_tv;
    private View loading_tip;
    private View loading_area;

    private SystemConfig systemConfig;
    /**
     * check_pass reads these three flags and nothing else; the avatar flag is set from intent
     * extras or a crop result, and is never cleared.
     */
    private boolean is_header_ready;
    private boolean is_sex_ready;
    private boolean is_name_ready;
    private View name_ll;

    private String name;
    private String sex;
    /**
     * Avatar key sent to user_stepOne. When it is null or empty, upLoad_header uploads header_file
     * first and fills this in from the Qiniu response. It can also come from the intent, and a new
     * crop clears it.
     */
    private String header_img_md5;
    private String local_header_path;

    /**
     * dispatchTouchEvent reads this flag; showLoading sets it and hideLoading clears it.
     */
    private boolean is_loading_show = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_fill_info;
    }

    @Override
    protected void initView() {

        // findView must run first because setListener attaches to the views it stores, and
        // initData later recolors common_topbar_right.
        findView();
        setListener();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //初始化
        systemConfig = MainApplication.systemConfig;

        //隐藏业务之外的控件
        findViewById(R.id.common_topbar_left).setVisibility(View.INVISIBLE);
        // Only the right-hand top bar text is used, as the "complete" button.
        findViewById(R.id.common_topbar_middle).setVisibility(View.INVISIBLE);

        // The button starts gray because no flag is ready yet; the listeners recolor it from then
        // on.
        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
        common_topbar_right.setText(getResources().getString(R.string.app_com_complete));

        //loading
        loading_iv = (ImageView) findViewById(R.id.loading_iv);
        loading_tv = (TextView) findViewById(R.id.loading_tv);
        wrong_tv = (TextView) findViewById(R.id.wrong_tv);
        loading_tip = findViewById(R.id.loading_ll);
        loading_area = findViewById(R.id.loading_area);

        // initUI runs after the loading views are found because it hides loading_area.
        initUI();
    }


    private void findView() {
        name_et = (EditText) findViewById(R.id.a_fill_info_name_et);

        man_rb = (RadioButton) findViewById(R.id.a_fill_info_man_rb);
        woman_rb = (RadioButton) findViewById(R.id.a_fill_info_woman_rb);
        sex_rg = (RadioGroup) findViewById(R.id.a_fill_info_rg);

        header_iv = (ImageView) findViewById(R.id.a_fill_info_header_iv);

        common_topbar_right = (TextView) findViewById(R.id.common_topbar_right);

        name_line_v = findViewById(R.id.a_fill_info_name_line_v);
        sex_line_v = findViewById(R.id.a_fill_info_sex_line_v);

        name_ll = findViewById(R.id.a_fill_info_name_ll);
    }

    private void setListener() {

        sex_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Giving focus to the name container takes it away from name_et, so the focus
                // listener restores the hint and the line colors.
                name_ll.setFocusable(true);
                name_ll.setFocusableInTouchMode(true);
                name_ll.requestFocus();

                // Sex is sent as "1" for the man button and "2" for the woman button; any other
                // id, such as -1 after a cleared group, leaves sex and the flag unchanged.
                switch (checkedId) {
                    case R.id.a_fill_info_man_rb:
                        is_sex_ready = true;
                        sex = "1";
                        break;
                    case R.id.a_fill_info_woman_rb:
                        is_sex_ready = true;
                        sex = "2";
                        break;
                }

                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }
            }
        });

        //完成事件
        common_topbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gray color is only visual; when check_pass fails, a tap does nothing at all.
                if (check_pass()) {
                    //  注 册 流 程 : 上 传 头 像 ==>> 上 传 信 息
                    upLoad_header();
                    showLoading();
                }
            }
        });

        //焦点改变
        name_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While focused, the hint is hidden and the name underline turns black; when focus
                // leaves, the hint comes back and the sex line is highlighted instead.
                if (b) {
                    name_et.setHint("");
                    name_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                    sex_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                } else {
                    name_et.setHint(getResources().getString(R.string.app_fill_info_enter_cn_name));
                    name_line_v.setBackgroundColor(getResources().getColor(R.color.app_gray_line));
                    sex_line_v.setBackgroundColor(getResources().getColor(R.color.app_black));
                }
            }
        });

        //调用系统相机、相册
        header_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //调起相册
                Intent intent = new Intent(BaseActivity.getContext(), PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                //是否仅仅显示一张
                intent.putExtra("isOnlyOne", true);
                startActivityForResult(intent, 10001);

                //调起相机的回调
                PhotoSelectorActivity.setCamera(new PhotoSelectorActivity.OpenCamera() {
                    @Override
                    public void openCamera() {
                        Fill_Info_A.this.startActivityForResult(new Intent(BaseActivity.getContext(), Camera_A.class), 10002);
                    }
                });

            }
        });

        //业务依赖的事件(比如 输入框的字符变化)
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is never negative, so the flag simply tracks whether the field is
                // non-empty.
                if (s.length() > 0) {
                    is_name_ready = true;
                } else if (s.length() == 0) {
                    is_name_ready = false;
                }

                if (check_pass()) {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                } else {
                    common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                }

                // The text is stored as name after the recolor; check_pass does not read name,
                // only the flags.
                name = s.toString();
            }
        });
    }

    private void initUI() {
        //隐藏loading_area
        loading_area.setVisibility(View.GONE);

        //上一界面传过来的参数
        name = getIntent().getStringExtra("name");
        header_img_md5 = getIntent().getStringExtra("header_md5");
        local_header_path = getIntent().getStringExtra("header_img");

        //更新UI
        if (!JavaUtil.isNull(name)) {
            name_et.setText(name);
        }

        // A passed local path counts as a ready avatar. If header_md5 was passed too,
        // upLoad_header skips the Qiniu upload.
        if (!JavaUtil.isNull(local_header_path)) {
            ImageOperater.showHeaderImg_without_onLoading(local_header_path, header_iv);
            is_header_ready = true;
        }
    }

    /**
     * 判断是否准备充分
     */
    private boolean check_pass() {
        boolean is_all_ready = false;
        if (is_sex_ready && is_name_ready && is_header_ready) {
            is_all_ready = true;
        }
        return is_all_ready;
    }

    /**
     * 上传头像(已有头像则直接上传信息)
     */
    private void upLoad_header() {

        // With no key known, the chain is: fetch a token, upload header_file, then upLoad_info
        // using the returned key. Otherwise the info upload starts at once.
        if (JavaUtil.isNull(header_img_md5)) {
            NetCallback header_callBack = new NetCallback() {
                @Override
                public void onNormal(String response, int id) {
                    LogUtils.i("--------------七牛客户端tokenKey获取成功---------------");

                    Qiniu_Data qiniu_data = JSON.decode(response, Qiniu_Data.class);

                    // A response with no data section gives an empty uptoken instead of a null
                    // dereference.
                    Qiniu_CallBack callBack = qiniu_data == null ? null : qiniu_data.getData();
                    String uptoken = callBack == null ? "" : callBack.getUptoken();

                    //上传
                    MainApplication.getQiNiuManager().put(header_file, null, uptoken, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // On success the response's "key" becomes header_img_md5 before
                            // upLoad_info, so the server receives the uploaded object's key.
                            if (info.isOK()) {
                                LogUtils.i("--------------七牛上传头像成功---------------");

                                if (res != null) {
                                    header_img_md5 = res.optString("key");
                                    upLoad_info();
                                }
                            } else {
                                LogUtils.i("--------------七牛上传头像失败---------------");
                                // showWrong shows the message and hides the overlay 1.5 seconds
                                // later, which re-enables touch.
                                showWrong(getString(R.string.app_fill_info_upload_header_fail));
                            }
                        }
                    }, null);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error clears the overlay at once and reports a timeout through a
                    // toast posted to the UI thread.
                    hideLoading();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast(BaseActivity.getActivity().getResources().getString(R.string.app_com_net_timeout));
                        }
                    });
                }

                @Override
                public void unNormal(String response, int id) {
                    // The server's code_str is logged together with the code and shown to the user
                    // as the error text.
                    Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
                    String code = base_entity.getCode();
                    String code_str = base_entity.getCode_str();

                    LogUtils.i("七牛客户端tokenKey获取失败 code " + code + " code_str " + code_str);
                    showWrong(code_str);
                }
            };

            NetAction.qiniu_client_token(header_callBack);
        } else {
            upLoad_info();
        }
    }

    //上传用户信息
    private void upLoad_info() {

        // The uid is read once and kept final so the Realm worker thread can use it.
        final String uid = systemConfig.getUid();
        NetCallback header_callBack = new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                LogUtils.i("----------------------------- 资料上传成功 ------------------------------ ");

                //保存下此时的用户信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Realm realm = Realm.getDefaultInstance();
                        User user = realm.where(User.class).equalTo("uid", uid).findFirst();

                        realm.beginTransaction();
                        // If no user row exists for this uid, one is created inside the same
                        // transaction with uid as its primary key, so the setters below always
                        // have a row.
                        if (user == null) {
                            //如果查询不到，必须再创建一条
                            user = realm.createObject(User.class, uid);
                        }

                        user.setStep("2");
                        user.setName(name);
                        user.setSex(sex);
                        user.setHeader_img(local_header_path);
                        realm.commitTransaction();
                        realm.close();

                        LogUtils.i("------------------------------保存个人资料成功  -----------------------------------");
                    }
                }).start();

                //登录操作
                Login_Params.setIs_first_login(true);

                Intent intent = new Intent(BaseActivity.getActivity(), Home_A.class);
                intent.putExtra("easeim_need_login", true);   //提醒EaseIM重新完成登录操作
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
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

                LogUtils.i("资料上传失败 code " + code + " code_str " + code_str);
                showWrong(code_str);
            }
        };

        // The name, sex and avatar key in the fields at this moment are sent; the user_stepOne
        // callback decides between Home_A and an error.
        NetAction.user_stepOne(header_callBack, name, sex, header_img_md5);
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        is_loading_show = true;

        // Hides the soft keyboard so it does not cover the overlay.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(name_et.getWindowToken(), 0);

        loading_area.setVisibility(View.VISIBLE);

        // Resets the error text a previous failure may have left visible.
        wrong_tv.setVisibility(View.GONE);
        loading_tip.setVisibility(View.VISIBLE);

        //播放
        AnimationDrawable drawable = (AnimationDrawable) loading_iv.getBackground();
        drawable.start();

        loading_tv.setText(getString(R.string.app_login_up_loading));
    }

    //显示错误提示
    private void showWrong(String tip) {
        // The error replaces the loading tip inside the overlay; the overlay then closes after
        // 1500 ms.
        if (wrong_tv != null) {
            loading_tip.setVisibility(View.GONE);
            wrong_tv.setVisibility(View.VISIBLE);
            wrong_tv.setText(tip);

            wrong_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1500L);
        }

        if (loading_tip != null) {
            loading_tip.setVisibility(View.GONE);
        }
    }

    //隐藏loading
    private void hideLoading() {
        // Clearing the flag lets dispatchTouchEvent pass touches on again.
        is_loading_show = false;

        loading_area.setVisibility(View.GONE);
    }

    // -------------------------  屏蔽触摸:显示loading时  ---------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //loading显示时,屏蔽所有触摸事件
        if (is_loading_show) {
            // Returning true consumes the event before any view sees it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //屏蔽回车键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter key events are consumed here, so they never reach name_et.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 数据返回
     *
     * @param SystemConfig 返回的SystemConfig元素
     */
    @Override
    protected void onChange_systemConfig(SystemConfig SystemConfig) {
    }

    /**
     * Nothing needs releasing here; the avatar and info uploads are not cancelled when the
     * activity goes away.
     */
    @Override
    protected void destroy() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics SDKs record a page session under TAG; onPause ends them in the same
        // order.
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 统一在这里获取相册/相机结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 10001 is the album, 10002 the camera and 10003 the crop. Album and camera
        // results are both sent on to Album_Cut_A with biliMode 5.
        switch (requestCode) {
            case 10001:
                // Only the first selected photo's original path is used; an empty or missing list
                // does nothing.
                if (Activity.RESULT_OK == resultCode && data != null && data.getExtras() != null) {
                    List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                    if (photos != null && !photos.isEmpty()) {
                        String r_file = photos.get(0).getOriginalPath();
                        Intent intent = new Intent(getContext(), Album_Cut_A.class);
                        intent.putExtra("r_path", r_file);
                        intent.putExtra("biliMode", 5);

                        startActivityForResult(intent, 10003);
                    }
                }

                break;
            case 10002:
                if (Activity.RESULT_OK == resultCode) {
                    // The camera result's r_path is read from data without a null check.
                    String r_file = data.getStringExtra("r_path");
                    Intent intent = new Intent(getContext(), Album_Cut_A.class);
                    intent.putExtra("r_path", r_file);
                    intent.putExtra("biliMode", 5);
                    startActivityForResult(intent, 10003);
                }

                break;
            case 10003:
                if (Activity.RESULT_OK == resultCode) {

                    //照片的原始资源地址
                    String r_file = data.getStringExtra("r_path");
                    // Unique by timestamp: a time of 1234 ms gives the temp crop directory
                    // followed by "1234.jpg".
                    String thumbPath = Constant.TEMP_IMG_CUT_PATH() + System.currentTimeMillis() + ".jpg";

                    //生成本地存储的缩略图
                    final File file = new File(thumbPath);
                    // Creates the missing parent directories first; a failure of createNewFile is
                    // only printed, and the code goes on.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // An image object is built from the cropped path and thumbPath, then handed to
                    // AndroidUtil.addPostImageObject.
                    ImageObject imgobj = AndroidUtil.getImageObject(r_file, thumbPath);
                    AndroidUtil.addPostImageObject(imgobj);

                    //显示图片
                    header_img_md5 = "";
                    // The screen shows the cropped file itself, while the upload uses the
                    // thumbnail at thumbPath.
                    local_header_path = "file://" + r_file;
                    ImageOperater.showHeaderImg_without_onLoading(local_header_path, header_iv);

                    //外部使用的file
                    r_file = thumbPath;

                    header_file = new File(r_file);

                    // A crop always marks the avatar ready, so the button color is checked again
                    // here just as the other listeners do.
                    is_header_ready = true;
                    if (check_pass()) {
                        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_blue));
                    } else {
                        common_topbar_right.setTextColor(getResources().getColor(R.color.zt_gray));
                    }
                }

        }
    }
}
