/*
 * Declares the main Retrofit service for per-user actions: media and album management, face and
 * real-person checks, coins, rights and payment orders, likes, appraises, visitor and blacklist
 * lists, user-list feeds, gifts, feedback and version checks. Every method POSTs an okhttp3
 * RequestBody built by the caller, so the body format and its Content-Type come from that body,
 * not from this interface. Calls return cold Observables of BaseResponse; each subscription sends
 * one request, and the type argument picks the decoded bean. Several return types match the
 * sources CommonCache expects, such as BaseResponse<IndexUser> for its user-list methods.
 */
package com.elravo.base.api.service;

import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.AlbumBean;
import com.elravo.base.entity.AliOrderBean;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CdtBean;
import com.elravo.base.entity.CheckFaceBean;
import com.elravo.base.entity.CheckInvitedCode;
import com.elravo.base.entity.CoinsBean;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.IconCheckResult;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.LoadMySettingsResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediaBatchBean;
import com.elravo.base.entity.OperMsgResult;
import com.elravo.base.entity.OperationBean;
import com.elravo.base.entity.OrderStatusBean;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.PureMedias;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.ShareBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.TryFemaleBean;
import com.elravo.base.entity.TryOtherBean;
import com.elravo.base.entity.UnLockBean;
import com.elravo.base.entity.UnReadBean;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.entity.UserInLists;
import com.elravo.base.entity.UserPraisesBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UserViolationsBean;
import com.elravo.base.entity.UserWantedLabels;
import com.elravo.base.entity.VersionBean;
import com.elravo.base.entity.VisitorRecordsResult;
import com.elravo.base.entity.WxFetchBean;
import com.elravo.base.entity.WxOrderBean;
import com.elravo.base.entity.WxRightBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the URL only from the annotation path, never from the method name, so renaming a
 * method leaves the request unchanged, while editing a path changes the endpoint. Paths are sent
 * exactly as written and mix capitalised and lower-case forms. Only checkInfo has a second
 * parameter: its checkType replaces {checkType}, so checkType "x" posts to checkInto/x.
 * loadUserDetail and loadUserDetailSelf post to the same LoadUserDetailSelf path but decode into
 * different beans. The viewAlbum, fetchWeixin and openDialog pairs differ only in their F2M or M2F
 * last segment, and each pair shares one response type.
 */
public interface ConfigService {

    //    同步用户在用后台设置media信息
    @POST("SyncCdtMediasStatus")
    Observable<BaseResponse<CdtBean>> syncCdtMediasStatus(@Body RequestBody body);

    //    拉取自己金币数量
    @POST("LoadMyCoins")
    Observable<BaseResponse<CoinsBean>> loadMyCoins(@Body RequestBody body);

    //    校验real的情况
    @POST("realMan/checkRealManFace")
    Observable<BaseResponse<CheckFaceBean>> checkRealManFace(@Body RequestBody body);

    /**
     * 同步解锁相册状态
     *
     * @return
     */
    @POST("SyncUnlockedAlbums")
    Observable<BaseResponse<UnLockBean>> syncUnlockedAlbums(@Body RequestBody body);

    /**
     * 同步免费试用女生权益
     *
     * @param body
     * @return
     */
    @POST("TryFemaleRight")
    Observable<BaseResponse<TryFemaleBean>> tryFemaleRight(@Body RequestBody body);

    //----------------------------------------MediaUI----------------------------------------
    /**
     * 上传媒体文件
     *
     * @param body
     * @return
     */
    @POST("AddMedia")
    Observable<BaseResponse<MediaAddBean>> addMedia(@Body RequestBody body);

    /**
     * The batch upload has its own path and decodes into MediaBatchBean, while the single AddMedia
     * call decodes into MediaAddBean, so the single and batch callers handle different beans. This
     * path starts lower-case while AddMedia is capitalised; each must stay exactly as written,
     * because the path is sent as it stands.
     */
    @POST("addMediaBatch")
    Observable<BaseResponse<MediaBatchBean>> addMediaBatch(@Body RequestBody body);

    //    实拍设置
    @POST("RealManMediaBatch")
    Observable<BaseResponse<DoBean>> realMan(@Body RequestBody body);

    /**
     * Nested paths such as realMan/auto are still relative: with a base URL whose path is /v1/,
     * this posts to /v1/realMan/auto. It shares the realMan/ prefix with checkRealManFace,
     * queryState and realManAutoGet. Its reply decodes into DoBean, like realMan, which posts to
     * RealManMediaBatch instead.
     */
    @POST("realMan/auto")
    Observable<BaseResponse<DoBean>> realManAuto(@Body RequestBody body);

