package com.elravo.liaoliao.im.mvp.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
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
import com.jess.arms.di.component.AppComponent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

import cn.elnoza.mobile.liaoliaoapp.R;

/**
 * The chat with the user under "userId": the conversation of that id in an IMChatLayout, and the
 * presenter's answers (media, red packets, WeChat requests, real-person checks, gifts).
 */
public class ChatActivity extends AppBaseActivity<ChatPresenter> implements ChatContract.View {
    private IMChatLayout chatLayout;
    /** The gift catalogue and the user's bag, as GiftBottomPopup (the dialogs' work) would show them. */
    public List<GiftBean> gifts;
    public List<GiftBean> bag;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChatComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.im_activity_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        chatLayout = findViewById(R.id.chat_layout);
        ChatInfo info = new ChatInfo();
        info.setId(String.valueOf(getIntent().getIntExtra("userId", 0)));
        chatLayout.setChatInfo(info);
    }

    /** The presenter that the chat's buttons and message clicks call. */
    public ChatPresenter presenter() {
        return mPresenter;
    }

    @Override
    public void sendMSG(MessageInfo info, MessageInfo media) {
        chatLayout.sendMessage(media, false);
    }

    @Override
    public void sendBarMsg(MediaAddBean bean, String url, boolean isVideo) {
        sendMedia(new TIMCustomMsgMediaBar(), isVideo ? 4 : 3, bean, url);
    }

    @Override
    public void sendMsg(MediaAddBean bean, String url, boolean isVideo) {
        sendMedia(new TIMCustomMsgMedia(), isVideo ? 6 : 5, bean, url);
    }

    private void sendMedia(TIMCustomMsgMedia media, int type, MediaAddBean bean, String url) {
        media.setType(type);
        media.setMediaId(bean.getMediaId() + "");
        media.setPath(url);
        sendCustom(new Gson().toJson(media));
    }

    private void sendCustom(String json) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
        info.setExtra(MessageTypeUtil.getMessageExtra(json));
        chatLayout.sendMessage(info, false);
    }

    @Override
    public void initBar(UserDetailBean user) {
        // UserDetailBean has no member that the bar shows.
    }

    @Override
    public void showMedia(MediasBean bean, boolean isSelf, android.view.View view) {
        // The media viewer is another screen's work.
    }

    @Override
    public void showRedDialog(SyncRedPacketsBean.RedPacketsBean red) {
        new AlertDialog.Builder(this).setTitle("红包")
                .setPositiveButton("开", (dialog, which) -> mPresenter.openRedPacket(red))
                .show();
    }

    @Override
    public void openRedPage(SyncRedPacketsBean.RedPacketsBean red, boolean isSelf) {
        ARouter.getInstance().build("/im/RedPacketDetailActivity")
                .withString("redPacketNo", red.getNo()).withBoolean("isSelf", isSelf).navigation();
    }

    @Override
    public void wxFetchDialog(PersonWeChatBean bean) {
        int partner = getIntent().getIntExtra("userId", 0);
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
            }
        });
    }

    @Override
    public void sendFireEyeMSG(FireEyeInfoBean bean) {
        JsonObject invite = new JsonObject();
        invite.addProperty("type", 20);
        invite.addProperty("inviteRecordId", bean.getInviteRecordId());
        sendCustom(invite.toString());
    }

    @Override
    public void showGiftList(List<GiftBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public void showMyGiftPackList(List<GiftBean> gifts) {
        bag = gifts;
    }

    @Override
    public void giveGiftSuccess(SuccessResult result) {
        showMessage(result.isSucc() ? "赠送成功" : result.getMsg());
    }
}
