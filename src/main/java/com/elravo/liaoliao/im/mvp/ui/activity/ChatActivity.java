/*
 * Runs the one-to-one chat screen. initData reads the partner's id, binds the IM layout to that
 * conversation and wires each bar control to a presenter call; the presenter answers through the
 * ChatContract.View methods. Outgoing media, burn-after-reading media and fire-eye invites all end
 * in sendCustom, which builds a custom IM message from JSON and sends it. Tapped messages are
 * decoded from their first element as JSON and routed by its type field. The two gift lists are
 * shared state: the gift control clears both, and the sheet opens only after both callbacks have
 * filled them.
 */
package com.elravo.liaoliao.im.mvp.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.dialog.BottomListDialog;
import com.elravo.base.dialog.GiftBottomPopup;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.imagepick.CustomImgPickerPresenter;
import com.elravo.base.utils.PopUtils;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.widget.preview.MineMediaCoverActivity;
import com.elravo.base.widget.preview.OtherMediaCoverActivity;
import com.elravo.base.widget.preview.OtherMediaCoverFragment;
import com.elravo.base.widget.preview.OtherMediaImageLoad;
import com.elravo.base.widget.preview.OtherMediaVideoLoad;
import com.elravo.liaoliao.im.bean.FireEyeInfoBean;
import com.elravo.liaoliao.im.bean.SyncRedPacketsBean;
import com.elravo.liaoliao.im.di.component.DaggerChatComponent;
import com.elravo.liaoliao.im.mvp.contract.ChatContract;
import com.elravo.liaoliao.im.mvp.presenter.ChatPresenter;
import com.elravo.liaoliao.im.tim.IMChatLayout;
import com.elravo.liaoliao.im.tim.MessageTypeUtil;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgMedia;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgMediaBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoBuilder;

import cn.elnoza.mobile.liaoliaoapp.R;

/**
 * The chat with the user under "userId": the conversation of that id in an IMChatLayout, a bar of
 * controls (media, burn-after-reading photo, photo or video capture, WeChat, gift, fire-eye), taps
 * on red packet, media and invite messages, and the presenter's answers.
 */