    /**
     * Differs from realManAuto only by the extra get segment. Both send a caller-built RequestBody
     * and decode into DoBean, so the path alone selects which server action runs. Under the same
     * /v1/ base path the request goes to /v1/realMan/auto/get.
     */
    @POST("realMan/auto/get")
    Observable<BaseResponse<DoBean>> realManAutoGet(@Body RequestBody body);

    //    重新设置media的排序
    @POST("ResetMediaSeqs")
    Observable<BaseResponse<DoBean>> resetMediaSeqs(@Body RequestBody body);

    //    删除单个Media
    @POST("RmvMedia")
    Observable<BaseResponse<DoBean>> rmvMedia(@Body RequestBody body);

    //    设置media的相关属性，包括封面、上架、下架、私密开关、锁定、解锁
    @POST("SetMedia")
    Observable<BaseResponse<DoBean>> setMedia(@Body RequestBody body);

    /**
     * 尝试随机推送一个相册
     *
     * @return
     */
    @POST("RenewBar")
    Observable<BaseResponse<BaseBean>> renewBar(@Body RequestBody body);

    /**
     * 解锁单个相册
     * @param body
     * @return
     */
    @POST("UnlockMedia")
    Observable<BaseResponse<DoBean>> unlockMedia(@Body RequestBody body);

    /**
     * 消耗一个次数解锁首个相册
     * @return
     */
    @POST("TryReadBarMedia")
    Observable<BaseResponse<DoBean>> tryReadBarMedia(@Body RequestBody body);

    //    请求是否给你提供用户微信权益
    @POST("AskAccumulateRight")
    Observable<BaseResponse<WxRightBean>> askAccumulateRight(@Body RequestBody body);

    //    申请福利
    @POST("TryRight")
    Observable<BaseResponse<WxFetchBean>> tryRight(@Body RequestBody body);

    //    微信请求之后，调佣该接口，说明已经向服务器发送请求申请微信
    @POST("waitWeiXinAuth")
    Observable<BaseResponse<BaseBean>> waitWeiXinAuth(@Body RequestBody body);

    //    获取订单列表
    @POST("loadOrder")
    Observable<BaseResponse<OrderStatusBean>> loadOrder(@Body RequestBody body);

    //    注册接口
    @POST("editPersonalNew")
    Observable<BaseResponse<LoginResult>> savePersonal(@Body RequestBody body);

    //    客户端在点击复制之后，通知服务器本次微信自动复制了，可以在回来的时候直接后面的跳转就行
    @POST("clickToFetchWeixin")
    Observable<BaseResponse<SuccessResult>> clickToFetchWeixin(@Body RequestBody body);

    /**
     * 审核结果接口
     * @param body
     * @return
     */
    @POST("audit/result")
    Observable<BaseResponse<ReViewProcessingResult>> auditData(@Body RequestBody body);

    /**
     * The method name imgFace and the path iconCheck differ. Since Retrofit uses only the path,
     * looking up the endpoint name will not find this method by its name. The reply decodes into
     * IconCheckResult, not the CheckFaceBean used by checkRealManFace.
     */
    @POST("iconCheck")
    Observable<BaseResponse<IconCheckResult>> imgFace(@Body RequestBody body);

    //编辑自己喜好设置
    @POST("EditMySettings")
    Observable<BaseResponse<OperMsgResult>> editMySettings(@Body RequestBody body);

    //载自己最新喜好列表
    @POST("LoadMySettings")
    Observable<BaseResponse<LoadMySettingsResult>> loadMySettings(@Body RequestBody body);

    //看我的喜欢列表
    @POST("LoadFavsForMe")
    Observable<BaseResponse<UserInLists>> loadLikeMeList(@Body RequestBody body);

    //看我喜欢的列表
    @POST("loadMyFavsNew")
    Observable<BaseResponse<UserInLists>> loadMyLikeList(@Body RequestBody body);

    //删除评价
    @POST("DeleteAppraise")
    Observable<BaseResponse<DoBean>> deleteAppraise(@Body RequestBody body);

    //获取评价
    @POST("loadAppraisesOnUser")
    Observable<BaseResponse<UserPraisesBean>> loadAppraiseOnUser(@Body RequestBody body);


    //获取评价
    @POST("LoadAppraisesOnMe")
    Observable<BaseResponse<UserPraisesBean>> loadAppraisesOnMe(@Body RequestBody body);

