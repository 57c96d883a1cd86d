/*
 * Fragment that shows the signed-in user's profile from the shared Base_A.mUser_Config_O: head
 * image, name, the getNowlive_city_id_str value, email and up to four phone numbers in two rows.
 * Views are bound by xUtils injection in onViewCreated. Each onResume that passes the exit and
 * login checks runs LoadData, which both fires the user-UserLink request and refills the views
 * from the config. The request's callback writes phone and email back into that same config
 * object, so the config is the state shared between the network callback and the display. The four
 * click targets open MingPian_A, User_Info_A or SheZhi_A, or show a QR code dialog built from the
 * user's uid.
 */
package com.zg.cq.yhy.uarein.ui.user.f;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.QRCodeDialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.widget.scan.decode.decoding.EncodingHandler;
import com.zg.cq.yhy.uarein.ui.mingpian.a.MingPian_A;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Info_A;
import com.zg.cq.yhy.uarein.ui.user.r.User_Contact_R;

import net.arnx.jsonic.JSON;

/**
 * @Description: 个人主页
 */
public class User_Home_F extends Fragment {
    /**
     * Host activity, taken in onCreate; used for intents, dialogs and toasts.
     */
    private Context mContext;
    @ViewInject(R.id.a_user_home_name_tv)
    private TextView m_name_tv;
    @ViewInject(R.id.a_user_home_head_iv)
    private ImageView m_head_iv;
    @ViewInject(R.id.a_user_home_gs_dz_tv)
    private TextView m_gs_dz_tv;
    @ViewInject(R.id.f_user_home_mail_tv)
    private TextView f_user_home_mail_tv;

    /**
     * Created in onViewCreated with back-cancel turned off. It is shown at each request, hidden by
     * every callback path and dismissed in onDestroy.
     */
    private Progress_Dialog mProgress_Dialog;
    /**
     * First phone row: slot 1 holds the first number and slot 2 the second.
     */
    @ViewInject(R.id.f_user_home_dh_1_ll)
    private LinearLayout f_user_home_dh_1_ll;
    @ViewInject(R.id.f_user_home_dh_1_dh_1_tv)
    private TextView f_user_home_dh_1_dh_1_tv;
    @ViewInject(R.id.f_user_home_dh_1_dh_2_tv)
    private TextView f_user_home_dh_1_dh_2_tv;
    /**
     * Second phone row: the third and fourth numbers, hidden unless the list has three or four
     * entries.
     */
    @ViewInject(R.id.f_user_home_dh_2_ll)
    private LinearLayout f_user_home_dh_2_ll;
    @ViewInject(R.id.f_user_home_dh_2_dh_1_tv)
    private TextView f_user_home_dh_2_dh_1_tv;
    @ViewInject(R.id.f_user_home_dh_2_dh_2_tv)
    private TextView f_user_home_dh_2_dh_2_tv;
    /**
     * Built on the first QR click and then kept, so later clicks reuse the dialog and the bitmap
     * made for the uid at that time.
     */
    private QRCodeDialog mQRCodeDialog;

