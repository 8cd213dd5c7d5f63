/*
 * Provides the overlay for a full-screen media viewer that shows the signed-in user's own photos
 * and videos, with a page indicator, status badges and an action menu for the media on screen. The
 * constructor and attach set up shared state: the media list, the current position, the current
 * media and the Retrofit service. pageChange then moves that state from page to page, and
 * initAction rebuilds the command list and the visibility of each badge. The menu actions, the
 * auth button and the red-packet popup call the server, then update the cached user detail through
 * UserService and post "user_media_change" on EventBus, which realMAnAuthMessage receives to
 * refresh the overlay. The constructor, then attach, must run before any page or click callback,
 * because those read views and fields that attach fills in.
 */
package com.elravo.base.widget.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.elravo.base.R;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AuthenticationScene;
import com.elravo.base.dialog.BottomListDialog;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CheckFaceBean;
import com.elravo.base.entity.CoinLimitConfig;
import com.elravo.base.entity.ConfigsRunning;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.CdtService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.LoadingUtil;
import com.elravo.base.utils.RequestBodyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The viewer drives this class through the overridden ActivityCoverLoader callbacks; providerView
 * hands it the view that attach inflated.
 */
public class MineMediaCoverActivity implements ActivityCoverLoader {
    protected View rootView;
    protected View viewAction;
    protected LinearLayout viewTag;

    protected Group groupView;
    protected TextView tvIndicator;
    protected View viewMore;
    /**
     * Kept in a field so the item-click handler inside onActionMore can dismiss the sheet; it is
     * replaced each time the sheet opens.
     */
    BasePopupView acitonListDialog;
    private TextView tvCoinNum;
    /**
     * Parallel to the labels built in onActionMore: row i of the sheet runs commands.get(i).
     * initAction clears and refills it for the current media.
     */
    List<String> commands;
    /**
     * The media on screen, normally medias.get(position); realMAnAuthMessage may swap in a fresh
     * copy and writes it back into medias at the same index.
     */
    MediasBean mediasBean;
    List<MediasBean> medias;
    protected View viewCoin;
    /**
     * Index into medias of the page on screen; pageChange updates it, and setMedia also uses it to
     * index the cached user detail's media list.
     */
    private int position;
    IMojitoActivity iMojitoActivity;
    /**
     * Text view of the red-packet popup that is open. Its text is always a number followed by the
     * unit suffix, which the +/- buttons and confirm strip off and parse.
     */
    TextView tvCoin;
    ConfigService configService;
    IRepositoryManager iRepositoryManager;
    RxErrorHandler rxErrorHandler;
    private View viewCoverBar;