    //拉取自己被谁谁看了
    @POST("visitorRecords")
    Observable<BaseResponse<VisitorRecordsResult>> visitorRecords(@Body RequestBody body);

    //拉取自己看了谁谁
    @POST("viewOtherRecords")
    Observable<BaseResponse<UserInLists>> viewOtherRecords(@Body RequestBody body);

    //拉取用户详情
    @POST("loadUserBasicInfo")
    Observable<BaseResponse<UserDetailBean>> loadUserBasicInfo(@Body RequestBody body);

    //增加操作接口
    @POST("OperUponUser")
    Observable<BaseResponse<DoBean>> operUponUser(@Body RequestBody body);

    //加载黑名单列表
    @POST("LoadBlacklists")
    Observable<BaseResponse<UserInLists>> loadBlacklists(@Body RequestBody body);

    //    保存头像url
    @POST("editHeadIcon")
    Observable<BaseResponse<String>> editHeadIcon(@Body RequestBody body);

    //    查看系统配置
    @POST("loadSystemConfig")
    Observable<BaseResponse<String>> loadSystemConfig(@Body RequestBody body);

    //关闭用户动态开关
    @POST("closeUserNewsSign")
    Observable<BaseResponse<DoBean>> closeUserNewsSign(@Body RequestBody body);

    //创建支付宝调起支付接口
    @POST("CreateAlipayOrder")
    Observable<BaseResponse<AliOrderBean>> createAlipayOrder(@Body RequestBody body);

    //构造微信订单，请求支付
    @POST("CreateWxpayOrder")
    Observable<BaseResponse<WxOrderBean>> createWxpayOrder(@Body RequestBody body);

    //删除用户动态
    @POST("delUserNews")
    Observable<BaseResponse<DoBean>> delUserNews(@Body RequestBody body);

    //发布用户动态
    @POST("publishUserNews")
    Observable<BaseResponse<SuccessResult>> releaseNews(@Body RequestBody body);

    /* 检查用户码 */
    @POST("checkShareCode")
    Observable<BaseResponse<CheckInvitedCode>> checkShareCode(@Body RequestBody body);

    /* 检查信息，checkType指定检查类型 */
    @POST("checkInto/{checkType}")
    Observable<BaseResponse<String>> checkInfo(@Path("checkType") String checkType, @Body RequestBody body);

    //加载分享配置
    @POST("loadShareConfigs")
    Observable<BaseResponse<ShareBean>> loadShareConfigs(@Body RequestBody body);

    //    拉取单页相册信息
    @POST("loadUserAlbum")
    Observable<BaseResponse<AlbumBean>> loadUserAlbum(@Body RequestBody body);

    //加载用户详情
    @POST("LoadUserDetailSelf")
    Observable<BaseResponse<UserDetailBean>> loadUserDetail(@Body RequestBody body);

    //加载用户详情
    @POST("LoadUserDetailSelf")
    Observable<BaseResponse<UserSelfDetail>> loadUserDetailSelf(@Body RequestBody body);

    // 看单页相册信息
    @POST("viewAlbum/F2M")
    Observable<BaseResponse<AlbumBean>> viewAlbumF2M(@Body RequestBody body);

    // 查看微信
    @POST("fetchWeixin/F2M")
    Observable<BaseResponse<PersonWeChatBean>> fetchWeixinF2M(@Body RequestBody body);

    //    查看单页相册信息
    @POST("viewAlbum/M2F")
    Observable<BaseResponse<AlbumBean>> viewAlbumM2F(@Body RequestBody body);

    // 查看微信
    @POST("fetchWeixin/M2F")
    Observable<BaseResponse<PersonWeChatBean>> fetchWeixinM2F(@Body RequestBody body);

    // 打开对话 F2M
    @POST("openDialog/F2M")
    Observable<BaseResponse<PersonChatBean>> openDialogF2M(@Body RequestBody body);

    // 打开对话 M2F
    @POST("openDialog/M2F")
    Observable<BaseResponse<PersonChatBean>> openDialogM2F(@Body RequestBody body);

    // 加载指定人物标签
    @POST("getUserWantedLabels")
    Observable<BaseResponse<UserWantedLabels>> getUserWantedLabels(@Body RequestBody body);

    // 实拍状态校验
    @POST("realMan/queryState")
    Observable<BaseResponse<SuccessResult>> queryState(@Body RequestBody body);

    //用户心跳
    @POST("Heartbeat")
    Observable<BaseResponse<SuccessResult>> heartBeat(@Body RequestBody body);

