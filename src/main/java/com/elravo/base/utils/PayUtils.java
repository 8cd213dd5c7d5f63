/*
 * Creates payment orders on the server, starts WeChat Pay or Alipay with the signed data it
 * returns, and later queries an order's status. createOrder runs its request through doSub, which
 * adds a loading dialog, main-thread delivery and retries. On a successful order it reports a
 * submit event, posts the trade number on the event bus and then hands off to the chosen payment
 * app. loadOrder queries by trade number and, when the status is "Succ", posts a recharge event
 * and reports a finish event.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.AliOrderBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.OrderStatusBean;
import com.elravo.base.entity.UserToken;
import com.elravo.base.entity.WxOrderBean;
import com.elravo.base.router.provider.UserService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * 功能:支付相关
 * 注意:
 * 0支付宝
 * 1微信
 */

public class PayUtils {

    /**
     * Values for createOrder's payType; any other value sends no request at all.
     */
    public static final int PAY_TYPE_ALI = 0;//支付宝
    public static final int PAY_TYPE_WX = 1;//微信

    /**
     * 上报提交支付埋点
     *
     * @param context 上下文
     * @param params  下单参数
     * @param orderId 订单号
     */
    public static void upMobclick(Context context, Map<String, Object> params, String orderId) {
        // Looks up the user service by route to tag the event with the current user's id; item and
        // amount come from the order params under "scene" and "feeFen", so a missing key puts null
        // into the map.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserToken.UserBean userBean = userService.getUserInfo().getUser();
        Map map = new HashMap<>();
        map.put("userid", userBean.getId() + "");
        map.put("orderid", orderId);
        map.put("item", params.get("scene"));
        map.put("amount", params.get("feeFen"));
        MobclickAgent.onEvent(context, "__submit_payment", map);
    }


