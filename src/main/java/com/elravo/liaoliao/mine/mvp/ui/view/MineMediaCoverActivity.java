/*
 * Draws and drives the overlay shown over a full-screen media viewer for the media kept in the
 * signed-in user's cached self detail. attach inflates the overlay, finds its views, wires its
 * clicks and gets services from the app component. Each pageChange picks the media at the new
 * position, and initAction rebuilds the badges and the ordered list of action-sheet commands.
 * Sheet actions (red packet or Bar cdt changes, avatar, save, delete) call ConfigService through
 * RxJava with a loading dialog and retries; on success they update the cached detail and post
 * "user_media_change", which this same instance receives in realMAnAuthMessage. EventBus
 * registration happens in attach and is undone in onFinish, so attach must run before anything
 * that touches views or services.
 */
package com.elravo.liaoliao.mine.mvp.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AuthenticationScene;
import com.elravo.base.dialog.BottomListDialog;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CheckFaceBean;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.CdtService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.LoadingUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.entity.CoinLimitConfig;
import com.elravo.base.entity.ConfigsRunning.RedPacketSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineMediaCoverActivity implements ActivityCoverLoader {

    /**
     * Command keys for the current media, rebuilt by initAction. onActionMore appends one label
     * per key in the same order, so sheet row i is resolved back through commands.get(i).
     */
    List<String> commands;
    IMojitoActivity iMojitoActivity;
    protected View rootView;
    protected Group groupView;
    protected LinearLayout viewTag;
    protected TextView tvIndicator;
    protected View viewAction;
    protected View viewMore;
    protected View viewCoin;
    private TextView tvCoinNum;
    private View viewCoverBar;
    /**
     * Index of the shown media in medias. setMedia also uses it to index the cached user detail's
     * media list, and deleteMedia passes it to delPosition.
     */
    private int position;
    RxErrorHandler rxErrorHandler;
    /**
     * The list passed to the constructor; this class writes into it in place, replacing an entry
     * on refresh and removing one on delete.
     */
    List<MediasBean> medias;
    /**
     * The media at position; every is* check and every action reads this field.
     */
    MediasBean mediasBean;
    ConfigService configService;
    IRepositoryManager iRepositoryManager;
    /**
     * Kept in a field so the row click listener can dismiss the sheet it belongs to.
     */
    BasePopupView acitonListDialog;

    /**
     * Set when the price popup is created; the plus, minus and confirm handlers all parse the coin
     * count back out of its text.
     */
    TextView tvCoin;

    /**
     * Internal keys only; the labels the user sees are assigned in onActionMore.
     */
    public static class ACTION_SHEET_COMMAND {
        public static final String redPacketSet = "redPacketSet";
        public static final String redPacketCancel = "redPacketCancel";
        public static final String saveToLocal = "saveToLocal";
        public static final String barSet = "barSet";
        public static final String barCancel = "barCancel";
        public static final String avatarSet = "avatarSet";
        public static final String deleteMedia = "deleteMedia";
        public static final String cancel = "cancel";
    }

    @Override
    public void onFinish(IMojitoActivity iMojitoActivity) {
        // Pairs with register in attach; without it EventBus keeps this instance and its views
        // reachable and keeps delivering tagged posts to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads medias.get(position) at once, so position must be a valid index. No view work happens
     * here because views exist only after attach.
     */
    public MineMediaCoverActivity(List<MediasBean> medias, int position) {
        this.position = position;
        this.medias = medias;
        this.mediasBean = medias.get(position);
    }

    /**
     * Rebuilds commands and overlay visibility from mediasBean; called on page change, after a
     * successful setMedia and on user_media_change. Example: a photo with cdt General, authStatus
     * Init and look_kill false yields barSet, redPacketSet, avatarSet, saveToLocal, deleteMedia,
     * and shows the certify button.
     */
    private void initAction() {
        viewTag.setVisibility(isRealMan() ? View.VISIBLE : View.INVISIBLE);
        // Lazily created on first use, then cleared so each call starts from an empty list.
        if (commands == null) commands = new ArrayList<>();
        commands.clear();
        // The authStatus check further down sets viewAction again, so that later check decides its
        // final visibility.
        if (isRealMan())
            viewAction.setVisibility(View.GONE);
        // With the look_kill preference true, no Bar command is added at all; onActionMore tests
        // the same flag again.
        if (!SharePreferenceUtils.getBoolean(rootView.getContext(), "look_kill")) {
            if (isBar()) {
                commands.add(ACTION_SHEET_COMMAND.barCancel);
            } else {
                commands.add(ACTION_SHEET_COMMAND.barSet);
            }
        }

        // At most one red packet command is present: redPacketCancel for a RedPacket media (video
        // or not), redPacketSet only for a non-video media that is not one.
        if (isRedPackage()) {
            commands.add(ACTION_SHEET_COMMAND.redPacketCancel);
        }

        if (!isVideo() && !isRedPackage()) {
            commands.add(ACTION_SHEET_COMMAND.redPacketSet);
        }

        if (!isVideo()) {
            commands.add(ACTION_SHEET_COMMAND.avatarSet);
        }

        commands.add(ACTION_SHEET_COMMAND.saveToLocal);
        commands.add(ACTION_SHEET_COMMAND.deleteMedia);

        // The certify button shows only for a non-video media whose authStatus is exactly "Init".
        if (!isVideo()) {
            if ("Init".equals(this.mediasBean.getAuthStatus())) {
                viewAction.setVisibility(View.VISIBLE);
            } else {
                viewAction.setVisibility(View.GONE);
            }
        } else {
            viewAction.setVisibility(View.GONE);
        }

        viewCoin.setVisibility(isRedPackage() ? View.VISIBLE : View.GONE);
        // Appending "" makes the argument text, so setText shows the number instead of taking it
        // as a resource id.
        if (isRedPackage())
            tvCoinNum.setText(mediasBean.getCoinNum() + "");
        viewCoverBar.setVisibility(isBar() ? View.VISIBLE : View.GONE);

    }

    /**
     * Constant-first equals means a null cdt counts as not RedPacket instead of throwing; the same
     * holds for the three checks below.
     */
    private boolean isRedPackage() {
        return "RedPacket".equals(mediasBean.getCdt());
    }

    private boolean isBar() {
        return "Bar".equals(mediasBean.getCdt());
    }

    private boolean isVideo() {
        return "Vdo".equals(mediasBean.getCate());
    }

    private boolean isRealMan() {
        return "Succ".equals(mediasBean.getAuthStatus());
    }

    /**
     * Inflates with a null parent; the viewer gets the result through providerView. All view and
     * service fields are filled here, so pageChange, initAction and the click handlers depend on
     * this having run.
     */
    @Override
    public void attach(IMojitoActivity iMojitoActivity) {
        this.iMojitoActivity = iMojitoActivity;
        rootView = LayoutInflater.from(iMojitoActivity.getContext()).inflate(com.elravo.base.R.layout.base_item_cover_media_mine, null);
        groupView = rootView.findViewById(com.elravo.base.R.id.groupView);
        viewTag = rootView.findViewById(com.elravo.base.R.id.viewTag);
        tvIndicator = rootView.findViewById(com.elravo.base.R.id.tvIndicator);
        viewAction = rootView.findViewById(com.elravo.base.R.id.view_action);
        viewMore = rootView.findViewById(com.elravo.base.R.id.viewMore);
        tvCoinNum = rootView.findViewById(com.elravo.base.R.id.tv_coin_num);
        viewCoin = rootView.findViewById(com.elravo.base.R.id.view_coin);
        viewCoverBar = rootView.findViewById(com.elravo.base.R.id.view_cover_bar);
        viewMore.setOnClickListener(view -> onActionMore());
        viewAction.setOnClickListener(view -> onAuth());
        iRepositoryManager = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).repositoryManager();
        rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).rxErrorHandler();
        configService = iRepositoryManager.obtainRetrofitService(ConfigService.class);
        // Tapping the coin badge opens the price editor directly, starting from the media's
        // current coin count.
        viewCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputRedPacket();
            }
        });
        // Lets realMAnAuthMessage receive "user_media_change" posts, including the ones this class
        // sends itself.
        EventBus.getDefault().register(this);
    }

    /**
     * Re-reads the current media from the cached user detail by id, then writes it back into
     * medias at the current position. If no id matches (a deleted media), medias is left as it
     * is. This class posts the same tag itself after setMedia and deleteMedia.
     */
    @Subscriber(tag = "user_media_change")
    public void realMAnAuthMessage(String json) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail userDetail = userService.getUserDetail();
        for (int i = 0; i < userDetail.getMedias().size(); i++) {
            if (mediasBean.getMediaId() == userDetail.getMedias().get(i).getMediaId()) {
                mediasBean = userDetail.getMedias().get(i);
                medias.set(position, mediasBean);
                break;
            }
        }
        // Runs whether or not an id matched, so overlays and commands always reflect whatever
        // mediasBean now holds.
        initAction();
    }

    /**
     * Clears CdtService, stores just this media's id as the one to certify, then opens the
     * under-review screen with the RealMan scene.
     */
    private void onRealMan() {
        CdtService cdtService = (CdtService) ARouter.getInstance().build("/app/cdt").navigation();
        cdtService.clear();
        List<Integer> ids = new ArrayList<>();
        ids.clear();
        ids.add(mediasBean.getMediaId());
        cdtService.setAuthentication(ids);
        ARouter.getInstance()
                .build("/authentication/UnderReview")
                .withString("scene", AuthenticationScene.RealMan.toString())
                .navigation();
    }

    /**
     * Users already marked realMan or hasFace go straight to onRealMan. Otherwise the server is
     * asked whether a face exists; true leads to onRealMan, false stores the same single id and
     * opens face recognition start instead.
     */
    private void onAuth() {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail userDetail = userService.getUserDetail();
        //已经初始化用户不需要重新识别
        if (userDetail.isRealMan() || userDetail.isHasFace()) {
            onRealMan();
        } else {
            configService.checkRealManFace(RequestBodyUtil.getRequestBody())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        showDialog();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doAfterTerminate(() -> {
                        disMiss();
                    })
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<CheckFaceBean>>(rxErrorHandler) {

                        @Override
                        public void doNext(BaseResponse<CheckFaceBean> response) {
                            if (response.getData().isHasFace()) {
                                onRealMan();
                            } else {
                                CdtService cdtService = (CdtService) ARouter.getInstance().build("/app/cdt").navigation();
                                cdtService.clear();
                                List<Integer> ids = new ArrayList<>();
                                ids.clear();
                                ids.add(mediasBean.getMediaId());
                                cdtService.setAuthentication(ids);
                                ARouter.getInstance()
                                        .build("/authentication/AuthFaceRecognitionStartActivity")
                                        .withString("scene", AuthenticationScene.RealMan.toString())
                                        .navigation();

                            }
                        }
                    });

        }
    }

    /**
     * When isReset is true, this restores the overlays that move hid during the drag. The coin badge is
     * only turned back on here; move already turned it off.
     */
    @Override
    public void fingerRelease(boolean isReset, boolean isSlide) {
        // When isReset is false nothing is restored here and the overlays stay hidden.
        if (isReset) {
            groupView.setVisibility(View.VISIBLE);
            if (!isVideo()) {
                if (this.mediasBean.getAuthStatus().equals("Init")) {
                    viewAction.setVisibility(View.VISIBLE);
                } else {
                    viewAction.setVisibility(View.GONE);
                }
            } else {
                viewAction.setVisibility(View.GONE);
            }
            viewTag.setVisibility(isRealMan() ? View.VISIBLE : View.INVISIBLE);
            if (isRedPackage())
                viewCoin.setVisibility(View.VISIBLE);
            if (isBar()) {
                viewCoverBar.setVisibility(View.VISIBLE);
            } else {
                viewCoverBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every overlay on any drag, whatever the offset's size or direction.
     */
    @Override
    public void move(float offsetX, float offsetY) {
        groupView.setVisibility(View.GONE);
        viewAction.setVisibility(View.GONE);
        viewTag.setVisibility(View.GONE);
        viewCoin.setVisibility(View.GONE);
        viewCoverBar.setVisibility(View.GONE);
    }

    /**
     * The indicator is 1-based: position 0 of size 5 shows "1/5".
     */
    @Override
    public void pageChange(IMojitoFragment iMojitoFragment, int size, int position) {
        // Out-of-range positions are ignored, leaving the indicator and current media unchanged.
        // Example: size 5 but medias shrunk to 4 after a delete; position 4 returns at the
        // medias.size() check.
        if (position >= size) return;
        if (medias != null && medias.size() > 0) {
            if (position >= medias.size()) {
                return;
            }
            tvIndicator.setText(position + 1 + "/" + size);
            this.position = position;
            this.mediasBean = medias.get(position);
            initAction();
        }
    }

    @Override
    public View providerView() {
        return rootView;
    }


    @Override
    public void onCoverActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Builds one label per command in commands order, then shows them in a bottom list. The Bar
     * labels are filtered by look_kill again; since initAction left out Bar commands under the
     * same flag, rows and commands stay aligned as long as the flag has not changed since the last
     * initAction.
     */
    public void onActionMore() {
        boolean isBarLookKill = SharePreferenceUtils.getBoolean(rootView.getContext(), "look_kill");
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < commands.size(); i++) {
            switch (commands.get(i)) {
                case ACTION_SHEET_COMMAND.redPacketSet:
                    actions.add("设置为发红包后查看");
                    break;
                case ACTION_SHEET_COMMAND.redPacketCancel:
                    actions.add("取消发红包后查看");
                    break;
                case ACTION_SHEET_COMMAND.barSet:
                    if (!isBarLookKill) {
                        actions.add("设置为阅后即焚");
                    }
                    break;
                case ACTION_SHEET_COMMAND.barCancel:
                    if (!isBarLookKill) {
                        actions.add("取消阅后即焚");
                    }
                    break;
                case ACTION_SHEET_COMMAND.avatarSet:
                    actions.add("设置为头像");
                    break;
                case ACTION_SHEET_COMMAND.saveToLocal:
                    actions.add("保存");
                    break;
                case ACTION_SHEET_COMMAND.deleteMedia:
                    actions.add("删除");
                    break;
                case ACTION_SHEET_COMMAND.cancel:
                    actions.add("取消");
                    break;
            }
        }

        acitonListDialog = new XPopup.Builder(iMojitoActivity.getContext())
                .asCustom(new BottomListDialog(iMojitoActivity.getContext(), actions, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Dismisses the sheet before acting, so any follow-up popup opens after
                        // the sheet has been told to close.
                        String command = commands.get(i);
                        acitonListDialog.dismiss();
                        switch (command) {
                            case ACTION_SHEET_COMMAND.redPacketSet:
                            case ACTION_SHEET_COMMAND.redPacketCancel:
                                // Both red packet rows toggle: a RedPacket media goes back to
                                // General with coin 0, while any other opens the price editor and
                                // setMedia runs only when that is confirmed.
                                String cdt = isRedPackage() ? "General" : "RedPacket";
                                if (cdt.equals("General")) {
                                    setMedia(mediasBean.getMediaId(), cdt, 0);
                                } else {
                                    showInputRedPacket();
                                }
                                break;
                            case ACTION_SHEET_COMMAND.barSet:
                            case ACTION_SHEET_COMMAND.barCancel:
                                // Toggles between Bar and General, always sending coin 0.
                                String cdt2 = isBar() ? "General" : "Bar";
                                setMedia(mediasBean.getMediaId(), cdt2, 0);
                                break;
                            case ACTION_SHEET_COMMAND.avatarSet:
                                updateAvatar();
                                break;
                            case ACTION_SHEET_COMMAND.saveToLocal:
                                saveMediaToLocal(mediasBean.getUrl());
                                break;
                            case ACTION_SHEET_COMMAND.deleteMedia:
                                showDeleteMedia(mediasBean);
                                break;
                        }
                    }
                }))
                .show();
    }

    /**
     * Price limits come from the coinLimitConfig JSON in SU: the media entry for video, the album
     * entry otherwise. When the config or entry is missing, min 1, max 50 and default 3 are used.
     * The start value is the default, or the current coin count if the media is already RedPacket.
     */
    private void showInputRedPacket() {
        CoinLimitConfig coinLimitConfig = GsonUtils.fromJson(SU.instance().get("coinLimitConfig"), CoinLimitConfig.class);
        RedPacketSet redPacket = null;
        if (coinLimitConfig != null) {
            if (mediasBean.isVideo())
                redPacket = coinLimitConfig.getRedPacketMedia();
            else
                redPacket = coinLimitConfig.getRedPacketAlbum();
        }
        if (redPacket == null) {
            redPacket = new RedPacketSet();
            redPacket.setMax(50);
            redPacket.setMin(1);
            redPacket.setDft(3);
        }

        int finalCoin = redPacket.getDft();
        if (isRedPackage())
            finalCoin = mediasBean.getCoinNum();

        // Final copies so the anonymous listeners below can capture them.
        int finalCoin1 = finalCoin;
        RedPacketSet finalRedPacket = redPacket;
        ((CustomPopup) new XPopup.Builder(iMojitoActivity.getContext())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        super.onCreated(popupView);
                        tvCoin = popupView.getPopupContentView().findViewById(com.elravo.base.R.id.tv_coin);
                        tvCoin.setText(finalCoin1 + "颜豆");
                        View viewCoinAdd = popupView.getPopupContentView().findViewById(com.elravo.base.R.id.view_coin_add);
                        View viewCoinDel = popupView.getPopupContentView().findViewById(com.elravo.base.R.id.view_coin_del);

                        viewCoinAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Strips the unit suffix and parses the count, then steps up only
                                // while below max. Example with the fallback limits: from 50
                                // nothing changes; from 49 it becomes 50.
                                int coin = Integer.parseInt(tvCoin.getText().toString().replace("颜豆", ""));
                                if (coin < finalRedPacket.getMax()) {
                                    coin++;
                                    tvCoin.setText(coin + "颜豆");
                                }
                            }
                        });

                        viewCoinDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mirrors the plus button with min; from the fallback start 3,
                                // taps give 2, then 1, then stay at 1.
                                int coin = Integer.parseInt(tvCoin.getText().toString().replace("颜豆", ""));
                                if (coin > finalRedPacket.getMin()) {
                                    coin--;
                                    tvCoin.setText(coin + "颜豆");
                                }
                            }
                        });
                    }
                }).asCustom(new CustomPopup(iMojitoActivity.getContext())))
                .setLayOutId(com.elravo.base.R.layout.base_item_set_redpacked)
                .setTitleText("设置红包价格")
                .setContent(redPacket.getMin() + "～" + redPacket.getMax() + "颜豆")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmBackgroundColor(com.elravo.base.R.drawable.base_shape_grad_theme_30dp)
                .setConfirmTextColor(com.elravo.base.R.color.white)
                .setCancelTextColor(com.elravo.base.R.color.color_aaaaaa)
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup customPopup) {
                        customPopup.dismiss();
                        // The value sent is read back from the text, so it is whatever the plus
                        // and minus buttons last left there.
                        int coin = Integer.parseInt(tvCoin.getText().toString().replace("颜豆", ""));
                        setMedia(mediasBean.getMediaId(), "RedPacket", coin);
                    }

                    @Override
                    public void cancel(CustomPopup customPopup) {
                        customPopup.dismiss();
                    }
                }).show();
    }

    /**
     * Sends mediaId, cdt and coinNum. On a response whose data isSucc, updates mediasBean, reruns
     * initAction, writes the same change into the cached detail and saves it, then posts
     * user_media_change. The server message is toasted whether or not isSucc is true.
     */
    private void setMedia(int mediaId, String cdt, int coinNum) {
        Map<String, Object> body = new HashMap<>();
        body.put("mediaId", mediaId);
        body.put("cdt", cdt);
        body.put("coinNum", coinNum);

        configService.setMedia(RequestBodyUtil.getRequestBody(body))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    disMiss();
                })
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        if (response.getData().isSucc()) {
                            // The outer-class prefix makes clear the field written is this cover's
                            // mediasBean.
                            MineMediaCoverActivity.this.mediasBean.setCdt(cdt);
                            mediasBean.setCoinNum(coinNum);
                            initAction();
                            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                            UserSelfDetail detail = userService.getUserDetail();
                            // Indexes the cached detail by position, not by id, so it relies on
                            // that list having the same order as medias.
                            MediasBean bean = detail.getMedias().get(position);
                            bean.setCdt(cdt);
                            bean.setCoinNum(coinNum);
                            userService.saveUserDetail(detail);
                            org.simple.eventbus.EventBus.getDefault().post("", "user_media_change");
                        }
                        ToastUtils.showShort(response.getData().getMsg());
                    }
                });
    }

    /**
     * Sends the media url as the new icon. On success a toast shows and true is posted on
     * "user_draw_success"; the response body is not read.
     */
    private void updateAvatar() {

        Map<String, Object> headIcon = new HashMap<>();
        headIcon.put("icon", mediasBean.getUrl());

        configService.editHeadIcon(RequestBodyUtil.getRequestBody(headIcon))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    disMiss();
                })
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<String> response) {
                        ToastUtils.showShort("设置头像成功");
                        EventBus.getDefault().post(true, "user_draw_success");

                    }
                });

    }

    /**
     * Glide decodes the url to a Bitmap and saves it to the album as PNG. No failure callback is
     * overridden, so a failed load shows no message.
     */
    public void saveMediaToLocal(String url) {
        Glide.with(iMojitoActivity.getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ImageUtils.save2Album(resource, "zhenyan", Bitmap.CompressFormat.PNG, false);
                        ToastUtils.showShort("保存成功");
                    }
                });
    }

    /**
     * Deletes directly unless the current media is certified and at most one certified media
     * remains in medias; then a warning popup comes first. Example: two Succ media give a count of
     * 2, so the deletion proceeds without a prompt.
     */
    public void showDeleteMedia(MediasBean item) {
        if (!isRealMan()) {
            deleteMedia(item.getMediaId());
        } else {
            if (getMediaAuthSize() > 1) {
                deleteMedia(item.getMediaId());
            } else {
                UserService service = (UserService) ARouter.getInstance()
                        .build("/login/UserService")
                        .navigation();
                ((CustomPopup) new XPopup.Builder(iMojitoActivity.getContext())
                        .asCustom(new CustomPopup(iMojitoActivity.getContext())))
                        .setLayOutId(com.elravo.base.R.layout.base_popup_two_button)
                        .setTitleText("温馨提示")
                        .setContent(service.getUserDetail().isGoddess() ? "删除这张照片后，你会被取消女神认证及真人认证，若要恢复需重新认证后发起申请，确认删除吗？" : "删除这张照片后，你会被取消真颜认证（相册中至少需要一张通过面容识别的照片），重新认证后可恢复，确认删除吗？")
                        .setConfirmText("取消删除")
                        .setCancelText("确认删除")
                        .setConfirmBackgroundColor(com.elravo.base.R.drawable.base_shape_grad_theme_30dp)
                        .setConfirmTextColor(com.elravo.base.R.color.white)
                        .setCancelTextColor(com.elravo.base.R.color.color_aaaaaa)
                        .setCancelVisibility(View.VISIBLE)
                        .setCancelBackgroundColor(com.elravo.base.R.color.white)
                        .setPopupListener(new CustomPopup.PopupListener() {
                            // Deletion runs only from onOther; both CuListener callbacks below
                            // just dismiss.
                            @Override
                            public void onOther(CustomPopup customPopup) {
                                customPopup.dismiss();
                                deleteMedia(item.getMediaId());
                            }
                        })
                        .setCuListener(new CustomPopup.CuListener() {
                            @Override
                            public void confirm(CustomPopup customPopup) {
                                customPopup.dismiss();
                            }

                            @Override
                            public void cancel(CustomPopup customPopup) {
                                customPopup.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Counts media in medias whose authStatus is "Succ"; null or empty gives 0.
     */
    private int getMediaAuthSize() {
        if (medias == null || medias.size() <= 0) return 0;
        int count = 0;
        for (int i = 0; i < medias.size(); i++) {
            if ("Succ".equals(medias.get(i).getAuthStatus())) {
                count++;
            }
        }
        return count;
    }

    /**
     * For a video, "stop_media_video" is posted with the id before the request, so playback is
     * stopped ahead of removal. On success the media is removed from the cached detail by id and
     * from medias by object, the viewer drops the page at position, and user_media_change is
     * posted.
     */
    public void deleteMedia(int mediaId) {
        if (isVideo()) {
            EventBus.getDefault().post(mediaId, "stop_media_video");
        }
        Map<String, Object> deletParams = new HashMap<>();
        deletParams.put("mediaId", mediaId);
        configService.rmvMedia(RequestBodyUtil.getRequestBody(deletParams))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 2))
                .doAfterTerminate(() -> {
                    disMiss();
                })
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        ToastUtils.showShort("删除成功");
                        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                        UserSelfDetail selfDetail = userService.getUserDetail();
                        for (int i = 0; i < selfDetail.getMedias().size(); i++) {
                            if (mediasBean.getMediaId() == selfDetail.getMedias().get(i).getMediaId()) {
                                selfDetail.getMedias().remove(i);
                                break;
                            }
                        }
                        userService.saveUserDetail(selfDetail);
                        // List.remove(Object) drops the first element equal to mediasBean, leaving
                        // later entries shifted down by one.
                        medias.remove(mediasBean);
                        iMojitoActivity.delPosition(position);
                        org.simple.eventbus.EventBus.getDefault().post("", "user_media_change");
                        // Counted after the removal, so deleting the last Succ media gives 0 and
                        // posts "user_info_has_chang".
                        if (getMediaAuthSize() < 1)
                            EventBus.getDefault().post("", "user_info_has_chang");
                    }
                });
    }

    /**
     * Casts the viewer's context to Activity, so that context must be an Activity or this throws
     * ClassCastException.
     */
    public void showDialog() {
        LoadingUtil.showDialog((Activity) iMojitoActivity.getContext());
    }

    public void disMiss() {
        LoadingUtil.disMiss();
    }
}