    @Override
    public void onFinish(IMojitoActivity iMojitoActivity) {
        // Pairs with the register call in attach; without it EventBus would keep this instance
        // subscribed after the viewer closes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCoverActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    /**
     * position must be a valid index into list, or list.get throws. The list is stored as given,
     * so the removals in deleteMedia and the sets in realMAnAuthMessage change the caller's list
     * as well.
     */
    public MineMediaCoverActivity(List<MediasBean> list, int position) {
        this.position = position;
        this.medias = list;
        mediasBean = list.get(position);
    }

    /**
     * Rebuilds the menu commands and the badge visibility for mediasBean. Example: a photo with
     * cdt "RedPacket" and authStatus "Init" gets barSet, redPacketCancel, avatarSet, saveToLocal,
     * deleteMedia, with the auth button and coin badge shown and the bar badge gone. A video with
     * cdt "Bar" gets only barCancel, saveToLocal, deleteMedia.
     */
    private void initAction() {
        // INVISIBLE rather than GONE keeps the tag's layout space when the media is not verified.
        viewTag.setVisibility(!isRealMan() ? View.INVISIBLE : View.VISIBLE);
        if (commands == null) {
            commands = new ArrayList<>();
        }
        // Clearing first stops repeated calls (page changes, events, successful edits) from piling
        // up duplicate entries.
        commands.clear();
        if (isRealMan()) {
            viewAction.setVisibility(View.GONE);
        }
        if (isBar()) {
            commands.add(ACTION_SHEET_COMMAND.barCancel);
        } else {
            commands.add(ACTION_SHEET_COMMAND.barSet);
        }
        if (isRedPackage()) {
            commands.add(ACTION_SHEET_COMMAND.redPacketCancel);
        }
        // Videos never get the red-packet set option, but a video already marked RedPacket still
        // gets redPacketCancel above.
        if (!isVideo() && !isRedPackage()) {
            commands.add(ACTION_SHEET_COMMAND.redPacketSet);
        }
        if (!isVideo()) {
            commands.add(ACTION_SHEET_COMMAND.avatarSet);
        }
        commands.add(ACTION_SHEET_COMMAND.saveToLocal);
        commands.add(ACTION_SHEET_COMMAND.deleteMedia);

        // The auth button appears only for photos whose status is exactly "Init". Videos and any
        // other status hide it, so a "Succ" media stays hidden even after the earlier GONE.
        if (!isVideo()) {
            if ("Init".equals(mediasBean.getAuthStatus())) {
                viewAction.setVisibility(View.VISIBLE);
            } else {
                viewAction.setVisibility(View.GONE);
            }
        } else {
            viewAction.setVisibility(View.GONE);
        }
        viewCoin.setVisibility(isRedPackage() ? View.VISIBLE : View.GONE);
        if (isRedPackage()) {
            // Concatenating with "" passes a String; setText(int) would treat the number as a
            // resource id.
            tvCoinNum.setText(mediasBean.getCoinNum() + "");
        }
        viewCoverBar.setVisibility(isBar() ? View.VISIBLE : View.GONE);
    }


    /**
     * This helper and the three below compare a literal against the field, so a null cdt, cate or
     * authStatus gives false instead of throwing.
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

    @Override
    public void attach(IMojitoActivity iMojitoActivity) {
        this.iMojitoActivity = iMojitoActivity;
        // Inflated with no parent; the viewer adds this root itself after asking providerView for
        // it.
        rootView = LayoutInflater.from(iMojitoActivity.getContext()).inflate(R.layout.base_item_cover_media_mine, null);
        groupView = rootView.findViewById(R.id.groupView);
        viewTag = rootView.findViewById(R.id.viewTag);
        tvIndicator = rootView.findViewById(R.id.tvIndicator);
        viewAction = rootView.findViewById(R.id.view_action);
        viewMore = rootView.findViewById(R.id.viewMore);
        tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
        viewCoin = rootView.findViewById(R.id.view_coin);
        viewCoverBar = rootView.findViewById(R.id.view_cover_bar);

        viewMore.setOnClickListener(v -> {
            onActionMore();
        });
        viewAction.setOnClickListener(v -> {
            onAuth();
        });

        // Both come from the app-wide component held by the context; the RxErrorHandler is handed
        // to each AppErrorHandleSubscriber below so request errors go to the shared handler.
        iRepositoryManager = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).repositoryManager();
        rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).rxErrorHandler();
        configService = iRepositoryManager.obtainRetrofitService(ConfigService.class);
        viewCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputRedPacket();
            }
        });
        // Needed so realMAnAuthMessage receives "user_media_change"; onFinish undoes it.
        EventBus.getDefault().register(this);
        mediasBean = medias.get(position);
    }

    /**
     * Handles "user_media_change", which this class also posts itself after setMedia and
     * deleteMedia. It swaps in the copy with the same mediaId from the cached user detail. If no
     * copy matches (a deleted media), the list is left as it is.
     */
    @Subscriber(tag = "user_media_change")
    public void realMAnAuthMessage(String msg) {
        // UserService is looked up through its ARouter path on each call, and the cached user
        // detail it returns is read here.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail userSelfDetail = userService.getUserDetail();
        for (int i = 0; i < userSelfDetail.getMedias().size(); i++) {
            if (mediasBean.getMediaId() == userSelfDetail.getMedias().get(i).getMediaId()) {
                mediasBean = userSelfDetail.getMedias().get(i);
                medias.set(position, mediasBean);
                break;
            }
        }
        // Runs even when no id matched, so the overlay is redrawn for whatever mediasBean now
        // holds.
        initAction();
    }

    /**
     * Resets CdtService, stores a one-item list holding the current media id for the
     * authentication flow, then opens the review screen with the RealMan scene.
     */
    private void onRealMan() {
        CdtService cdtService = (CdtService) ARouter.getInstance().build("/app/cdt").navigation();
        cdtService.clear();
        List<Integer> mediaIds = new ArrayList<>();
        mediaIds.clear();
        mediaIds.add(mediasBean.getMediaId());
        cdtService.setAuthentication(mediaIds);
        ARouter.getInstance().build("/authentication/UnderReview").withString("scene", AuthenticationScene.RealMan.toString()).navigation();
    }

    /**
     * Skips the network when the cached detail is already verified or already has a face;
     * otherwise it asks the server, and the answer picks either the review screen or the
     * face-recognition start screen.
     */
    private void onAuth() {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail userSelfDetail = userService.getUserDetail();
        if (userSelfDetail.isRealMan() || userSelfDetail.isHasFace()) {
            onRealMan();
            return;
        } else {
            // doOnSubscribe sits below subscribeOn, so the loading dialog opens on the calling
            // (click) thread. doAfterTerminate sits after observeOn, so it closes on the main
            // thread after both success and error.
            configService.checkRealManFace(RequestBodyUtil.getRequestBody()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                showDialog();
            }).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> disMiss()).subscribe(new AppErrorHandleSubscriber<BaseResponse<CheckFaceBean>>(rxErrorHandler) {
                        @Override
                        public void doNext(BaseResponse<CheckFaceBean> checkFaceBeanBaseResponse) {
                            if (checkFaceBeanBaseResponse.getData().isHasFace()) {
                                onRealMan();
                            } else {
                                // The same CdtService setup as onRealMan, but with no face on
                                // record the flow goes to face recognition first.
                                CdtService cdtService = (CdtService) ARouter.getInstance().build("/app/cdt").navigation();
                                cdtService.clear();
                                List<Integer> mediaIds = new ArrayList<>();
                                mediaIds.clear();
                                mediaIds.add(mediasBean.getMediaId());
                                cdtService.setAuthentication(mediaIds);
                                ARouter.getInstance().build("/authentication/AuthFaceRecognitionStartActivity").withString("scene", AuthenticationScene.RealMan.toString()).navigation();
                            }
                        }
                    });
        }

    }


    /**
     * On a reset (isReset) this restores the overlay for the current media without rebuilding
     * commands; isSlide is not read. Nothing changes when isReset is false.
     */
    @Override
    public void fingerRelease(boolean isReset, boolean isSlide) {
        if (isReset) {
            groupView.setVisibility(View.VISIBLE);
            if (!isVideo()) {
                // Unlike isRealMan and the other helpers, this calls equals on the status itself,
                // so it expects a non-null authStatus.
                if (mediasBean.getAuthStatus().equals("Init")) {
                    viewAction.setVisibility(View.VISIBLE);
                } else {
                    viewAction.setVisibility(View.GONE);
                }
            } else {
                viewAction.setVisibility(View.GONE);
            }

            viewTag.setVisibility(isRealMan() ? View.VISIBLE : View.INVISIBLE);

            // The coin badge is only ever turned on here. A non-red-packet media keeps the GONE
            // that move set.
            if (isRedPackage()) viewCoin.setVisibility(View.VISIBLE);

            if (isBar()) viewCoverBar.setVisibility(View.VISIBLE);
            else viewCoverBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every overlay part while the user drags the media; the offsets are not used.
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
     * position comes from the viewer and shadows the field until it is copied into it. The code
     * returns without calling initAction when the position is out of range or the list is null or
     * empty.
     */
    @Override
    public void pageChange(IMojitoFragment iMojitoFragment, int size, int position) {
        if (position >= size) return;
        if (medias != null && medias.size() > 0) {
            if (position >= medias.size()) {
                return;
            }
            // The indicator is 1-based: position 0 with size 5 shows "1/5".
            tvIndicator.setText((position + 1) + "/" + size);
            this.position = position;
            mediasBean = medias.get(position);
        } else {
            return;
        }
        initAction();
    }

    @Override
    public View providerView() {
        return rootView;
    }

    /**
     * The string keys that initAction places in commands and that the two switches in onActionMore
     * match on.
     */
    public static class ACTION_SHEET_COMMAND {
        public static final String cancel = "cancel";
        public static final String deleteMedia = "deleteMedia";
        public static final String saveToLocal = "saveToLocal";
        public static final String avatarSet = "avatarSet";
        public static final String barSet = "barSet";
        public static final String barCancel = "barCancel";
        public static final String redPacketCancel = "redPacketCancel";
        public static final String redPacketSet = "redPacketSet";
    }


    /**
     * Builds the labels in the same order as commands so the row index picked in the sheet matches
     * the command index. Commands with no case get no label, which would shift that match.
     */
    public void onActionMore() {
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < commands.size(); i++) {
            switch (commands.get(i)) {
                case ACTION_SHEET_COMMAND.saveToLocal:
                    actions.add("保存");
                    break;
                case ACTION_SHEET_COMMAND.barSet:
                    actions.add("设置为阅后即焚");
                    break;
                case ACTION_SHEET_COMMAND.barCancel:
                    actions.add("取消阅后即焚");
                    break;
                case ACTION_SHEET_COMMAND.redPacketSet:
                    actions.add("设置为发红包后查看");
                    break;
                case ACTION_SHEET_COMMAND.redPacketCancel:
                    actions.add("取消发红包后查看");
                    break;
                case ACTION_SHEET_COMMAND.avatarSet:
                    actions.add("设置为头像");
                    break;
                case ACTION_SHEET_COMMAND.deleteMedia:
                    actions.add("删除");
                    break;
                case ACTION_SHEET_COMMAND.cancel:
                    actions.add("取消");
                    break;

            }
        }
        acitonListDialog = new XPopup.Builder(iMojitoActivity.getContext()).asCustom(new BottomListDialog(iMojitoActivity.getContext(), actions, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String command = commands.get(position);
                acitonListDialog.dismiss();
                switch (command) {
                    case ACTION_SHEET_COMMAND.saveToLocal:
                        saveMediaToLocal(mediasBean.getUrl());
                        break;
                    case ACTION_SHEET_COMMAND.barSet:
                    case ACTION_SHEET_COMMAND.barCancel:
                        // One case serves both set and cancel: the new cdt flips from the current
                        // state (Bar becomes General, anything else becomes Bar), always with
                        // coinNum 0.
                        String cdt = isBar() ? "General" : "Bar";
                        setMedia(mediasBean.getMediaId(), cdt, 0);
                        break;
                    case ACTION_SHEET_COMMAND.redPacketSet:
                    case ACTION_SHEET_COMMAND.redPacketCancel:
                        // Cancelling sends General with 0 right away, while setting first opens
                        // the popup to pick an amount.
                        String redCdt = isRedPackage() ? "General" : "RedPacket";
                        if (redCdt.equals("General")) {
                            setMedia(mediasBean.getMediaId(), redCdt, 0);
                        } else {
                            showInputRedPacket();
                        }
                        break;
                    case ACTION_SHEET_COMMAND.avatarSet:
                        updateAvatar();
                        break;
                    case ACTION_SHEET_COMMAND.deleteMedia:
                        showDeleteMedia(mediasBean);
                        break;
                }
            }
        }
        )).show();
    }

    /**
     * Reads the amount limits from the JSON stored under "coinLimitConfig" in SU: media limits for
     * videos, album limits otherwise. With no stored config or no entry, it falls back to min 1,
     * max 50, default 3. Example: with no config, a new photo opens at 3 and can go from 1 to 50.
     */
    private void showInputRedPacket() {
        ConfigsRunning.RedPacketSet redPacketSet;
        CoinLimitConfig coinLimitConfig = GsonUtils.fromJson(SU.instance().get("coinLimitConfig"), CoinLimitConfig.class);
        if (coinLimitConfig != null) {
            if (mediasBean.isVideo()) {
                redPacketSet = coinLimitConfig.getRedPacketMedia();
            } else {
                redPacketSet = coinLimitConfig.getRedPacketAlbum();
            }
        } else {
            redPacketSet = null;
        }
        if (redPacketSet == null) {
            redPacketSet = new ConfigsRunning.RedPacketSet();
            redPacketSet.setMax(50);
            redPacketSet.setMin(1);
            redPacketSet.setDft(3);
        }

        // Copies into final locals so the anonymous callbacks below can capture them.
        ConfigsRunning.RedPacketSet finalRedPacketSet = redPacketSet;
        int finalDft = redPacketSet.getDft();
        // A media that is already a red packet starts from its current amount instead of the
        // default.
        if (isRedPackage()) {
            finalDft = mediasBean.getCoinNum();
        }

        int finalDft1 = finalDft;
        ((CustomPopup) new XPopup.Builder(iMojitoActivity.getContext()).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                tvCoin = popupView.getPopupContentView().findViewById(R.id.tv_coin);
                tvCoin.setText(finalDft1 + "颜豆");

                View viewCoinAdd = popupView.getPopupContentView().findViewById(R.id.view_coin_add);
                View viewCoinDel = popupView.getPopupContentView().findViewById(R.id.view_coin_del);

                viewCoinAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String coin = tvCoin.getText().toString().replace("颜豆", "");
                        int coinNum = Integer.parseInt(coin);
                        // Adds one only while the amount is below the max. With max 50, pressing +
                        // at 50 leaves 50.
                        if (coinNum < finalRedPacketSet.getMax()) {
                            tvCoin.setText((coinNum + 1) + "颜豆");
                        }
                    }
                });

                viewCoinDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String coin = tvCoin.getText().toString().replace("颜豆", "");
                        int coinNum = Integer.parseInt(coin);
                        // Takes one off only while the amount is above the min, so with min 1 the
                        // amount stops at 1.
                        if (coinNum > finalRedPacketSet.getMin()) {
                            tvCoin.setText((coinNum - 1) + "颜豆");
                        }
                    }
                });
            }
        }).asCustom(new CustomPopup(iMojitoActivity.getContext()))).setLayOutId(R.layout.base_item_set_redpacked).setTitleText("设置红包价格").setContent(redPacketSet.getMin() + "～" + redPacketSet.getMax() + "颜豆").setConfirmText("确定").setCancelText("取消").setConfirmBackgroundColor(R.drawable.base_shape_grad_theme_30dp)
                .setConfirmTextColor(R.color.white)
                .setCancelTextColor(R.color.color_aaaaaa).setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup customPopup) {
                        customPopup.dismiss();
                        String coin = tvCoin.getText().toString().replace("颜豆", "");
                        int coinNum = Integer.parseInt(coin);
                        setMedia(mediasBean.getMediaId(), "RedPacket", coinNum);
                    }

                    @Override
                    public void cancel(CustomPopup customPopup) {
                        customPopup.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends mediaId, cdt and coinNum. On success it updates the on-screen media, redraws the
     * overlay, mirrors the change into the cached user detail and posts "user_media_change". The
     * toast shows the server message whether or not the change succeeded.
     */
    private void setMedia(int mediaId, String cdt, int coinNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", mediaId);
        params.put("cdt", cdt);
        params.put("coinNum", coinNum);
        configService.setMedia(RequestBodyUtil.getRequestBody(params)).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            showDialog();
        }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> disMiss()).subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> doBeanBaseResponse) {
                        if (doBeanBaseResponse.getData().isSucc()) {
                            mediasBean.setCdt(cdt);
                            mediasBean.setCoinNum(coinNum);
                            initAction();
                            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                            UserSelfDetail userSelfDetail = userService.getUserDetail();
                            // Indexes the cached media list with the viewer position, so it
                            // assumes that list has the same order as medias.
                            MediasBean bean = userSelfDetail.getMedias().get(position);
                            bean.setCdt(cdt);
                            bean.setCoinNum(coinNum);
                            userService.saveUserDetail(userSelfDetail);
                            // The posted event also comes back to this instance's
                            // realMAnAuthMessage, which reloads the saved copy.
                            EventBus.getDefault().post("", "user_media_change");
                        }
                        ToastUtils.showShort(doBeanBaseResponse.getData().getMsg());

                    }
                });
    }

    /**
     * Sends the current media URL as the new icon. doNext does not read the response body; it
     * always toasts and posts true under "user_draw_success".
     */
    private void updateAvatar() {
        Map<String, Object> params = new HashMap<>();
        params.put("icon", mediasBean.getUrl());
        configService.editHeadIcon(RequestBodyUtil.getRequestBody(params)).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showDialog()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> disMiss()).subscribe(new AppErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<String> response) {
                        ToastUtils.showShort("设置头像成功");
                        //发送通知 通知头像更改
                        EventBus.getDefault().post(true, "user_draw_success");
                        return;
                    }
                });
    }

    /**
     * Glide loads the URL as a Bitmap, and save2Album writes it as PNG. The toast appears only in
     * onResourceReady, as no failure callback is overridden.
     */
    public void saveMediaToLocal(String url) {
        Glide.with(iMojitoActivity.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ImageUtils.save2Album(resource, "zhenyan", Bitmap.CompressFormat.PNG, false);
                ToastUtils.showShort("保存成功");
            }
        });
    }

    /**
     * Unverified media is deleted at once. Verified media is also deleted at once while more than
     * one verified item remains in medias; the last verified item first shows a warning. Example:
     * two "Succ" items give size 2 and a direct delete, while one gives size 1 and the popup.
     */
    public void showDeleteMedia(MediasBean bean) {
        if (!isRealMan()) {
            deleteMedia(bean.getMediaId());
            return;
        }
        int size = getMediaAuthSize();
        if (size > 1) {
            deleteMedia(bean.getMediaId());
        } else {
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            ((CustomPopup) new XPopup.Builder(iMojitoActivity.getContext()).asCustom(new CustomPopup(iMojitoActivity.getContext()))).setLayOutId(R.layout.base_popup_two_button).setTitleText("温馨提示").setContent(userService.getUserDetail().isGoddess() ? "删除这张照片后，你会被取消女神认证及真人认证，若要恢复需重新认证后发起申请，确认删除吗？" : "删除这张照片后，你会被取消真颜认证（相册中至少需要一张通过面容识别的照片），重新认证后可恢复，确认删除吗？").setConfirmText("取消删除").setCancelText("确认删除").setConfirmBackgroundColor(R.drawable.base_shape_grad_theme_30dp).setConfirmTextColor(R.color.white).setCancelTextColor(R.color.color_aaaaaa).setCancelVisibility(View.VISIBLE).setCancelBackgroundColor(R.color.white).setPopupListener(new CustomPopup.PopupListener() {
                @Override
                public void onOther(CustomPopup customPopup) {
                    customPopup.dismiss();
                    deleteMedia(bean.getMediaId());
                }
            }).setCuListener(new CustomPopup.CuListener() {
                @Override
                public void confirm(CustomPopup customPopup) {
                    customPopup.dismiss();
                }

                @Override
                public void cancel(CustomPopup customPopup) {
                    customPopup.dismiss();

                }
            }).show();
        }
    }

    /**
     * Counts items in medias whose status is exactly "Succ"; a null or empty list returns 0.
     */
    private int getMediaAuthSize() {
        int authSize = 0;
        if (medias == null || medias.size() <= 0) return 0;
        for (int i = 0; i < medias.size(); i++) {
            if ("Succ".equals(medias.get(i).getAuthStatus())) {
                authSize = authSize + 1;
            }
        }
        return authSize;
    }

    /**
     * On success it removes the matching id from the cached user detail and saves it, drops the
     * current media from medias, tells the viewer to remove the page, then posts the change
     * events. Errors go to the shared handler and leave all lists unchanged.
     */
    public void deleteMedia(int mediaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", mediaId);
        configService.rmvMedia(RequestBodyUtil.getRequestBody(params)).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            showDialog();
        }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    disMiss();
                    ;
                }).subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> doBeanBaseResponse) {
                        ToastUtils.showShort("删除成功");
                        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                        UserSelfDetail userSelfDetail = userService.getUserDetail();
                        for (int i = 0; i < userSelfDetail.getMedias().size(); i++) {
                            if (mediasBean.getMediaId() == userSelfDetail.getMedias().get(i).getMediaId()) {
                                userSelfDetail.getMedias().remove(i);
                                break;
                            }
                        }
                        userService.saveUserDetail(userSelfDetail);
                        // Removes by object, which takes out the entry for the media on screen.
                        medias.remove(mediasBean);
                        iMojitoActivity.delPosition(position);
                        EventBus.getDefault().post("", "user_media_change");
                        // Recounted after the removal: deleting the last verified item leaves 0,
                        // so "user_info_has_chang" is posted as well.
                        if (getMediaAuthSize() < 1) {
                            EventBus.getDefault().post("", "user_info_has_chang");
                        }
                    }
                });
    }

    public void showDialog() {
        // The viewer's context must be an Activity, or this cast throws.
        LoadingUtil.showDialog((Activity) iMojitoActivity.getContext());
    }

    public void disMiss() {
        LoadingUtil.disMiss();
    }

}
