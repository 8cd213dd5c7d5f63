/*
 * Performs process-wide startup through the AppLifecycles hooks. attachBaseContext installs
 * MultiDex, and onCreate then sets up screen adaptation, routing, storage, IM, the image viewer,
 * analytics and sharing, the RxJava error handler and the database. ARouter.init must run before
 * every route lookup, including the service lookups inside the foreground/background listener.
 * That listener and the static mBackTime decide when a returning logged-in user is sent to gesture
 * verification.
 */
package com.elravo.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dbflow5.config.FlowConfig;
import com.dbflow5.config.FlowManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.LogUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.elravo.base.base.LockerScene;
import com.elravo.base.router.provider.ImService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AliyunUtil;
import com.elravo.base.utils.AppFrontBackHelper;
import com.elravo.base.utils.SharePreferenceUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import iknow.android.utils.BaseUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;
import me.jessyan.autosize.utils.ScreenUtils;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

public class AppLifecyclesImpl implements AppLifecycles {
    /**
     * Milliseconds of the last move to background made while a user was logged in and not in
     * verification. It stays 0 until then, which onFront treats as no background visit yet.
     */
    public static long mBackTime;

    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);  // 这里比 onCreate 先执行,用于 MultiDex 初始化
    }

    @Override
    public void onCreate(Application application) {
        long startTime = System.currentTimeMillis();

        AutoSize.initCompatMultiProcess(application);
        AutoSize.checkAndInit(application);
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    // Screen size is re-read from the activity before every adaptation, so a
                    // rotated or resized window is adapted against its current width and height.
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                })
                .setLog(false);
        customAdaptForExternal();
        ARouter.init(application); // 尽可能早，推荐在Application中初始化
        AliyunUtil.initOss(application);
        ((ImService) ARouter.getInstance().build("/im/imService").navigation()).initIm();
        Mojito.initialize(new GlideImageLoader(application, null), new SketchImageLoadFactory());
        initUmeng(application);

        // Measures only the steps above; the error handler, listener, BaseUtils and database setup
        // below are not counted.
        LogUtils.debugInfo("===spaceTime" + (System.currentTimeMillis() - startTime));
        // With a global handler set, errors RxJava cannot deliver to a subscriber are logged here
        // instead of being rethrown to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler((throwable -> {
            throwable.printStackTrace();
            LogUtils.debugInfo("MyApplication setRxJavaErrorHandler " + throwable.getMessage());
        }));

        AppFrontBackHelper helper = new AppFrontBackHelper();
        //在Application里注册前后台切换监听
        helper.register(application, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //应用切到前台
                //在后台停留超过一分钟时要求手势验证
                LogUtils.debugInfo("onFront  == time  = " + System.currentTimeMillis());
                UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                // Only a logged-in user for whom fromToVerification("") is false is asked to
                // verify again.
                if (service.isUserLogin() && !service.fromToVerification("")) {
                    // mBackTime is 0 until the first qualifying onBack, so the first launch never
                    // triggers verification. Example: background at 1,000,000 ms and front at
                    // 1,061,000 ms gives 61,000 ≥ 60,000, so the gesture screen opens; front at
                    // 1,030,000 gives 30,000 and nothing happens.
                    if (mBackTime > 0) {
                        long interval = 60 * 1000;
                        if (System.currentTimeMillis() - mBackTime >= interval) {
                            ARouter.getInstance().
                                    build("/mine/loginVerificationGesture")
                                    .withString("scene", LockerScene.VerificationLockerNoJump.toString())
                                    .navigation();
                        }
                    }
                }
            }

            @Override
            public void onBack() {
                //应用切到后台
                //后台时记录切到后台的时间点
                UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                if (service.isUserLogin() && !service.fromToVerification("")) {
                    // Uses the same condition as onFront; when it fails, the earlier timestamp is
                    // kept.
                    mBackTime = System.currentTimeMillis();
                }
                LogUtils.debugInfo("onback  == time  = " + mBackTime);
            }
        });

        BaseUtils.init(application);
        // openDatabasesOnInit makes FlowManager open the databases during init rather than on
        // first access.
        FlowConfig flowConfig = FlowConfig.Companion.builder(application).openDatabasesOnInit(true).build();
        FlowManager.init(flowConfig);
    }

    @Override
    public void onTerminate(Application application) {

    }


    /**
     * preInit runs on every start, but full init and the share platform keys are applied only once
     * a non-zero "privacy_time" has been stored. The channel is read with Walle and falls back to
     * "Melo" when empty.
     */
    private void initUmeng(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", null);
        UMConfigure.setLogEnabled(false);
        //获取隐私政策的返回值
        if (SharePreferenceUtils.getInt(context, "privacy_time") != 0) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY",
                    TextUtils.isEmpty(WalleChannelReader.getChannel(context))
                            ? "Melo"
                            : WalleChannelReader.getChannel(context),
                    1, "");
            //微信 appid appsecret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            // Provider authorities are built from the package name: the first two platforms use
            // ".UMFileprovider" and the last uses ".fileprovider".
            PlatformConfig.setWXFileProvider(context.getPackageName() + ".UMFileprovider");

            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setQQFileProvider(context.getPackageName() + ".UMFileprovider");
            //新浪微博 appkey appsecret
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
            PlatformConfig.setSinaFileProvider(context.getPackageName() + ".fileprovider");
        }
    }


    /**
     * Registers an ExternalAdaptInfo of (true, 400) for BaseActivity in AutoSize's external adapt
     * manager, so that activity is adapted by this entry rather than the app-wide default.
     */
    private void customAdaptForExternal() {
        // 通过这种方式给 Activity 配置不同的设计图尺寸
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addExternalAdaptInfoOfActivity(BaseActivity.class, new ExternalAdaptInfo(true, 400));
    }

}
