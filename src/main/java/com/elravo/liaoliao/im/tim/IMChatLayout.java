/*
 * Extends the chat view so that each outgoing message carries two push flags held by the layout,
 * and reloads history through the chat manager. Callers set the flags with the setters, and
 * sendMessage copies them onto the message before the base class sends it. loadChatMessages
 * fetches messages relative to a given anchor message. Only when that anchor is null does it
 * install the returned provider, or clear the provider on error.
 */
package com.elravo.liaoliao.im.tim;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class IMChatLayout extends ChatLayout {

    /**
     * Copied onto every message passed to sendMessage. It is false until setHidePushBody is
     * called; closePush behaves the same way with its own setter.
     */
    private boolean hidePushBody = false;
    private boolean closePush = false;
    private Integer maxMsgCount=0;

    public IMChatLayout(Context context) {
        super(context);
    }

    public IMChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHidePushBody(boolean hidePushBody) {
        this.hidePushBody = hidePushBody;
    }

    public void setClosePush(boolean closePush) {
        this.closePush = closePush;
    }

    private IMChatLayoutListener listener;


    public void setMaxMsgCount(Integer maxMsgCount) {
        this.maxMsgCount = maxMsgCount;
    }

    public void setListener(IMChatLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Flags are read at send time, so changing a setter afterwards affects only later messages.
     * They must be set on the message before the base class sends it.
     */
    @Override
    public void sendMessage(MessageInfo message, boolean sendPreMessage) {

        message.setHidePushBody(isHidePushBody());
        message.setClosePush(isClosePush());
        super.sendMessage(message, sendPreMessage);
    }

    @Override
    public InputLayout getInputLayout() {
        return super.getInputLayout();
    }

    public interface IMChatLayoutListener{
        void onNoChanceToSendMessage(MessageInfo messageInfo);
    }

    public boolean isClosePush() {
        return closePush;
    }

    public boolean isHidePushBody() {
        return hidePushBody;
    }

    @Override
    public void loadChatMessages(final MessageInfo lastMessage) {
        // A null lastMessage marks a first load, and only then is the provider replaced. With a
        // non-null anchor, this callback leaves the provider untouched. A first load that succeeds
        // with null data also changes nothing.
        getChatManager().loadChatMessages(lastMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (lastMessage == null && data != null) {
                    setDataProvider((ChatProvider) data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The error text is always shown as a long toast. If the failed call was a first
                // load, the provider is also set to null.
                ToastUtil.toastLongMessage(errMsg);
                if (lastMessage == null) {
                    setDataProvider(null);
                }
            }
        });
    }
}
