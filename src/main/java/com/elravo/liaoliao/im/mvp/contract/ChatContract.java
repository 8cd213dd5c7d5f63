/*
 * Declares the chat screen's two sides of the MVP split: ChatActivity implements View, and
 * ChatModel implements Model. Each Model method returns an Observable of a BaseResponse for one
 * network call. The View methods are how results come back to the screen, either to send a custom
 * IM message or to open a dialog, viewer or page. Most Model calls take their request fields as a
 * map, which ChatModel turns into the request body.
 */
package com.elravo.liaoliao.im.mvp.contract;

import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.PureMedias;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.liaoliao.im.bean.FireEyeInfoBean;
import com.elravo.liaoliao.im.bean.RedPacketOpenBean;
import com.elravo.liaoliao.im.bean.SyncRedPacketsBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/** The chat screen: media, red packets, WeChat requests, real-person checks and gifts. */
public interface ChatContract {
    interface View extends IView {
        /** Sends the built media message in place of the picked one. */
        void sendMSG(MessageInfo info, MessageInfo media);

        /**
         * ChatActivity sends this as a burn-after-reading message: bean supplies the media id and
         * size, url becomes the message's path, and isVideo picks type 4 over 3.
         */
        void sendBarMsg(MediaAddBean bean, String url, boolean isVideo);

        /**
         * Same inputs as sendBarMsg, but ChatActivity sends an ordinary media message, type 6 for
         * video and 5 for a picture.
         */
        void sendMsg(MediaAddBean bean, String url, boolean isVideo);

        /**
         * Receives the partner's details; ChatActivity uses only the nick, for its title bar.
         */
        void initBar(UserDetailBean user);

        /**
         * isSelf chooses which cover loaders the viewer gets; view is the view of the tapped
         * message.
         */
        void showMedia(MediasBean bean, boolean isSelf, android.view.View view);

        void showRedDialog(SyncRedPacketsBean.RedPacketsBean red);

        /**
         * isSelf is passed unchanged to the red packet detail page.
         */
        void openRedPage(SyncRedPacketsBean.RedPacketsBean red, boolean isSelf);

        void wxFetchDialog(PersonWeChatBean bean);

        /**
         * Only the bean's inviteRecordId is used, sent out in a type 20 custom message.
         */
        void sendFireEyeMSG(FireEyeInfoBean bean);

        /**
         * ChatActivity opens the gift sheet only after both this and showMyGiftPackList have
         * delivered, in either order.
         */
        void showGiftList(List<GiftBean> gifts);

        void showMyGiftPackList(List<GiftBean> gifts);

        void giveGiftSuccess(SuccessResult result);
    }

    /**
     * Every method except loadUserDetail and getMyGiftPackList takes its request fields as a map,
     * so key names are set by the caller.
     */
    interface Model extends IModel {
        Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> params);

        Observable<BaseResponse<UserDetailBean>> loadUserDetail(int userId);

        Observable<BaseResponse<PureMedias>> loadMedias(Map<String, Object> params);

        Observable<BaseResponse<SyncRedPacketsBean>> syncRedPackets(Map<String, Object> params);

        Observable<BaseResponse<RedPacketOpenBean>> tryOpenRedPacket(Map<String, Object> params);

        Observable<BaseResponse<PersonWeChatBean>> fetchWeixinM2F(Map<String, Object> params);

        Observable<BaseResponse<PersonWeChatBean>> fetchWeixinF2M(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> clickToFetchWeixin(Map<String, Object> params);

        Observable<BaseResponse<BaseBean>> waitWeiXinAuth(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> identifyOpt(Map<String, Object> params);

        Observable<BaseResponse<SuccessResult>> sendFireEye(Map<String, Object> params);

        Observable<BaseResponse<FireEyeInfoBean>> getFireEyeInfo(Map<String, Object> params);

        Observable<BaseResponse<GiftBean.GiftBeanList>> getGiftList(Map<String, Object> params);

        /**
         * Takes no parameters; the request carries no caller-supplied fields.
         */
        Observable<BaseResponse<GiftBean.GiftBeanList>> getMyGiftPackList();

        Observable<BaseResponse<SuccessResult>> giveGift(Map<String, Object> params);
    }
}
