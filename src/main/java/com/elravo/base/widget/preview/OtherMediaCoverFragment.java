/*
 * Puts a cover over one media item in a swipeable preview and drives its "Bar"
 * (burn-after-reading) and red-packet states. A cover exists only when the media's cdt is not
 * "General" or "Unknown" and it is not an already unlocked "RedPacket". A long press on Bar media
 * calls tryReadBarMedia. On success a video plays until an EventBus completion event arrives,
 * while an image shows a 3- or 6-second countdown before it is marked burned. Other covered media
 * show a coin panel whose confirm step calls unlockMedia. Each state change writes the unlocked,
 * burning or burned flags on mediasBean, then calls iMojitoFragment.loadTargetUrl() so the page
 * reloads, and initCover() redraws the cover from those flags.
 */
package com.elravo.base.widget.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.R;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.CdtService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.LoadingUtil;
import com.elravo.base.utils.PayDialogUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.mikaelzero.mojito.interfaces.IMojitoFragment;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the mojito cover loader for one media item; each instance holds a single MediasBean and
 * reacts only to events that carry that bean's media id.
 */
public class OtherMediaCoverFragment implements FragmentCoverLoader {

    protected View rootView;
    protected ConstraintLayout viewCover;
    protected View viewBlur;
    protected View viewRedPacket;
    protected ImageView ivCoverType;
    protected TextView tvCoverTitle;
    protected TextView tvCoverContent;
    protected View viewCoverTime;
    protected TextView tvCoverTime;
    protected TextView tvCoinNum;
    protected TextView tvOpenRedPacket;
    protected TextView tvCoverVip;
    private int originTopMargin = 0;
    private int topMargin = 0;
    private int currentTopMargin = 0;
    /**
     * Set through handleImageOnSuccess(); onLongClick needs it true before an image (not a video)
     * can start its timed view.
     */
    protected boolean handleImageOnSuccess = false;

    IMojitoFragment iMojitoFragment;
    float moveFY = 0;
    MediasBean mediasBean;
    /**
     * Fixed in the constructor and cleared after a successful unlock; attach() builds nothing when
     * it is false, and fingerRelease() only re-shows the cover while it is true.
     */
    boolean showCover;
    /**
     * Holds the image countdown subscription and is null until one has started; fingerRelease()
     * and onDestroy() use it to end a running countdown early as burned.
     */
    Disposable disposable;

    public OtherMediaCoverFragment(MediasBean medasBean) {
        mediasBean = medasBean;
        // Example: cdt "RedPacket" with unlocked true gives showCover false; a locked "RedPacket"
        // or any "Bar" gives true.
        boolean isRedPacketUnlock = mediasBean.getCdt().equals("RedPacket") && mediasBean.isUnlocked();
        showCover = !(mediasBean.getCdt().equals("General") || mediasBean.getCdt().equals("Unknown") || isRedPacketUnlock);
        EventBus.getDefault().register(this);
    }

    @Override
    public View attach(IMojitoFragment fragment, boolean firstTime) {
        EventBus.getDefault().register(this);
        if (showCover) {
            iMojitoFragment = fragment;
            // The layout is inflated with no parent because the returned view is handed back to
            // the preview fragment, which places it; returning null means this page has no cover.
            rootView = LayoutInflater.from(fragment.providerContext().getActivity()).inflate(R.layout.base_item_blur_image, null);
            viewCover = rootView.findViewById(R.id.viewCover);
            viewBlur = rootView.findViewById(R.id.viewBlur);
            viewRedPacket = rootView.findViewById(R.id.viewRedPacket);
            ivCoverType = rootView.findViewById(R.id.iv_cover_type);
            tvCoverTitle = rootView.findViewById(R.id.tv_cover_title);
            tvCoverContent = rootView.findViewById(R.id.tv_cover_content);
            viewCoverTime = rootView.findViewById(R.id.view_cover_time);
            tvCoverTime = rootView.findViewById(R.id.tv_cover_time);
            tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
            tvOpenRedPacket = rootView.findViewById(R.id.tv_cover_open);
            tvCoverVip = rootView.findViewById(R.id.tv_cover_vip);
            // initCover() dereferences every view looked up above, so it has to run after them.
            initCover();
            return rootView;
        }
        return null;
    }

