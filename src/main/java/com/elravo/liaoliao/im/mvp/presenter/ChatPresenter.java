/*
 * Drives the chat screen: uploads picked images and videos to OSS, registers them with the backend
 * and builds custom chat messages, and relays red packet, WeChat-contact, identity, fire-eye and
 * gift requests to the view. Every network call goes through mModel, is wrapped by the base
 * class's doSub and ends in an AppErrorHandleSubscriber built on mErrorHandler, whose doNext
 * forwards the payload to a single mRootView method. Media sending runs in two steps, upload first
 * and backend registration second, either chained in one Observable (addMedia) or nested in the
 * upload callback (addBarMessage). Several flows read the logged-in user from the UserService
 * found by ARouter, so they expect a user to be signed in.
 */
package com.elravo.liaoliao.im.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.base.AuthenticationScene;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.PureMedias;
import com.elravo.base.entity.PushMediaBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AliyunUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.liaoliao.im.bean.FireEyeInfoBean;
import com.elravo.liaoliao.im.bean.RedPacketOpenBean;
import com.elravo.liaoliao.im.bean.SyncRedPacketsBean;
import com.elravo.liaoliao.im.mvp.contract.ChatContract;
import com.elravo.liaoliao.im.tim.MessageTypeUtil;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgMedia;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgMediaBar;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.ypx.imagepicker.bean.ImageItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ChatPresenter extends AppBasePresenter<ChatContract.Model, ChatContract.View> {
    /**
     * Injected by the DI framework after construction; mErrorHandler is handed to every subscriber
     * created below, so it must be set before any request method is called.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public ChatPresenter(ChatContract.Model model, ChatContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base cleanup first, then drops the injected references; a subscriber created after
     * this point would receive a null error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Uploads one picked item, registers it as a media record and, if the backend accepts it,
     * passes the original message and a new custom media message to the view through sendMSG.
     */
    public void addMedia(MessageInfo info,ImageItem bean, boolean isBar) {
        // flatMap starts the registration only after the upload Observable emits, so the backend
        // is given a URL that already points to the uploaded file; the registration fields are
        // copied from the PushMediaBean that upSingleImage prepared, with a fixed coin count of 0.
        Observable<BaseResponse<MediaAddBean>> addMediaObservable = upSingleImage(bean, "Dlg", isBar)
                .flatMap(pushMediaBean -> {

                    Map<String, Object> params = new HashMap<>();
                    params.put("url", pushMediaBean.getUrl());
                    params.put("cate", pushMediaBean.getCate());
                    params.put("env", "Dlg");
                    params.put("cdt", pushMediaBean.getCdt());
                    params.put("coinNum", 0);
                    params.put("h", pushMediaBean.getH());
                    params.put("w", pushMediaBean.getW());

                    return mModel.addMedia(params);
                });

        doSub(addMediaObservable, false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<MediaAddBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<MediaAddBean> response) {
                        // A registration the server rejects shows its message and sends nothing.
                        if (!response.getData().isSucc()) {
                            mRootView.showMessage(response.getData().getMsg());
                            return;
                        }
                        Gson gson = new Gson();
                        String elem = "";
                        // The custom type depends on both flags: bar video is 4, bar image 3,
                        // plain video 6, plain image 5. The Gson JSON of the chosen bean becomes
                        // the custom element body.
                        if (isBar) {
                            TIMCustomMsgMediaBar mediaBar = new TIMCustomMsgMediaBar();
                            mediaBar.setType(bean.isVideo() ? 4 : 3);
                            // Concatenating with an empty string turns the numeric id into text,
                            // e.g. 123 becomes "123".
                            mediaBar.setMediaId(response.getData().getMediaId() + "");
                            mediaBar.setPath(response.getData().getUrl());
                            mediaBar.setWidth(bean.width);
                            mediaBar.setHeight(bean.height);
                            elem = gson.toJson(mediaBar);
                        } else {
                            TIMCustomMsgMedia media = new TIMCustomMsgMedia();
                            media.setType(bean.isVideo() ? 6 : 5);
                            media.setPath(response.getData().getUrl());
                            media.setMediaId(response.getData().getMediaId() + "");
                            media.setWidth(bean.width);
                            media.setHeight(bean.height);
                            elem = gson.toJson(media);
                        }
                        // The new message takes the custom data and id of the message passed in,
                        // and its extra is derived from the same JSON, so the view gets both
                        // messages to work with.
                        MessageInfo mediaMessage = MessageInfoUtil.buildCustomMessage(elem);
                        mediaMessage.setCustomData(info.getCustomData());
                        mediaMessage.setId(info.getId());
                        mediaMessage.setExtra(MessageTypeUtil.getMessageExtra(elem));
                        mRootView.sendMSG(info, mediaMessage);
                    }
                });
    }

    /**
     * Produces an Observable that emits a PushMediaBean once the file at item.getPath() has been
     * uploaded. The object key comes from AliyunUtil.ossFileName(path, current user id) and the
     * public URL is rootSite + "/" + key. The bean is filled in before the upload starts, so
     * success only has to emit it.
     */
    private Observable<PushMediaBean> upSingleImage(ImageItem item, String env, boolean isBar) {
        // Throws if no user is signed in, because the user id is read through
        // getUserInfo().getUser().
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        String name = AliyunUtil.ossFileName(item.getPath(), userService.getUserInfo().getUser().getId());
        String url = AliyunUtil.rootSite + "/" + name;
        PushMediaBean mediaBean = new PushMediaBean();
        mediaBean.setCate(item.isVideo() ? "Vdo" : "Img");
        mediaBean.setW(item.width);
        mediaBean.setH(item.height);
        mediaBean.setEnv(env);
        mediaBean.setCdt(isBar ? "Bar" : "General");
        mediaBean.setUrl(url);
        // The upload starts only when the Observable is subscribed. Each subscription uploads
        // again, and no progress callback is passed.
        return Observable.create(emitter -> {
            AliyunUtil.asyncUpload(
                    mApplication,
                    name,
                    item.getPath(),
                    item.isVideo() ? "video/mp4" : "image/jpg",
                    new OSSCompletedCallback() {
                        @Override
                        public void onSuccess(OSSRequest request, OSSResult result) {
                            emitter.onNext(mediaBean);
                        }

                        @Override
                        public void onFailure(
                                OSSRequest request,
                                ClientException clientException,
                                ServiceException serviceException) {
                            // report a single error; one of the two exceptions is usually null
                            emitter.onError(clientException != null ? clientException : serviceException);
                        }
                    },
                    null
            );
        });
    }

    /**
     * Callback-based variant of addMedia. The register request is started inside the upload
     * success callback and its result is routed to sendBarMsg or sendMsg by isBar. An upload
     * failure is shown as a message; progress is not reported to the view.
     */
    public void addBarMessage(String filePath, int w, int h, long duration, boolean isVideo, boolean isBar) {
        // Uses the same key and URL scheme as upSingleImage, so the URL registered below is the
        // one the file was uploaded to.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        String name = AliyunUtil.ossFileName(filePath, userService.getUserInfo().getUser().getId());
        String url = AliyunUtil.rootSite + "/" + name;
        AliyunUtil.asyncUpload(
                mApplication,
                name,
                filePath,
                isVideo ? "video/mp4" : "image/jpg",
                new OSSCompletedCallback() {
                    @Override
                    public void onSuccess(OSSRequest request, OSSResult result) {
                        String cate = isVideo ? "Vdo" : "Img";
                        String cdt = isBar ? "Bar" : "General";
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", url);
                        params.put("cate", cate);
                        params.put("env", "Dlg");
                        params.put("cdt", cdt);
                        params.put("coinNum", 0);
                        params.put("h", h);
                        params.put("w", w);
                        // Schedulers are set explicitly here because this request does not go
                        // through doSub; results come back on the main thread, where the view
                        // methods are called.
                        mModel.addMedia(params).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new AppErrorHandleSubscriber<BaseResponse<MediaAddBean>>(mErrorHandler) {
                                    @Override
                                    public void doNext(BaseResponse<MediaAddBean> response) {
                                        // The MediaAddBean is forwarded without checking isSucc,
                                        // unlike addMedia, so the view receives rejected results
                                        // as well.
                                        MediaAddBean bean = response.getData();
                                        if (isBar) {
                                            mRootView.sendBarMsg(bean, url, isVideo);
                                        } else {
                                            mRootView.sendMsg(bean, url, isVideo);
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                        // The failure callback is not guaranteed to be on the main thread, so the
                        // message is posted there before it touches the view.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> mRootView.showMessage("上传失败"));
                    }

                },
                new OSSProgressCallback() {
                    // Left empty; upload progress is dropped.
                    @Override
                    public void onProgress(Object request, long currentSize, long totalSize) {

                    }
                }
        );
    }

    /**
     * Fetches the detail of userId and hands it to the view's initBar.
     */
    public void loadUser(int userId) {
        doSub(mModel.loadUserDetail(userId), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserDetailBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<UserDetailBean> response) {
                        mRootView.initBar(response.getData());
                    }
                });
    }

    /**
     * Looks up one media record by id and asks the view to show it, passing the isSelf flag and
     * anchor view through unchanged.
     */
    public void loadMediaInfo(String mediaId, boolean isSelf, View view) {
        Map<String, Object> params = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        // mediaId must be a decimal integer string; anything else throws NumberFormatException
        // before a request is made.
        ids.add(Integer.parseInt(mediaId));
        params.put("mediaIds", ids);
        doSub(mModel.loadMedias(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<PureMedias>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<PureMedias> response) {
                        List<MediasBean> medias = response.getData().getMedias();
                        // Only a response with exactly one media is shown; an empty list or
                        // several results are ignored.
                        if (medias.size() == 1) {
                            MediasBean bean = medias.get(0);
                            mRootView.showMedia(bean, isSelf, view);
                        }
                    }
                });
    }

    /**
     * Fetches the current state of one red packet by wrapping its number in a one-element array,
     * then picks the UI to show.
     */
    public void syncRedPackets(String redPacketNo, boolean isSelf) {
        Map<String, Object> params = new HashMap<>();
        params.put("redPacketNos", new String[]{redPacketNo});
        doSub(mModel.syncRedPackets(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SyncRedPacketsBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SyncRedPacketsBean> response) {
                        List<SyncRedPacketsBean.RedPacketsBean> redPackets = response.getData().getRedPackets();
                        // A null or empty list means the packet is unknown, and nothing is shown.
                        if (redPackets != null && redPackets.size() != 0) {
                            SyncRedPacketsBean.RedPacketsBean red = redPackets.get(0);
                            // Only a packet someone else sent that is not yet "Opened" gets the
                            // open dialog. For example, isSelf=false with any other status shows
                            // the dialog, while isSelf=true, or a status of "Opened", goes
                            // straight to the detail page.
                            if (!isSelf && !"Opened".equals(red.getStatus())) {
                                mRootView.showRedDialog(red);
                            } else {
                                mRootView.openRedPage(red, isSelf);
                            }
                        }
                    }
                });
    }

    /**
     * Tries to open the packet; on success the bean is marked "Opened" locally before the detail
     * page opens, so it shows the packet as opened without another sync.
     */
    public void openRedPacket(SyncRedPacketsBean.RedPacketsBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("redPacketNo", bean.getNo());
        doSub(mModel.tryOpenRedPacket(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<RedPacketOpenBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<RedPacketOpenBean> response) {
                        if (!response.getData().isSucc()) {
                            mRootView.showMessage(response.getData().getMsg());
                        } else {
                            bean.setStatus("Opened");
                            mRootView.openRedPage(bean, false);
                        }
                    }
                });
    }

    /**
     * Requests a user's WeChat contact and passes the result to wxFetchDialog.
     */
    public void fetchWeixin(int uponUserId, boolean useRightsCard) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> param = new HashMap<>();
        // A uponUserId of 0 or below means the signed-in user's own id is sent instead.
        param.put("uponUserId", uponUserId > 0 ? uponUserId : userService.getUserInfo().getUser().getId());
        param.put("useRightsCard", useRightsCard);
        param.put("scene", "Chat");
        // The endpoint depends on the signed-in user's sex: male users use fetchWeixinM2F,
        // everyone else fetchWeixinF2M.
        doSub(
                SexUtil.isMale(userService.getUserDetail().getSex()) ?
                        mModel.fetchWeixinM2F(param) :
                        mModel.fetchWeixinF2M(param)
        ).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonWeChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonWeChatBean> response) {
                mRootView.wxFetchDialog(response.getData());
            }
        });
    }

    /**
     * Sends the click for uponUserId and always shows the envelope message, whether it reports
     * success or failure.
     */
    public void clickToFetchWeixin(int uponUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uponUserId", uponUserId);
        doSub(mModel.clickToFetchWeixin(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        mRootView.showMessage(response.getMsg());
                    }
                });
    }

    /**
     * Reports the oper value for uponUserId; the response is ignored and only errors reach the
     * error handler.
     */
    public void waitWeiXinAuth(String oper, int uponUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("oper", oper);
        params.put("uponUserId", uponUserId);
        doSub(mModel.waitWeiXinAuth(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<BaseBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<BaseBean> response) {
                    }
                });
    }

    /**
     * Sends the answer to an identity invite. disAgree is sent as "isOpt", and identityRecordId as
     * "inviteRecordId".
     */
    public void identifyOpt(boolean disAgree, String identityRecordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("isOpt", disAgree);
        params.put("inviteRecordId", identityRecordId);
        TUIKitLog.e(TAG, "inviteRecordId" + identityRecordId);
        doSub(mModel.identifyOpt(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        // On a rejection the envelope message is shown, not the data message that
                        // other methods use.
                        if (!response.getData().isSucc()) {
                            mRootView.showMessage(response.getMsg());
                        } else if (disAgree) {
                            // Face recognition opens only after a successful call with disAgree
                            // true, and carries the record id on to that screen.
                            ARouter.getInstance().build("/authentication/AuthFaceRecognitionStartActivity")
                                    .withString("scene", AuthenticationScene.RealManIdentify.toString())
                                    .withString("identityRecordId", identityRecordId)
                                    .navigation();
                        }
                    }
                });
    }

    public void sendFireEye(int toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        doSub(mModel.sendFireEye(params))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        // On success the invite's info is fetched, to be sent as a message. A
                        // refusal shows the server's message.
                        if (!response.getData().isSucc()) {
                            mRootView.showMessage(response.getData().getMsg());
                        } else {
                            getFireEyeinfo(toUserId);
                        }
                    }
                });
    }

    /**
     * Fetches the fire-eye info for toUserId and has the view send it as a message; sendFireEye
     * calls it once the invite succeeds.
     */
    public void getFireEyeinfo(int toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        doSub(mModel.getFireEyeInfo(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<FireEyeInfoBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<FireEyeInfoBean> response) {
                        // Success is judged from the response envelope here, not from the data's
                        // isSucc as in sendFireEye.
                        if (!response.isSuccess()) {
                            mRootView.showMessage(response.getMsg());
                        } else {

                            mRootView.sendFireEyeMSG(response.getData());
                        }
                    }
                });
    }

    /**
     * Loads the gifts of the given type into showGiftList.
     */
    public void getGiftList(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        doSub(mModel.getGiftList(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<GiftBean.GiftBeanList>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<GiftBean.GiftBeanList> response) {
                        mRootView.showGiftList(response.getData().getGiftList());
                    }
                });
    }

    /**
     * Loads the signed-in user's own gift pack into showMyGiftPackList.
     */
    public void getMyGiftPackList() {
        doSub(mModel.getMyGiftPackList(), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<GiftBean.GiftBeanList>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<GiftBean.GiftBeanList> response) {
                        mRootView.showMyGiftPackList(response.getData().getGiftList());
                    }
                });
    }

    /**
     * Sends giftId to refUserId in the given scene and passes the server's result to
     * giveGiftSuccess without checking isSucc.
     */
    public void giveGift(int giftId, int refUserId, String scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("refUserId", refUserId);
        params.put("scene", scene);
        doSub(mModel.giveGift(params), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        mRootView.giveGiftSuccess(response.getData());
                    }
                });
    }
}
