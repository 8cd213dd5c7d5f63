/*
 * Entry login screen: a three-page banner with its own dot row, a scrolling RecyclerView, WeChat,
 * QQ and phone login buttons, and agreement links opened through an ARouter web route. On first
 * run a privacy dialog that cannot be dismissed asks for consent; agreeing stores flags and
 * requests the phone-state permission to read the OAID, declining closes the screen. A login tap
 * first calls the presenter's activeReport, and its acitonSuccess callback then starts WeChat or
 * QQ login or opens phone login. WeChat and QQ results come back through an EventBus event and
 * listener and go to the presenter.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.WxBean;
import com.elravo.base.login.LoginUtil;
import com.elravo.base.login.QqLogin;
import com.elravo.base.utils.DeviceIdUtils;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.TextUtil;
import com.elravo.liaoliao.login.R;
import com.elravo.liaoliao.login.R2;
import com.elravo.liaoliao.login.di.component.DaggerLoginFirstComponent;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.presenter.LoginFirstPresenter;
import com.elravo.liaoliao.login.mvp.ui.adapter.LoginBannerAdapter;
import com.elravo.liaoliao.login.mvp.ui.adapter.SplashAdapter;
import com.elravo.liaoliao.login.view.ScollLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class LoginFirstActivity extends AppBaseActivity<LoginFirstPresenter> implements LoginFirstContract.View,
        View.OnClickListener {

    @BindView(R2.id.iv_login_chat)
    ImageView ivChat;
    @BindView(R2.id.iv_login_qq)
    ImageView ivQq;
    @BindView(R2.id.iv_login_phone)
    ImageView ivPhone;
    @BindView(R2.id.iv_gif)
    ImageView ivProgress;
    @BindView(R2.id.rv_login)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_login_phone)
    View tv_login_phone;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.indicator)
    LinearLayout indicator;
    /**
     * Filled by initBanner with three images and three colours; dot count follows
     * bannerElementList but page index math uses bannerBgList's size, so both lists must keep the
     * same length.
     */
    private List<Integer> bannerBgList;
    private List<Integer> bannerElementList;
    // 记录上一次的位置
    private int lastPosition = 0;
    // 指示器图片集合
    private List<ImageView> indicatorImages = new ArrayList<>();
    // 指示器选中 ID
    private int mIndicatorSelectedResId = R.drawable.login_login_banner_select;
    // 指示器未选中 ID
    private int mIndicatorUnselectedResId = R.drawable.login_login_banner_unselect;

    /**
     * Builds the component with the app component and this view and injects this activity;
     * mPresenter, used by the click handlers and callbacks below, comes from this injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginFirstComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_login_first;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initBanner();
        // On first launch the privacy dialog asks for consent; agreeing sets privacy_time and
        // first_open and asks for the phone-state permission.
        initPrivacy();
        initRy();
        initAnimation(ivPhone, ivProgress);
    }

    private void initRy() {
        mRecyclerView.setAdapter(new SplashAdapter(this));
        mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(this));
        // Scrolls toward position Integer.MAX_VALUE / 2, that is 1073741823; how far it really
        // moves depends on the item count SplashAdapter reports and on how
        // ScollLinearLayoutManager scrolls.
        mRecyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
    }

    private void initBanner() {
        bannerElementList = new ArrayList<>();
        bannerBgList = new ArrayList<>();
        bannerElementList.add(R.drawable.login_banner_first);
        bannerElementList.add(R.drawable.login_banner_sec);
        bannerElementList.add(R.drawable.login_banner_three);
        bannerBgList.add(getResources().getColor(R.color.app_login_banner_bg_1));
        bannerBgList.add(getResources().getColor(R.color.app_login_banner_bg_2));
        bannerBgList.add(getResources().getColor(R.color.app_login_banner_bg_3));
        LoginBannerAdapter loginBannerAdapter = new LoginBannerAdapter(bannerElementList);
        loginBannerAdapter.addColorBg(bannerBgList);
        // The dots must exist before the banner starts, because onPageSelected indexes
        // indicatorImages directly and would fail on an empty list.
        initIndicator();
        banner.addBannerLifecycleObserver(this)
                .setAdapter(loginBannerAdapter)
                .setIndicatorPageChange().start();
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Resets the previous dot and highlights the new one; each index goes through (p +
            // size) % size, so with three pages position 4 gives (4 + 3) % 3 = 1 and position -1
            // gives 2, keeping out-of-range positions on a real dot.
            @Override
            public void onPageSelected(int position) {
                // 切换指示器前回到未选中状态
                indicatorImages.get(
                        (lastPosition + bannerBgList.size()) % bannerBgList.size()
                ).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get(
                        (position + bannerBgList.size()) % bannerBgList.size()
                ).setImageResource(mIndicatorSelectedResId);
                // Remembered so the next page change knows which dot to reset; initIndicator also
                // reads it to pick the first highlighted dot.
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPrivacy() {
        // setClickText calls are nested, so the innermost span is applied first; the offsets are
        // character indices into the concatenated text, so any wording change before them moves
        // which characters act as links.
        SpannableString msp = TextUtil.setClickText(TextUtil.setClickText(TextUtil.setClickText("我们非常重视保护您的个人信息和隐私，请您认真阅读并理解" + "《用户服务协议》" + "和" + "《隐私政策》" + "，以了解我们是如何规范地收集和使用您的个人信息。点击同意即表示您已阅读并同意前述协议及以下约定。" +
                "\n" + "1. 为了保障您的账号安全和平台运营安全，我们将申请使用设备信息权限和存储权限，收集并缓存设备信息及日志信息。" +
                "\n" + "2.  为您使用内容发布服务时，我们可能申请相册、摄像头、麦克风权限。" +
                "\n" + "3.  为了向您推荐附近用户、显示距离，浏览同城动态或在您发布动态中显示位置信息，我们可能会申请位置权限。" +
                "\n" + "4.  您可以在您手机中的系统设置中查看和管理上述权限，如您拒绝授权或者取消授予上述权限或个人信息，会使我们无法为您提供该权限对应的服务，但不会影响您正常使用基本功能。", 27, 35, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startWeb("用户服务协议", "https://h5.sample.example/agreement/user-agreement.html");
            }

            // Does not call super, so the link text is only recoloured with colorPrimary and gets
            // no default underline or link colour.
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        }), 36, 42, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startWeb("隐私政策", "https://h5.sample.example/agreement/privacy.html");
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        }), 42, 42, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        // The dialog appears only while privacy_time is 0. Agreeing sets privacy_time and
        // first_open and asks for the permission.
        if (SharePreferenceUtils.getInt(this, "privacy_time") == 0) {
            // Subclassed only to hook onCreate, where tvContent exists and can be given a movement
            // method.
            CustomPopup customPopup = new CustomPopup(this) {
                @Override
                protected void onCreate() {
                    super.onCreate();
                    // Without LinkMovementMethod the ClickableSpans in the content would draw but
                    // never receive taps.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            };
            ((CustomPopup) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(customPopup))
                    .setLayOutId(R.layout.app_dialog_privacy)
                    .setConfirmBackgroundColor(R.drawable.base_shape_grad_theme_4dp)
                    .setConfirmText("同意")
                    .setTitleText("用户协议与隐私政策")
                    .setContent(msp)
                    .setCuListener(new CustomPopup.CuListener() {
                        @Override
                        public void confirm(CustomPopup popup) {
                            popup.dismiss();
                            SharePreferenceUtils.save(LoginFirstActivity.this, "privacy_time", 1);
                            SharePreferenceUtils.save(LoginFirstActivity.this, "first_open", true);
                            requestPermission();
                        }

                        @Override
                        public void cancel(CustomPopup popup) {
                            // Declining closes the screen without writing privacy_time, so the
                            // dialog appears again on the next launch.
                            popup.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Called from the dialog's confirm; the granted flag passed to the subscriber is ignored and
     * the permission state is re-read with isGranted instead.
     */
    public void requestPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or
        // Fragment instance
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
            // 用户已经同意该权限
            if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                // Only a non-empty OAID is stored: the raw value under device_id and the result of
                // DeviceIdUtils.getOaid under device_oaid, both through SU's shared instance.
                UMConfigure.getOaid(Utils.getApp(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        if (!TextUtils.isEmpty(oaid)) {
                            SU.instance().set("device_id", oaid);
                            SU.instance().set("device_oaid", DeviceIdUtils.getOaid(oaid));
                        }
                    }
                });
            }
        });

    }

    /**
     * Rebuilds the dot row from scratch, clearing both the list and the container so a repeated
     * call does not stack duplicates; one dot per banner image, with the dot at lastPosition
     * selected.
     */
    private void initIndicator() {
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < bannerElementList.size(); i++) {
            ImageView bannerDotView = new ImageView(this);
            bannerDotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // LayoutParams margins are in pixels, so this 8 is not scaled for screen density.
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            if (i == lastPosition) {
                bannerDotView.setImageResource(mIndicatorSelectedResId);
            } else {
                bannerDotView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(bannerDotView);
            indicator.addView(bannerDotView, layoutParams);
        }

    }

    /**
     * WeChat and QQ taps only report the login type; the platform login starts later in
     * acitonSuccess once the presenter answers. The agreement and rule links open web pages
     * directly.
     */
    @OnClick({R2.id.iv_login_chat, R2.id.iv_login_qq, R2.id.tv_login_agreements, R2.id.tv_login_privacy, R2.id.tv_login_rule, R2.id.llLogin})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_login_chat) {
            mPresenter.activeReport("wx");
        } else if (view.getId() == R.id.iv_login_qq) {
            mPresenter.activeReport("qq");
        } else if (view.getId() == R.id.tv_login_agreements) {
            startWeb("用户服务协议", "https://h5.sample.example/agreement/user-agreement.html");
        } else if (view.getId() == R.id.tv_login_privacy) {
            startWeb("隐私政策", "https://h5.sample.example/agreement/privacy.html");
        } else if (view.getId() == R.id.tv_login_rule) {
            startWeb("平台行为规范", "https://h5.sample.example/agreement/behavior-standard.html");
        } else if (view.getId() == R.id.llLogin) {
            // Only the phone path checks connectivity; it hides the phone icon and label and
            // starts the loading animation before reporting, and acitonSuccess stops the
            // animation.
            if (DeviceUtils.hasInternet(this)) {
                //手机登录
                ivPhone.setVisibility(View.GONE);
                tv_login_phone.setVisibility(View.GONE);
                openAnimation();
                mPresenter.activeReport("phone");
            } else {
                showMessage("请检查网络是否可用");
            }
        }
    }


    /**
     * Opens the in-app web page at the ARouter path /login/base_web, passing url and title as
     * string extras.
     */
    private void startWeb(String title, String url) {
        ARouter.getInstance().build("/login/base_web")
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    /**
     * Receives QQ login callbacks; it is handed to QqLogin in acitonSuccess and to Tencent in
     * onActivityResult, so both must use this same instance.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o != null) {
                // A null result is ignored; any non-null result is cast to JSONObject, so another
                // type would throw ClassCastException here.
                mPresenter.loginQq((JSONObject) o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtils.debugInfo("===" + GsonUtils.toJson(uiError));
        }

        @Override
        public void onCancel() {
            LogUtils.debugInfo("===onLoginCancel");
        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ login result comes back as an activity result; without this call the listener
        // above would never be notified.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The WeChat flow delivers its authorisation code as an EventBus event tagged wx_success; only
     * the code is passed to the presenter.
     */
    @Subscriber(tag = "wx_success")
    public void onWxSuccess(WxBean bean) {
        mPresenter.loginWx(bean.getCode());
    }

    /**
     * 登录结果
     * @param loginResult
     */
    @Override
    public void loginResultSuccess(LoginResult loginResult) {
        // Handling of a successful login is delegated entirely to LoginResultHandler with this
        // activity as context.
        LoginResultHandler.handle(this, loginResult);
    }

    @Override
    public void acitonSuccess(String loginType) {
        // The animation is stopped first, whatever the login type.
        closeAnimation();
        // loginType must be non-null. wx and qq start the platform login; any other value opens the
        // phone login screen and closes this one.
        if (loginType.equals("wx")) {
            LoginUtil.loginWX(this);
        } else if (loginType.equals("qq")) {
            QqLogin.getInstance().login(this, listener);
        } else {
            ARouter.getInstance().build("/login/loginActivity").navigation();
            finish();
        }
    }
}
