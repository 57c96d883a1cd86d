/*
 * Shows the current user's card page: name, portrait, job, company, industry, first phone and work
 * place. These come from the local Realm User whose uid matches the app's system config. initView
 * inflates the layout once and wires the buttons; initData then loads the user once per fragment
 * instance, fills the views and keeps them in step through a change listener that destroy removes.
 * The page also opens a cached QR code dialog for the user's link and shows a one-time guide
 * overlay over the send-card button on first login. It reports page start and end to two analytics
 * services.
 */
package com.zg.cq.yhy.uarein.ui.mine.f;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.f.BaseFragment;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.ui.mine.a.business_card.Send_Card_A;
import com.zg.cq.yhy.uarein.ui.mine.a.personal_info.Personal_Info_A;
import com.zg.cq.yhy.uarein.ui.mine.a.setup.Setup_A;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User_Phone;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;
import com.zg.cq.yhy.uarein.utils.tools.QRCodeDialog;
import com.zg.cq.yhy.uarein.widget.scan.decode.decoding.EncodingHandler;

import io.realm.RealmChangeListener;
import io.realm.RealmList;

public class Mine_F extends BaseFragment {
    private static final String TAG = "名片";

    private TextView info_name_tv, info_job_tv, info_address_tv, info_company_tv, info_industry_tv, info_phone_one_one_tv;

    public static String info_header_local;
    private ImageView info_header_iv;

    private QRCodeDialog mQRCodeDialog;//二维码

    /**
     * isPrepared marks that the layout exists, and isLoad that initData has already run. Together
     * with the inherited isVisible, they limit the data load to one pass.
     */
    private boolean isPrepared;
    private boolean isLoad;
    private View inflate;

    private SystemConfig config;
    private User user;

    public Mine_F() {
    }

    @Override
    protected View initView() {
        // The root view is inflated only once and reused when the view is created again, but
        // findView and setListener run every time and rebind the same widgets.
        if (null == inflate) {
            inflate = View.inflate(getActivity(), R.layout.f_mine, null);
            isPrepared = true;
            isVisible = true;
        }
        findView();
        setListener();
        return inflate;
    }

    @Override
    protected void initData() {
        // The load runs only after the layout exists and while the page is visible, and only once
        // per fragment instance.
        if (isPrepared && isVisible && !isLoad) {
            initGuide();
            config = MainApplication.systemConfig;
            // user stays null when no stored User has the config's uid. The views then keep their
            // layout text and no listener is added.
            user = realm.where(User.class).equalTo("uid", config.getUid()).findFirst();

            if (null != user) {
                user.addChangeListener(new RealmChangeListener<User>() {
                    @Override
                    public void onChange(User element) {
                        //每当数据更改时就会调用此方法
                        LogUtils.i("---------------我的页面  个人信息栏缓存数据更新------------");
                        user = element;
                        setInfoData(user);
                    }
                });
            }
            // Called directly once because the listener fires only on later changes, not for data
            // already stored.
            setInfoData(user);

            isLoad = true;
        }
    }