    /**
     * 查询订单状态
     */
    public static void loadOrder(final Context mContext, String outTradeNo) {
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager();//用于管理网络请求层,以及数据缓存层
        RxErrorHandler mErrorHandler = ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler();
        ConfigService viewService = repositoryManager.obtainRetrofitService(ConfigService.class);

        Map<String, Object> params = new HashMap<>();
        params.put("outTradeNo", outTradeNo);
        // Unlike createOrder, this request skips doSub, so no loading dialog is shown; it still
        // retries a failed call up to 3 times, 2 seconds apart, before the error handler sees it.
        viewService.loadOrder(RequestBodyUtil.getRequestBody(params)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                retryWhen(new RetryWithDelay(3, 2)).
                subscribe(new AppErrorHandleSubscriber<BaseResponse<OrderStatusBean>>(mErrorHandler) {
                    // Each response posts "user_order_success" so listening screens refresh
                    // whatever the status; only status "Succ" goes on to the recharge event and
                    // the finish-payment report.
                    @Override
                    public void doNext(BaseResponse<OrderStatusBean> response) {
                        //通知首页等界面更新数据
                        EventBus.getDefault().post("", "user_order_success");
                        //查询订单状态成功  上报埋点
                        if ("Succ".equals(response.getData().getStatus())) {
                            //充值成功通知
                            EventBus.getDefault().post(response.getData().getScene().toString(), "user_recharge_success");
                            //上报埋点
                            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                            // The finish event uses the package name and fee from the server's
                            // order record, not the params sent when the order was created.
                            UserToken.UserBean userBean = userService.getUserInfo().getUser();
                            Map map = new HashMap<>();
                            map.put("userid", userBean.getId() + "");
                            map.put("orderid", outTradeNo);
                            map.put("item", response.getData().getPkgName());
                            map.put("amount", response.getData().getPkgFen());
                            MobclickAgent.onEvent(mContext, "__finish_payment", map);
                        }
                    }
                });
    }


    /**
     * 创建订单
     */
    public static void createOrder(final Context mContext, final Map<String, Object> params, int payType) {

        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager();//用于管理网络请求层,以及数据缓存层
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler();
        ConfigService viewService = repositoryManager.obtainRetrofitService(ConfigService.class);

        // Both branches follow the same order: check isSucc, report the submit event, post the
        // trade number, record the expiry, then open the payment app.
        if (payType == PAY_TYPE_WX) {
            doSub(mContext, viewService.createWxpayOrder(RequestBodyUtil.getRequestBody(params))).

                    subscribe(new AppErrorHandleSubscriber<BaseResponse<WxOrderBean>>(rxErrorHandler) {
                        @Override
                        public void doNext(BaseResponse<WxOrderBean> response) {

                            WxOrderBean orderBean = response.getData();
                            // A refused order shows the server's message and stops before any
                            // report, event or payment request.
                            if (!orderBean.isSucc()) {
                                ToastUtils.showShort(orderBean.getMsg());
                                return;
                            }
                            //上报埋点
                            upMobclick(mContext, params, orderBean.getOutTradeNo());
                            // Posts the new trade number under the same tag that loadOrder posts
                            // with an empty string, so subscribers see both kinds of value.
                            EventBus.getDefault().post(orderBean.getOutTradeNo(), "user_order_success");
                            //保存会员过期时间
                            SU.instance().set("mem_expire", orderBean.getMemExpire());
                            IWXAPI iwxapi = null;
                            // Created with a null app id, so the request relies on the appId
                            // registered next, which comes from the same order response as
                            // req.appId.
                            iwxapi = WXAPIFactory.createWXAPI(mContext, null);
                            iwxapi.registerApp(orderBean.getAppId()); //注册服务端返回的appId后再调起微信支付
                            PayReq req = new PayReq();
                            // All request fields, the signature included, are copied as-is from
                            // the server's order; the client computes no signature itself.
                            req.appId = orderBean.getAppId();
                            req.nonceStr = orderBean.getNonceStr();// 随机字符串
                            req.packageValue = orderBean.getPackageX();
                            req.partnerId = orderBean.getPartnerId();
                            req.prepayId = orderBean.getWxUniPrePayId();//预付单号
                            req.timeStamp = orderBean.getTimeStamp();
                            req.sign = orderBean.getPaySign();

                            // Only hands the request to WeChat; the payment result is not handled
                            // in this class.
                            iwxapi.sendReq(req);
                        }
                    });


        } else if (payType == PAY_TYPE_ALI) {
            doSub(mContext, viewService.createAlipayOrder(RequestBodyUtil.getRequestBody(params))).

                    subscribe(new AppErrorHandleSubscriber<BaseResponse<AliOrderBean>>(rxErrorHandler) {
                        @Override
                        public void doNext(BaseResponse<AliOrderBean> response) {

                            final AliOrderBean data = response.getData();
                            if (!data.isSucc()) {
                                ToastUtils.showShort(data.getMsg());
                                return;
                            }
                            //上报埋点
                            upMobclick(mContext, params, data.getOutTradeNo());
                            EventBus.getDefault().post(data.getOutTradeNo(), "user_order_success");
                            SU.instance().set("mem_expire", data.getMemExpire());
                            //阿里支付逻辑
                            Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread and the result map is observed on the main thread;
                                    // the context must be an Activity or this cast throws
                                    // ClassCastException.
                                    PayTask alipay = new PayTask((Activity) mContext);
                                    Map<String, String> result = alipay.payV2(data.getRespBody(), false);
                                    e.onNext(result);
                                    e.onComplete();
                                }
                            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppErrorHandleSubscriber<Map<String, String>>(rxErrorHandler) {
                                @Override
                                public void doNext(Map<String, String> result) {
                                    String resultStatus = result.get("resultStatus");
                                    // A missing or empty resultStatus is treated as "4000", so it
                                    // shows the payment error toast instead of reaching parseInt
                                    // empty.
                                    if (resultStatus == null || resultStatus.length() <= 0) {
                                        resultStatus = "4000";
                                    }
                                    int resultType = Integer.parseInt(resultStatus);
                                    // Only these four codes show a toast; any other, for example
                                    // "9000" parsed to 9000, matches no case and the method ends
                                    // silently.
                                    switch (resultType) {
                                        case 4000:
                                            // 订单支付失败
                                            ToastUtils.showShort("支付出错");
                                            break;
                                        case 5000:
                                            // 重复请求
                                            ToastUtils.showShort("重复请求");
                                            break;
                                        case 6001:
                                            // 用户中途取消
                                            ToastUtils.showShort("取消支付");
                                            break;
                                        case 6002:
                                            // 网络连接出错
                                            ToastUtils.showShort("网络连接出错");
                                            break;
                                    }
                                }
                            });

                        }
                    });
        }


    }


    /**
     * Used by createOrder: the request runs on the io scheduler, a loading dialog opens on
     * subscribe, failures are retried up to 3 times with a 2-second delay, results arrive on the
     * main thread, and the dialog is dismissed after success or the final error.
     */
    public static <T> Observable<BaseResponse<T>> doSub(Context context, Observable<BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so this runs on the thread that
                        // calls subscribe; callers must subscribe from the main thread and pass an
                        // Activity, or the cast throws ClassCastException.
                        LoadingUtil.showDialog((Activity) context);
                    }
                }).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the subscriber's onComplete or onError on the main thread, so
                        // the dialog closes only once the last retry has finished.
                        LoadingUtil.disMiss();
                    }
                });
    }
}