    @OnClick({R.id.f_user_home_mp_ll, R.id.a_user_home_grxx_ll, R.id.a_user_home_sz_ll, R.id.a_user_home_2vm_ll})
    private void onClick(View v) {
        try {
            // Logs the id name that follows "app:id/" in the view's toString, dropping its last
            // character. Any parsing error is swallowed so the click is still handled.
            LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
        } catch (Exception e) {
        }
        switch (v.getId()) {
            case R.id.f_user_home_mp_ll:
                // All three screens are started with the same request code, 10009.
                startActivityForResult(new Intent(mContext, MingPian_A.class), 10009);
                break;
            case R.id.a_user_home_grxx_ll:
                startActivityForResult(new Intent(mContext, User_Info_A.class), 10009);
                break;
            case R.id.a_user_home_sz_ll:
                startActivityForResult(new Intent(mContext, SheZhi_A.class), 10009);
                break;
            case R.id.a_user_home_2vm_ll:
                try {
                    if (mQRCodeDialog != null) {
                        mQRCodeDialog.show();
                    } else {
                        // The QR content is the API_QRCODE_HEAD prefix with the user's uid
                        // appended, drawn at size 400.
                        mQRCodeDialog = new QRCodeDialog(mContext);
                        mQRCodeDialog.setmBitmap(EncodingHandler.createQRCode(getResources(),
                                Constant.API_QRCODE_HEAD() + Base_A.mUser_Config_O.getUid(), 400));
                        mQRCodeDialog.show();
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate; later lifecycle methods and the request callbacks use it
        // as the host activity.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.f_user_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must come first, because LoadData, reached from onResume, writes to the
        // injected views.
        ViewUtils.inject(this);
        mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
        BuildCreate();
    }

    private void BuildCreate() {
        InitView();
    }

    @Override
    public void onPause() {
        // Paired with StatService.onResume so page statistics cover the time this fragment is
        // visible.
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        StatService.onResume(this);
        // When the app is exiting, only the superclass runs. Otherwise the host activity is
        // recorded as the top activity, and loading is skipped if a login screen is pending.
        // super.onResume runs on every branch.
        if (UAreIn_Application.isExit())
            super.onResume();
        else {
            UAreIn_Application.mTopActivity = getActivity();
            if (UAreIn_Application.isShowLogin)
                super.onResume();
            else {
                LoadData();
                super.onResume();
            }
        }
    }

    private void InitView() {
    }

    /**
     * Starts the contact request, then fills the views from the values the shared config holds at
     * this moment.
     */
    private void LoadData() {
        run_user_UserLink();
        System.out.println(UAreIn_Application.isExit());
        Base_A.bitmapUtils.display(m_head_iv, Base_A.mUser_Config_O.getHeader_img(),
                Base_A.bigPicDisplayConfig, null);
        m_name_tv.setText(Base_A.mUser_Config_O.getName());
        m_gs_dz_tv.setText(Base_A.mUser_Config_O.getNowlive_city_id_str());
        f_user_home_mail_tv.setText(Base_A.mUser_Config_O.getEmail());
        // Both rows start hidden and their second slots empty, so a list shorter than last time
        // leaves no old numbers showing.
        f_user_home_dh_1_ll.setVisibility(View.GONE);
        f_user_home_dh_2_ll.setVisibility(View.GONE);
        f_user_home_dh_1_dh_2_tv.setText("");
        f_user_home_dh_2_dh_2_tv.setText("");
        if (!JavaUtil.isNull(Base_A.mUser_Config_O.getPhone_list())) {
            // Only sizes 1 to 4 are shown; any other size matches no case and both rows stay
            // hidden. For example, with three numbers A, B and C, case 3 shows row 2 with C and no
            // comma. Case 2 then sets the comma and puts B in row 1 slot 2, and case 1 shows row 1
            // with "A,".
            int mSize = Base_A.mUser_Config_O.getPhone_list().size();
            // The comma goes after a row's first number only when that row also has a second
            // number.
            String mark = "";
            // cases fall through so that every shown phone slot is filled
            switch (mSize) {
                case 4:
                    mark = ",";
                    f_user_home_dh_2_dh_2_tv.setText(Base_A.mUser_Config_O.getPhone_list().get(3).getPhone());
                case 3:
                    f_user_home_dh_2_ll.setVisibility(View.VISIBLE);
                    f_user_home_dh_2_dh_1_tv.setText(Base_A.mUser_Config_O.getPhone_list().get(2).getPhone() + mark);
                case 2:
                    mark = ",";
                    f_user_home_dh_1_dh_2_tv.setText(Base_A.mUser_Config_O.getPhone_list().get(1).getPhone());
                case 1:
                    f_user_home_dh_1_ll.setVisibility(View.VISIBLE);
                    f_user_home_dh_1_dh_1_tv.setText(Base_A.mUser_Config_O.getPhone_list().get(0).getPhone() + mark);
                    break;
            }
        }
    }

    /**
     * 获取联系方式
     */
    private void run_user_UserLink() {
        // Posts the uid to the user-UserLink endpoint with the base parameters that Base_R adds.
        // The reply updates phone and email in the shared config but does not touch any views.
        final String method = "user-UserLink";
        // Shown here; each callback path below hides it again.
        mProgress_Dialog.show();
        String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "uid", Base_A.mUser_Config_O.getUid());
        HttpHelp httpHelp = new HttpHelp();
        httpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // On a network failure, shows the generic network error toast and hides the
                // dialog.
                LogUtils.e("msg ==> " + msg);
                Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
                mProgress_Dialog.hide();

            }

            @Override
            public void onSuccess(ResponseInfo<String> resposnseInfo) {
                LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
                // The raw reply is passed to Base_R.setListener together with the context and
                // dialog. The listener below receives either the result string or an error.
                Base_R.setListener(mContext, mProgress_Dialog, resposnseInfo.result, new Base_R.ResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded with JSONIC; phone and email are read from the list object
                        // inside data.
                        User_Contact_R data = JSON.decode(result, User_Contact_R.class);
                        Base_A.mUser_Config_O.setPhone(data.getData().getList().getPhone());
                        Base_A.mUser_Config_O.setEmail(data.getData().getList().getEmail());
                        mProgress_Dialog.hide();
                    }

                    @Override
                    public void onError(String error, Base_O mbase) {
                        // error can be null, in which case no toast is shown; the dialog is hidden
                        // either way.
                        if (error != null)
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        mProgress_Dialog.hide();
                    }
                });

            }
        });
    }

    @Override
    public void onDestroy() {
        // The dialog was made in onViewCreated and is dismissed here so it does not outlive the
        // fragment.
        mProgress_Dialog.dismiss();
        super.onDestroy();
    }

}
