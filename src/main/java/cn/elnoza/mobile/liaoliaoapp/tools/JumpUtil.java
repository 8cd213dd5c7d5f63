/*
 * Static helpers that decide which screen to open after login and that load and cache the
 * signed-in user's data. getRegisterInfo reads cached registration and login state from SU and
 * opens home, the login screen, a registration step or a gesture verification screen. openHome
 * first makes sure a user detail is cached and fetches it when needed before navigating. The
 * network loads use the app's Retrofit ConfigService through the Arms repository manager, retry up
 * to three times with a two-second delay, and on the main thread save their results through
 * services looked up by ARouter path.
 */
package cn.elnoza.mobile.liaoliaoapp.tools;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.LockerScene;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UserToken;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.entity.RegisterInfoResult;
import com.elravo.liaoliao.login.manager.UserServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

public class JumpUtil {


    /**
     * 打开主页
     */
    public static void openHome(String msgType) {
        // When no token or user is cached, the session is logged out and nothing is opened.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if(userService.getUserInfo()==null||userService.getUserInfo().getUser()==null){
            userService.logOut();
            return;
        }
        //判断是否对个人信息已经初始化
        if(userService.getUserDetail()==null){
            // When the detail is missing, home opens only after the fetch succeeds, inside doNext.
            // If the request still fails after the retries, the error goes to
            // AppErrorHandleSubscriber and home is not opened.
            IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).repositoryManager();
            RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).rxErrorHandler();
            Map<String,Object> infomap = new HashMap<>();
            infomap.put("getAlbum",true);
            repositoryManager.obtainRetrofitService(ConfigService.class)
                    .loadUserDetailSelf(RequestBodyUtil.getRequestBody(infomap))
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserSelfDetail>>(rxErrorHandler) {
                        @Override
                        public void doNext(BaseResponse<UserSelfDetail> response) {
                            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                            userService.saveUserDetail(response.getData());
                            // msgType is captured from the outer call and forwarded in the same
                            // way as on the direct path below.
                            ARouter.getInstance().build("/index/activity").withString("msgType",msgType).navigation();
                        }
                    });
            // This return prevents a second navigation: without it, home would open now and again
            // when the fetch completes.
            return;
        }

        ARouter.getInstance().build("/index/activity").withString("msgType",msgType).navigation();

    }

    /**
     * 加载用户详细信息
     */
     public static void loadUserDetail() {
        // This is the same fetch as in openHome, but it only caches the result, navigates nowhere
        // and gives callers no completion signal.
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).repositoryManager();
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).rxErrorHandler();
        Map<String,Object> infomap = new HashMap<>();
        infomap.put("getAlbum",true);

        repositoryManager.obtainRetrofitService(ConfigService.class)
                .loadUserDetailSelf(RequestBodyUtil.getRequestBody(infomap))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserSelfDetail>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<UserSelfDetail> response) {
                        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                        userService.saveUserDetail(response.getData());
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param activity Activity
     */
    public static void loginWx(Context activity, String appId, String appSecret) {
    }

    /**
     * 登录 IM
     *
     * @param activity Activity
     */
    public static void loginIm(Context activity) {
    }


     public static void loadUserConfig() {
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).repositoryManager();
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).rxErrorHandler();
        // Fetches the referenced-users data with the no-argument request body and saves it through
        // the service at "/app/refuser".
        repositoryManager.obtainRetrofitService(ConfigService.class)
                .loadRefUsers(RequestBodyUtil.getRequestBody())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppErrorHandleSubscriber<BaseResponse<RefUsers>>(rxErrorHandler) {
            @Override
            public void doNext(BaseResponse<RefUsers> refUsersBaseResponse) {
                RefUsersService refUsersService = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
                refUsersService.saveRefUsers(refUsersBaseResponse.getData());
            }
        });

    }

    /**
     * 获取用户注册信息
     *
     */
    public static void getRegisterInfo() {
        // A cached "LoadRegState" JSON with regDone true skips every other check and opens home
        // with an empty msgType.
        String regStateJson = SU.instance().get("LoadRegState");
        if (!TextUtils.isEmpty(regStateJson)) {
            RegisterInfoResult registerResult = GsonUtils.fromJson(regStateJson, RegisterInfoResult.class);
            if (null != registerResult && registerResult.isRegDone()) {
                openHome("");
                return;
            }
        }
        // Without a cached "loginState" the user is sent to the login screen.
        if(TextUtils.isEmpty(SU.instance().get("loginState"))){
            ARouter.getInstance().build("/login/loginActivity").navigation();
            return;
        }
        LoginResult result = GsonUtils.fromJson(SU.instance().get("loginState"),LoginResult.class);

        // A null or empty regStepNew takes the verification path. If fromToVerification("") or
        // verificationState(true) returns true, home opens. Otherwise the gesture lock screen
        // opens with the scene VerificationLocker.
        if (TextUtils.isEmpty(result.getRegStepNew())){

            // The service is cast to the concrete UserServiceImpl because these two checks are
            // called on it, so the object registered at "/login/UserService" must be of that class
            // or the cast throws ClassCastException.
            UserServiceImpl userServiceImpl =  (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
            if (userServiceImpl.fromToVerification("")) {
                openHome("");
                return;
            }
            if (userServiceImpl.verificationState(true)) {
                openHome("");
                return;
            }
            ARouter.getInstance().build("/mine/loginVerificationGesture").withString("scene", LockerScene.VerificationLocker.toString()).navigation();
            return;
        }
        // "Sex" and "Invite" open their own screens, while "Basics", "Details", "LabelsFirst" and
        // "Labels" all open the same complete-info screen. Any other non-empty value falls to
        // default.
        switch (result.getRegStepNew()){
            case "Sex":
                ARouter.getInstance().build("/login/UserSex").navigation();
                break;
            case "Invite":
                ARouter.getInstance().build("/login/inviteCode").navigation();
                break;
            case "Basics":
                //完善资料
                enterCompleteInfo();
                break;
            case "Details":
                //完善资料
                enterCompleteInfo();
                break;
            case "LabelsFirst":
                //完善资料
                enterCompleteInfo();
                break;
            case "Labels":
                //完善资料
                enterCompleteInfo();
                break;
                default:
                    // The default case repeats the checks of the empty-step branch above, so a
                    // change to one of them should be mirrored in the other.
                    UserServiceImpl userServiceImpl =  (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
                    if (userServiceImpl.fromToVerification("")) {
                        openHome("");
                        return;
                    }
        if (userServiceImpl.verificationState(true)) {
            openHome("");
            return;
        }
        ARouter.getInstance().build("/mine/loginVerificationGesture").withString("scene", LockerScene.VerificationLocker.toString()).navigation();
        break;
        }
    }

    /**
     * 完善个人资料
     */
    private static void enterCompleteInfo(){
        // The cached token must hold a user, because getUserInfo().getUser() is dereferenced to
        // pass its sex to the complete-info screen.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        ARouter.getInstance().build("/login/UserCompleteInfo").withString("sex", userService.getUserInfo().getUser().getSex()).navigation();
    }



    /**
     * 跳转到指定个人主页
     * @param userId 用户id
     * @param userSex 用户性别
     * @param userIcon 用户头像
     */
    public static void enterPersonIndex(Context context,int userId, String userSex,String userIcon) {
        // The cached token must be non-null, since it is dereferenced below. For example, with a
        // current user id of 7, userId 7 or 0 opens the user's own page. With userId 9 and a
        // userSex equal to the current user's sex, a toast says same-sex users cannot view each
        // other. Otherwise the profile opens with userId and userIcon.
        UserService serviceProvider = (UserService)ARouter.getInstance().build("/login/UserService").navigation();
        UserToken userToken = serviceProvider.getUserInfo();
        //检查是否为自己  如果是自己 直接打开个人主页
        if (userId == 0 || userToken.getUser() != null && userId == userToken.getUser().getId()) {
            ARouter.getInstance().build("/index/personActivity").navigation();
        } else {
            //判断是否同性
            //如果是同性  直接提示用户
            if (userToken.getUser() != null && userToken.getUser().getSex().equals(userSex)) {
                ToastUtils.showShort("同性之间不能互相查看");
            } else {
                ARouter.getInstance().build("/index/personActivity").withInt("userId",userId).withString("userIcon",userIcon).navigation();
            }

        }


    }

    /**
     * 登录qq
     *
     * @param jsonInfo QQ 登录信息
     */
    public static void loginQq(Context context, JSONObject jsonInfo) {

    }

}