    // 后台字典表配置通用接口
    @POST("loadDictionaryConfigs")
    Observable<BaseResponse<DictionaryConfigsBean>> loadDictionaryConfigs(@Body RequestBody body);

    // 邀请相册
    @POST("inviteUserPhotoNews")
    Observable<BaseResponse<SuccessResult>> inviteUserPhotoNews(@Body RequestBody body);

    // 载动作类广告位布局信息
    @POST("loadAdPosition")
    Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(@Body RequestBody body);

    // 相册点赞
    @POST("albumLikes")
    Observable<BaseResponse<SuccessResult>> albumLikes(@Body RequestBody body);

    // 相册解锁
    @POST("albumUnlocks")
    Observable<BaseResponse<SuccessResult>> albumUnlocks(@Body RequestBody body);

    // C F操作接口
    @POST("likeMedias")
    Observable<BaseResponse<OperationBean>> likeMedias(@Body RequestBody body);


    // 获取访客进行付费列表
    @POST("LoadAccumulateRights")
    Observable<BaseResponse<TryOtherBean>> loadAccumulateRights(@Body RequestBody body);

    //获取F权益，若没有则获取对应的权益
    @POST("LoadPureMedias")
    Observable<BaseResponse<PureMedias>> loadPureMedias(@Body RequestBody body);

    /* 意见反馈 */
    @POST("userFeedback")
    Observable<BaseResponse<SuccessResult>> userFeedback(@Body RequestBody body);

    //拉取复制微信的未关注的牌照
    @POST("SyncRefUsers")
    Observable<BaseResponse<RefUsers>> loadRefUsers(@Body RequestBody body);

    /* 礼物列表 */
    @POST("gift/list")
    Observable<BaseResponse<GiftBean.GiftBeanList>> getGiftList(@Body RequestBody body);

    /**
     * 我的礼物
     *
     * @return
     */
    @POST("gift/myGiftList")
    Observable<BaseResponse<GiftBean.GiftBeanList>> getMyGiftPackList(@Body RequestBody body);

    /* 礼物余额校验 */
    @POST("rights/check")
    Observable<BaseResponse<SuccessResult>> getRightsCheck(@Body RequestBody body);

    /* 底部消息未读数 */
    @POST("bottomMsgNum")
    Observable<BaseResponse<UnReadBean>> bottomMsgNum(@Body RequestBody body);

    /* 兑换权益 */
    @POST("ExchangeRight")
    Observable<BaseResponse<DoBean>> exchangeRight(@Body RequestBody body);

    /* 按场景加载价格配置 */
    @POST("loadPriceBySceneConfigs")
    Observable<BaseResponse<ConfigsPrice>> loadPriceBySceneConfigs(@Body RequestBody body);

    /* 首页用户列表 */
    @POST("loadUsersByIndex")
    Observable<BaseResponse<IndexUser>> loadUsersByIndex(@Body RequestBody body);

    /**
     * Five methods decode into BaseResponse<IndexUser>: this one, loadUsersByIndex,
     * loadUsersByRecommend, loadUsersByType and loadUsersNew. That is the type CommonCache's
     * loadUsersByRecommend and loadUsersNew wrap. loadUsersByRecommend is the only path here with
     * a leading slash, and Retrofit resolves such a path from the host root. So with a base URL
     * whose path is /v1/, it posts to /loadUsersByRecommend, while this method posts to
     * /v1/loadUsersByIndexFirst.
     */
    @POST("loadUsersByIndexFirst")
    Observable<BaseResponse<IndexUser>> loadUsersByIndexFirst(@Body RequestBody body);

    /* 推荐用户列表 */
    @POST("/loadUsersByRecommend")
    Observable<BaseResponse<IndexUser>> loadUsersByRecommend(@Body RequestBody body);

    /* 按类型加载用户列表 */
    @POST("loadUsersByType")
    Observable<BaseResponse<IndexUser>> loadUsersByType(@Body RequestBody body);

    /* 新用户列表 */
    @POST("LoadUsersNew")
    Observable<BaseResponse<IndexUser>> loadUsersNew(@Body RequestBody body);

    /* 用户违规列表 */
    @POST("userViolationsList")
    Observable<BaseResponse<UserViolationsBean>> userViolationsList(@Body RequestBody body);

    /* 版本检查 */
    @POST("VersionCheck")
    Observable<BaseResponse<VersionBean>> versionCheck(@Body RequestBody body);

}