    /**
     * Chooses one of three layouts from the current bean flags: Bar gets the burn panel, and any
     * other cdt that is not an unlocked RedPacket gets the coin panel. What is left, an unlocked
     * RedPacket, hides the whole cover. It is called again after unlocking, after a countdown and
     * after a video completes, so it must stay correct for every flag combination.
     */
    public void initCover() {
        boolean isRedPacketUnlock = mediasBean.getCdt().equals("RedPacket") && mediasBean.isUnlocked();
        boolean isVideo = mediasBean.getCate().equals("Vdo");
        String beBlurred = isVideo ? "视频" : "图片";
        if (mediasBean.getCdt().equals("Bar")) {
            viewBlur.setVisibility(View.VISIBLE);
            viewRedPacket.setVisibility(View.GONE);
            // Burned media keep the blur panel but switch to the burned icon and title, and no
            // long press can reopen them, because onLongClick rejects burned media.
            if (mediasBean.isBurned()) {
                ivCoverType.setImageResource(R.mipmap.base_icon_media_blur);
                // The current user decides which hint text appears; these rules match the 6-second
                // rule in onBlur.
                UserSelfDetail userDetail = ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).getUserDetail();
                tvCoverTitle.setText(beBlurred + "已焚毁");
                tvCoverContent.setText(" ");
                // Hints about a longer viewing time apply only to images, since videos have no
                // countdown.
                if (!isVideo) {
                    // Male non-VIP users see a hint plus the VIP button; female users who are not
                    // real-person verified see a different hint, and never the button.
                    if (SexUtil.isMale(userDetail.getSex())) {
                        if (userDetail.isVip()) {
                            tvCoverVip.setVisibility(View.GONE);
                        } else {
                            tvCoverContent.setText("(会员可延长查看时间达6秒)");
                            tvCoverVip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvCoverVip.setVisibility(View.GONE);
                        if (!userDetail.isRealMan()) {
                            tvCoverContent.setText("(真人认证可延长查看时间达6秒)");
                        }
                    }
                }
            } else {
                // Not yet burned: the prompt asks for a long press, which onLongClick turns into
                // an onBlur() request.
                ivCoverType.setImageResource(R.mipmap.base_icon_media_unblur);
                tvCoverTitle.setText("阅后即焚");
                tvCoverContent.setText("长按屏幕查看" + beBlurred);
            }

        } else if (!isRedPacketUnlock) {

            viewBlur.setVisibility(View.GONE);
            viewRedPacket.setVisibility(View.VISIBLE);

            // The coin count is turned into a string by concatenation; the same number appears in
            // the confirmation text.
            tvCoinNum.setText(mediasBean.getCoinNum() + "");
            tvOpenRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPop();
                }
            });
        } else {
            // Reached after unlockMedia sets unlocked true, so the unlocked media is shown with no
            // overlay at all.
            viewCover.setVisibility(View.GONE);
            viewBlur.setVisibility(View.GONE);
            viewRedPacket.setVisibility(View.GONE);
        }

        // The listener is attached in every branch, but the button is only made visible for burned
        // images viewed by male non-VIP users.
        tvCoverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
            }
        });
    }

    /**
     * Only the confirm button leads to the paid unlock request; cancel just dismisses the popup.
     */
    private void confirmPop() {
        String type = mediasBean.getCate().equals("Vdo") ? "视频" : "图片";
        CustomPopup customPopup = (CustomPopup) new XPopup.Builder(iMojitoFragment.providerContext().getContext())
                .asCustom(new CustomPopup(iMojitoFragment.providerContext().getContext()));
        customPopup.setContent("确认花费" + mediasBean.getCoinNum() + "颜豆查看TA的" + type + "吗？")
                .setConfirmText("确认查看")
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup customPopup) {
                        customPopup.dismiss();
                        unlockMedia();
                    }

                    @Override
                    public void cancel(CustomPopup customPopup) {
                        customPopup.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the media id to unlockMedia. The loading dialog shows on subscribe and is dismissed
     * after the request terminates, whether it succeeded or failed.
     */
    private void unlockMedia() {
        ConfigService configService = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).repositoryManager()
                .obtainRetrofitService(ConfigService.class);
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).rxErrorHandler();
        Map requestMap = new HashMap<>();
        requestMap.put("uponMediaId", mediasBean.getMediaId());
        configService.unlockMedia(RequestBodyUtil.getRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> disMiss())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> doBeanBaseResponse) {
                        DoBean doBean = doBeanBaseResponse.getData();
                        // Order matters: showCover is cleared so fingerRelease will not show the
                        // cover again. The unlocked flag is set before the reload so the image
                        // loader shows the plain image. initCover() then takes the hide-all
                        // branch.
                        if (doBean.isSucc()) {
                            rootView.setVisibility(View.GONE);
                            showCover = false;
                            mediasBean.setUnlocked(true);
                            iMojitoFragment.loadTargetUrl();
                            initCover();
                            ((CdtService) ARouter.getInstance().build("/app/cdt").navigation()).addUnLocked(mediasBean.getMediaId());
                            EventBus.getDefault().post(mediasBean.getMediaId(), "open_red_packet_media");
                            ToastUtils.showShort(doBean.getMsg());
                        } else {
                            // A failure that needs coins opens the payment popup; any other
                            // failure only shows the server message.
                            if (doBean.isNeedCoins()) {
                                PayDialogUtil.showPopup(iMojitoFragment.providerContext().getContext());
                            } else {
                                ToastUtils.showShort(doBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for permission to open Bar media. The same loading-dialog handling as
     * unlockMedia applies.
     */
    private void onBlur() {
        ConfigService configService = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).repositoryManager()
                .obtainRetrofitService(ConfigService.class);
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext()).rxErrorHandler();
        Map requestMap = new HashMap<>();
        requestMap.put("uponUserId", mediasBean.getUserId());
        requestMap.put("mediaId", mediasBean.getMediaId());
        configService.tryReadBarMedia(RequestBodyUtil.getRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> disMiss())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> doBeanBaseResponse) {
                        DoBean doBean = doBeanBaseResponse.getData();
                        if (doBean.isSucc()) {
                            viewBlur.setVisibility(View.GONE);
                            // Videos are marked burning and reloaded so they play unblurred; the
                            // burn ends only when openBlurVideoComplete receives the matching
                            // completion event.
                            if (mediasBean.getCate().equals("Vdo")) {
                                mediasBean.setBurning(true);
                                iMojitoFragment.loadTargetUrl();
                                EventBus.getDefault().post(mediasBean.getMediaId(), "open_blur_media_video");
                            } else {
                                viewCoverTime.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(mediasBean.getMediaId(), "open_blur_media");
                                // Viewing time is 3 seconds by default and 6 seconds for male VIP
                                // users or real-person-verified female users.
                                int time = 3;
                                UserSelfDetail userDetail = ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).getUserDetail();
                                if ((SexUtil.isMale(userDetail.getSex()) && userDetail.isVip()) || (SexUtil.isFamale(userDetail.getSex()) && userDetail.isRealMan())) {
                                    time = 6;
                                }

                                // The lambdas below need an effectively final copy of time.
                                int finalTime = time;
                                // intervalRange(0, time, 0, 1s) emits 0 at once and then one value
                                // each second. With time 3 the label reads 3, 2, 1 at 0, 1 and 2
                                // seconds, and completion follows the last value.
                                disposable = Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(n -> {
                                            // Each tick sets burning and reloads, so the plain
                                            // image is already shown from the tick at 0 seconds.
                                            mediasBean.setBurning(true);
                                            iMojitoFragment.loadTargetUrl();
                                            tvCoverTime.setText((finalTime - n) + "");
                                        })
                                        .doOnComplete(() -> {
                                            LogUtils.debugInfo("initCover  doOnComplete");
                                            mediasBean.setBurning(false); // 看完，阅后即焚---结束焚毁
                                            mediasBean.setBurned(true);   // 看完，阅后即焚---已焚毁

                                            iMojitoFragment.loadTargetUrl();
                                            tvCoverTime.setVisibility(View.GONE);
                                            initCover();
                                        })
                                        .subscribe();
                            }
                        } else {
                            ToastUtils.showShort(doBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void move(float dx, float dy) {
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            // Only positive offsets above 50 hide the cover; a drag of -80 in both directions
            // leaves it visible.
            if (dx > 50 || dy > 50) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fingerRelease(boolean isToMax, boolean isToMin) {
        // rootView is null when attach() found no cover, so there is nothing to show or hide and
        // the instance stops receiving events.
        if (rootView == null) {
            EventBus.getDefault().unregister(this);
            return;
        }
        // The cover returns only when the page springs back to full size and is still meant to be
        // covered; otherwise it stays hidden.
        if (isToMax && showCover) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);

            //如果是阅后即焚的图片（或者是阅后即焚的视频），处于正在燃烧状态，在Bar的View已消失时，应该被灰化即为燃烧完成后的颜色
            if (isToMin && disposable != null) {
                // This branch also runs after a countdown has already completed, in which case the
                // flags are set to the values they already hold.
                LogUtils.debugInfo("initCover  disposable" + disposable.isDisposed());
                mediasBean.setBurning(false); // 看完，阅后即焚---结束焚毁
                mediasBean.setBurned(true);   // 看完，阅后即焚---已焚毁
                disposable.dispose();
            }
        }
    }

    @Override
    public void onLongClick() {
        LogUtils.debugInfo("OtherMediaCoverFragment---------------onLongClick");
        // Only unburned Bar media that are not burning already react. Images also need a
        // successful load first, while videos skip that check.
        if ("Bar".equals(mediasBean.getCdt()) && !mediasBean.isBurned() && !mediasBean.isBurning() && (handleImageOnSuccess || "Vdo".equals(mediasBean.getCate()))) {
            onBlur();
        }
    }

    @Override
    public void handleImageOnSuccess(boolean result) {
        // The flag is overwritten on every call, so a later failed load turns image long presses
        // off again.
        handleImageOnSuccess = result;
    }

    @Override
    public void imageCacheHandle(boolean showLongClick, boolean burning) {
    }

    public void showDialog() {
        // iMojitoFragment is set only in attach(), so this relies on the requests being started
        // from an attached cover.
        LoadingUtil.showDialog(iMojitoFragment.providerContext().getActivity());
    }

    public void disMiss() {
        LoadingUtil.disMiss();
    }

    /**
     * 视频播放完成，执行燃烧完成逻辑
     */
    @Subscriber(tag = "open_blur_media_video_complete")
    public void openBlurVideoComplete(int mediaId) {
        // Every live instance receives the tagged event, so only the one whose bean has this id
        // finishes its burn.
        if (mediaId == mediasBean.getMediaId()) {
            mediasBean.setBurning(false); // 看完，阅后即焚---结束焚毁
            mediasBean.setBurned(true);   // 看完，阅后即焚---已焚毁
            iMojitoFragment.loadTargetUrl();
            initCover();
        }
    }

    @Override
    public void onDestroy() {
        // Stops event delivery to this instance before it goes away.
        EventBus.getDefault().unregister(this);
        // A countdown still running ends here, with the media burned as it would have been.
        if (disposable != null && !disposable.isDisposed()) {
            mediasBean.setBurning(false); // 看完，阅后即焚---结束焚毁
            mediasBean.setBurned(true);   // 看完，阅后即焚---已焚毁
            disposable.dispose();
        }
    }

}