public class ChatActivity extends AppBaseActivity<ChatPresenter> implements ChatContract.View {
    /**
     * Assigned in initData before any presenter call; every outgoing message is sent through it.
     */
    private IMChatLayout chatLayout;
    /**
     * The partner's user id, or 0 when the intent lacks the extra. It serves as the conversation
     * id and as the argument to every presenter call about the partner.
     */
    private int partner;
    /** The gift catalogue and the user's bag, shown together once both are loaded. */
    private List<GiftBean> gifts;
    /**
     * Null until showMyGiftPackList fills it; see gifts.
     */
    private List<GiftBean> bag;
    /** The 拍照 / 录像 choice of the capture control. */
    private BasePopupView captureSheet;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the chat component with this activity as the view and injects mPresenter, which
        // initData then uses directly.
        DaggerChatComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain chat_layout and every tv_ control looked up in initData, because
        // the lookups are dereferenced without a null check.
        return R.layout.im_activity_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        partner = getIntent().getIntExtra("userId", 0);
        chatLayout = findViewById(R.id.chat_layout);
        ChatInfo info = new ChatInfo();
        // The conversation is keyed by the partner id as a string; for example, user 1024 gives
        // the conversation "1024".
        info.setId(String.valueOf(partner));
        chatLayout.setChatInfo(info);
        chatLayout.setOnMessageClickListener(this::onMessageClick);
        // Requests the partner's details; the answer arrives in initBar.
        mPresenter.loadUser(partner);
        // Gallery pick of any mime type. Only the first selected item is sent, as ordinary media
        // (last argument false).
        findViewById(R.id.tv_media).setOnClickListener(v -> ImagePicker.withMulti(new CustomImgPickerPresenter())
                .mimeTypes(MimeType.ofAll()).pick(this, items -> mPresenter.addMedia(new MessageInfo(), items.get(0), false)));
        // A single chosen photo is sent with the last argument true, the burn-after-reading path.
        findViewById(R.id.tv_bar).setOnClickListener(v -> PopUtils.showPhotoChoosePicker(this,
                item -> mPresenter.addMedia(new MessageInfo(), item, true)));
        // Shared by both capture paths: the first captured item's path, size, duration and video
        // flag go to addBarMessage, always with true as the last argument.
        OnImagePickCompleteListener captured = items -> {
            ImageItem item = items.get(0);
            mPresenter.addBarMessage(item.getPath(), item.width, item.height, item.duration, item.isVideo(), true);
        };
        // The sheet is kept in captureSheet so the row listener can dismiss it. Row 0 takes and
        // crops a photo, and row 1 records a video.
        findViewById(R.id.tv_capture).setOnClickListener(v -> captureSheet = new XPopup.Builder(this).asCustom(new BottomListDialog(this,
                Arrays.asList("拍照", "录像"), (adapter, row, position) -> {
                    captureSheet.dismiss();
                    if (position == 0) {
                        ImagePicker.takePhotoAndCrop(this, new CustomImgPickerPresenter(), new CropConfig(), captured);
                    } else {
                        // at most 15 s, with no copy in the gallery
                        ImagePicker.takeVideo(this, null, 15000, false, captured);
                    }
                })).show());
        // Called here with false; the WeChat popup's fetch action calls it again with true.
        findViewById(R.id.tv_wx).setOnClickListener(v -> mPresenter.fetchWeixin(partner, false));
        // Both lists are cleared before both requests go out, so the sheet never combines a fresh
        // list with one left over from an earlier tap.
        findViewById(R.id.tv_gift).setOnClickListener(v -> {
            gifts = null;
            bag = null;
            mPresenter.getMyGiftPackList();
            mPresenter.getGiftList("PrivateChat");
        });
        findViewById(R.id.tv_fire_eye).setOnClickListener(v -> mPresenter.sendFireEye(partner));
    }

    /** A red packet opens, a media message shows its media, a partner's invite asks for an answer. */
    private void onMessageClick(android.view.View view, MessageInfo info) {
        // Precondition: the tapped message's first element is a TIMCustomElem whose data is a JSON
        // object with an int type field; any other message throws here or on the next line.
        JsonObject custom = JsonParser.parseString(new String(((TIMCustomElem) info.getTIMMessage().getElement(0)).getData())).getAsJsonObject();
        int type = custom.get("type").getAsInt();
        // Type 2 is a red packet, looked up by its redPacketNo.
        if (type == 2) {
            mPresenter.syncRedPackets(custom.get("redPacketNo").getAsString(), info.isSelf());
        } else if (type >= 3 && type <= 6) {
            mPresenter.loadMediaInfo(custom.get("mediaId").getAsString(), info.isSelf(), view);
        } else if (type == 20 && !info.isSelf()) {
            String inviteRecordId = custom.get("inviteRecordId").getAsString();
            new AlertDialog.Builder(this).setTitle("鉴真邀请")
                    .setPositiveButton("同意", (dialog, which) -> mPresenter.identifyOpt(false, inviteRecordId))
                    .setNegativeButton("拒绝", (dialog, which) -> mPresenter.identifyOpt(true, inviteRecordId))
                    .show();
        }
    }

    @Override
    public void sendMSG(MessageInfo info, MessageInfo media) {
        chatLayout.sendMessage(media, false);
    }

    @Override
    public void sendBarMsg(MediaAddBean bean, String url, boolean isVideo) {
        // Burn-after-reading media: a video gives type 4 and a picture type 3.
        sendMedia(new TIMCustomMsgMediaBar(), isVideo ? 4 : 3, bean, url);
    }

    @Override
    public void sendMsg(MediaAddBean bean, String url, boolean isVideo) {
        // Ordinary media: a video gives type 6 and a picture type 5.
        sendMedia(new TIMCustomMsgMedia(), isVideo ? 6 : 5, bean, url);
    }

    /**
     * Gson serializes by field name, so the JSON has the keys type, mediaId, path, width and
     * height. The numeric media id becomes a string; for example, 57 becomes "57".
     */
    private void sendMedia(TIMCustomMsgMedia media, int type, MediaAddBean bean, String url) {
        media.setType(type);
        media.setMediaId(bean.getMediaId() + "");
        media.setPath(url);
        media.setWidth(bean.getW());
        media.setHeight(bean.getH());
        sendCustom(new Gson().toJson(media));
    }

    private void sendCustom(String json) {
        // The same JSON string both forms the message body and, through MessageTypeUtil, sets the
        // message's extra.
        MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
        info.setExtra(MessageTypeUtil.getMessageExtra(json));
        chatLayout.sendMessage(info, false);
    }

    @Override
    public void initBar(UserDetailBean user) {
        ((TextView) findViewById(R.id.tv_partner)).setText(user.getNick());
    }

    /** The media viewer on this media: one's own with its owner's cover, the partner's with the locks. */
    @Override
    public void showMedia(MediasBean bean, boolean isSelf, android.view.View view) {
        // Wrapped in a one-item list because the cover loaders take a list and an index; index 0
        // is this media.
        List<MediasBean> medias = new ArrayList<>(Collections.singletonList(bean));
        MojitoBuilder viewer = Mojito.with(this).urls(Collections.singletonList(bean.getUrl())).position(0);
        // Own media gets only the activity cover. The partner's media also gets fragment cover and
        // content loaders, all built from this bean, with video or image chosen by bean.isVideo().
        if (isSelf) {
            viewer.setActivityCoverLoader(new MineMediaCoverActivity(medias, 0));
        } else {
            viewer.setActivityCoverLoader(new OtherMediaCoverActivity(medias, 0))
                    .setFragmentCoverLoader(position -> new OtherMediaCoverFragment(bean))
                    .setMultiContentLoader(position -> bean.isVideo() ? new OtherMediaVideoLoad(this, bean) : new OtherMediaImageLoad(this, bean));
        }
        viewer.start();
    }

    @Override
    public void showRedDialog(SyncRedPacketsBean.RedPacketsBean red) {
        // The dialog offers only the open action, which hands the synced packet to the presenter.
        new AlertDialog.Builder(this).setTitle("红包")
                .setPositiveButton("开", (dialog, which) -> mPresenter.openRedPacket(red))
                .show();
    }

    @Override
    public void openRedPage(SyncRedPacketsBean.RedPacketsBean red, boolean isSelf) {
        // The detail page is reached by route, with the packet's number and isSelf as extras.
        ARouter.getInstance().build("/im/RedPacketDetailActivity")
                .withString("redPacketNo", red.getNo()).withBoolean("isSelf", isSelf).navigation();
    }

    @Override
    public void wxFetchDialog(PersonWeChatBean bean) {
        // Each popup action makes one presenter call with the partner id: claim, fetch again with
        // true, or say hi through waitWeiXinAuth.
        UserStatusPopUtil.showPrivateWx(this, bean, new UserStatusPopUtil.WxPopupListener() {
            @Override
            public void onclickToFetchWeixin() {
                mPresenter.clickToFetchWeixin(partner);
            }

            @Override
            public void onfetchWeixin() {
                mPresenter.fetchWeixin(partner, true);
            }

            @Override
            public void sayHi() {
                mPresenter.waitWeiXinAuth("SayHi", partner);
            }
        });
    }

    @Override
    public void sendFireEyeMSG(FireEyeInfoBean bean) {
        // Built directly as a JsonObject; its keys type and inviteRecordId are exactly what
        // onMessageClick reads on the receiving side.
        JsonObject invite = new JsonObject();
        invite.addProperty("type", 20);
        invite.addProperty("inviteRecordId", bean.getInviteRecordId());
        sendCustom(invite.toString());
    }

    @Override
    public void showGiftList(List<GiftBean> gifts) {
        // Either list callback may arrive first; showGifts waits for the other.
        this.gifts = gifts;
        showGifts();
    }

    @Override
    public void showMyGiftPackList(List<GiftBean> gifts) {
        bag = gifts;
        showGifts();
    }

    /** The sheet of the bag's gifts, then the catalogue's; the chosen one is given to the partner. */
    private void showGifts() {
        // The first list to arrive is only stored here, and the second one opens the sheet.
        if (gifts == null || bag == null) {
            return;
        }
        // Bag gifts come first; for example, 2 bag gifts and 10 catalogue gifts give 12 rows, with
        // the bag's at positions 0 and 1.
        List<GiftBean> shown = new ArrayList<>(bag);
        shown.addAll(gifts);
        new XPopup.Builder(this).asCustom(new GiftBottomPopup(this).setGifts(shown).setCuListener(new GiftBottomPopup.CuListener() {
            @Override
            public void confirm(GiftBottomPopup pop, GiftBean bean) {
                pop.dismiss();
                // Uses the same "PrivateChat" scene string that the catalogue was requested with.
                mPresenter.giveGift(bean.getGiftId(), partner, "PrivateChat");
            }

            @Override
            public void cancel(GiftBottomPopup pop) {
                pop.dismiss();
            }
        })).show();
    }

    @Override
    public void giveGiftSuccess(SuccessResult result) {
        // On failure, shows the server's own message instead of the fixed success text.
        showMessage(result.isSucc() ? "赠送成功" : result.getMsg());
    }
}