    private void initGuide() {
        if (Login_Params.is_first_login()) {
            final View send_card_parent = inflate.findViewById(R.id.f_mine_center);
            final View send_card_btn = inflate.findViewById(R.id.f_mine_send_card_ll);
            //等待加载完毕后再显示引导动画
            send_card_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // removeOnGlobalLayoutListener needs API 16, hence the target annotation.
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    int width = send_card_btn.getWidth();
                    int height = send_card_btn.getHeight();
                    float x = send_card_btn.getX();
                    // The button's Y is relative to its parent, so the parent's Y is added to
                    // place the guide in the parent's coordinates. For example, a parent at 300
                    // and a button at 40 give 340.
                    float y = send_card_parent.getY() + send_card_btn.getY();

                    showGuide(width, height, x, y);

                    // The listener removes itself after the first layout pass, so the guide is
                    // shown once rather than on every layout.
                    send_card_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void findView() {
        if (null != inflate) {
            info_header_iv = (ImageView) inflate.findViewById(R.id.f_mine_info_header_iv);
            info_name_tv = (TextView) inflate.findViewById(R.id.f_mine_info_name_tv);
            info_job_tv = (TextView) inflate.findViewById(R.id.f_mine_info_job_tv);
            info_address_tv = (TextView) inflate.findViewById(R.id.f_mine_info_address_tv);
            info_company_tv = (TextView) inflate.findViewById(R.id.f_mine_info_company_tv);
            info_industry_tv = (TextView) inflate.findViewById(R.id.f_mine_info_industry_tv);
            info_phone_one_one_tv = (TextView) inflate.findViewById(R.id.f_mine_info_phone_one_one_tv);
        }
    }

    public void setListener() {
        inflate.findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), Personal_Info_A.class), 10000);
            }
        });

        //我的二维码
        inflate.findViewById(R.id.f_mine_qr_code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRQCode();
            }
        });

        //发送名片
        inflate.findViewById(R.id.f_mine_send_card_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), Send_Card_A.class), 10000);
            }
        });

        //设置
        inflate.findViewById(R.id.f_mine_setup_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(UIUtils.getActivity(), Setup_A.class), 10000);
            }
        });
    }

    /**
     * 展示我的二维码
     */
    private void showRQCode() {
        try {
            // The dialog and its bitmap are built on first use and reused afterwards, so the QR
            // image and name reflect the state at that first call.
            if (null != mQRCodeDialog) {
                mQRCodeDialog.show();
            } else {
                //生成二维码图片并设置到dialog中
                mQRCodeDialog = new QRCodeDialog(getActivity());

                // The encoded text is the H5 URL with the config uid appended.
                String title = NetAction.getH5Url();
                mQRCodeDialog.setmBitmap(EncodingHandler.createQRCode(getResources(), title + MainApplication.systemConfig.getUid(), 400));
                // The name is set only when initData loaded user.
                if (null != user) {
                    mQRCodeDialog.setName(user.getName());
                }

                mQRCodeDialog.show();
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示发送名片引导页
     *
     * @param width  发送名片按钮的宽度
     * @param height 发送名片按钮的高度
     * @param x      发送名片按钮的x坐标
     * @param y      发送名片按钮的y坐标
     */
    private void showGuide(int width, int height, float x, float y) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_f_mine_guide, null);
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        dialog.show();

        //设置布局宽高
        inflate.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        inflate.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        //设置点击区域 大小/坐标
        View guide_area = inflate.findViewById(R.id.guide_area);
        guide_area.setY(y);
        // The tap area is the button height plus 100. For example, a 120-pixel button gives a
        // 220-pixel area starting at the button's y.
        guide_area.getLayoutParams().height = 100 + height;

        //设置点击区域 悬浮文字块
        View guide_v = inflate.findViewById(R.id.guide_v);
        guide_v.getLayoutParams().height = height;

        //设置提示图片的位置
        View guide_iv = inflate.findViewById(R.id.guide_iv);
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) guide_iv.getLayoutParams();  //取控件当前的布局参数
        // The hint image is raised by a quarter of the button height and kept half the button
        // width from the right edge. For example, width 400 and height 120 give a top margin of
        // -30 and a right margin of 200.
        lp2.setMargins(0, -height / 4, width / 2, 0);

        //点击消失
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setInfoData(User user) {
        if (null != user) {
            info_name_tv.setText(user.getName());

            //设置我的头像
            ImageOperater.showHeaderImg_without_onLoading(user.getHeader_img(), info_header_iv);

            //设置我的职业
            info_job_tv.setText(getResources().getString(R.string.app_mine_position_blank));
            // Each field first gets its blank placeholder text and is overwritten only when the
            // user's value passes JavaUtil.isNull, so text from an earlier update never remains.
            if (!JavaUtil.isNull(user.getCalling_str())) {
                info_job_tv.setText(user.getCalling_str());
            }

            //设置我的公司
            info_company_tv.setText(getResources().getString(R.string.app_mine_company_blank));
            if (!JavaUtil.isNull(user.getCompany_name())) {
                info_company_tv.setText(user.getCompany_name());
            }

            //设置我的行业
            info_industry_tv.setText(getResources().getString(R.string.app_mine_industry_blank));
            if (!JavaUtil.isNull(user.getIndustry_str())) {
                info_industry_tv.setText(user.getIndustry_str());
            }

            //设置首要电话
            info_phone_one_one_tv.setText(getResources().getString(R.string.app_mine_phone_blank));

            RealmList<User_Phone> phone_list = user.getPhone_list();
            if (!JavaUtil.isNull(phone_list)) {
                // Only the first phone is shown. A null first entry shows an empty string instead
                // of the placeholder.
                String s = phone_list.get(0) == null ? "" : phone_list.get(0).getPhone();
                info_phone_one_one_tv.setText(s);
            }

            //设置我的工作地点
            info_address_tv.setText(getResources().getString(R.string.app_mine_work_place_blank));

            if (!JavaUtil.isNull(user.getNowlive_city_id_str())) {
                info_address_tv.setText(user.getNowlive_city_id_str());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same TAG, so both analytics services can
        // pair the two calls.
        StatService.onPageStart(getActivity(), Mine_F.TAG);
        MobclickAgent.onPageStart(Mine_F.TAG);

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), Mine_F.TAG);
        MobclickAgent.onPageEnd(Mine_F.TAG);
    }

    @Override
    protected void destroy() {
        if (null != user) {
            // Removing the listeners stops Realm updates from reaching the views of a destroyed
            // page.
            user.removeChangeListeners();
        }
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {
        LogUtils.i("-----------------我的页面 缓存system数据更新-------------------");

        if (null != element) {
            if (JavaUtil.isNull(element.getUid()) || JavaUtil.compareStr(config.getUid(), element.getUid())) {

            }
        }
    }
}
