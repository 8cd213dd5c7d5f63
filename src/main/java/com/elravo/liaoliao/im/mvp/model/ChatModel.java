/*
 * Turns each chat request into a Retrofit call. RequestBodyUtil wraps the caller's parameter map
 * into a request body, which goes to a service interface obtained from the repository manager.
 * Nothing is cached, merged or retried here. Each method returns the service's Observable
 * unchanged, so subscribing, threading and error handling stay with the caller.
 */
package com.elravo.liaoliao.im.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.PureMedias;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.im.api.ImApiService;
import com.elravo.liaoliao.im.bean.FireEyeInfoBean;
import com.elravo.liaoliao.im.bean.RedPacketOpenBean;
import com.elravo.liaoliao.im.bean.SyncRedPacketsBean;
import com.elravo.liaoliao.im.mvp.contract.ChatContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/** The chat's requests: ConfigService where it has the path, ImApiService for the rest. */
@FragmentScope
public class ChatModel extends BaseModel implements ChatContract.Model {

    /**
     * Dagger supplies the app's repository manager, which BaseModel keeps as mRepositoryManager
     * for the two helpers below.
     */
    @Inject
    public ChatModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asks the repository manager for the service on every call instead of holding it in a field.
     */
    private ConfigService config() {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class);
    }

    private ImApiService im() {
        return mRepositoryManager.obtainRetrofitService(ImApiService.class);
    }

    @Override
    public Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> params) {
        // Adding and listing media go to ConfigService, unlike red packets, which go to
        // ImApiService.
        return config().addMedia(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> loadUserDetail(int userId) {
        // The only call whose body is built here: a one-entry map such as {userId: 1024}, so
        // callers pass just the int.
        return im().loadUserDetail(RequestBodyUtil.getRequestBody(Collections.singletonMap("userId", userId)));
    }

    @Override
    public Observable<BaseResponse<PureMedias>> loadMedias(Map<String, Object> params) {
        return config().loadPureMedias(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SyncRedPacketsBean>> syncRedPackets(Map<String, Object> params) {
        // Syncing and opening red packets use the same pattern: the caller's map is wrapped and
        // passed straight through.
        return im().syncRedPackets(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<RedPacketOpenBean>> tryOpenRedPacket(Map<String, Object> params) {
        return im().tryOpenRedPacket(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<PersonWeChatBean>> fetchWeixinM2F(Map<String, Object> params) {
        // M2F and F2M are separate endpoints with identical request and response types.
        return config().fetchWeixinM2F(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<PersonWeChatBean>> fetchWeixinF2M(Map<String, Object> params) {
        return config().fetchWeixinF2M(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> clickToFetchWeixin(Map<String, Object> params) {
        return config().clickToFetchWeixin(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<BaseBean>> waitWeiXinAuth(Map<String, Object> params) {
        // The response is only a BaseBean, so callers learn no more than what BaseResponse
        // carries.
        return config().waitWeiXinAuth(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> identifyOpt(Map<String, Object> params) {
        // Real-person checks and fire-eye calls all go through ImApiService.
        return im().identifyOpt(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> sendFireEye(Map<String, Object> params) {
        return im().sendFireEye(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<FireEyeInfoBean>> getFireEyeInfo(Map<String, Object> params) {
        return im().getFireEyeInfo(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<GiftBean.GiftBeanList>> getGiftList(Map<String, Object> params) {
        return config().getGiftList(RequestBodyUtil.getRequestBody(params));
    }

    @Override
    public Observable<BaseResponse<GiftBean.GiftBeanList>> getMyGiftPackList() {
        // The gift bag request has no caller fields, so it uses RequestBodyUtil's no-argument
        // form.
        return config().getMyGiftPackList(RequestBodyUtil.getRequestBody());
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> giveGift(Map<String, Object> params) {
        // Giving a gift goes to ImApiService, while both gift lists come from ConfigService.
        return im().giveGift(RequestBodyUtil.getRequestBody(params));
    }
}
