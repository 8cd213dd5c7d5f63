// Stand-in for the Tencent IM chat UI kit's ChatLayout: a message list (each message's extra as
// text, own messages on the right; a tap goes to the message click listener) over an input bar,
// for the conversation given by setChatInfo.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatLayout extends LinearLayout {
    private final LinearLayout messageList;
    private final InputLayout inputLayout;
    private ChatManagerKit chatManager;
    private ChatProvider provider;
    private OnMessageClickListener onMessageClickListener;

    /** Told of a tap on a shown message. */
    public interface OnMessageClickListener {
        void onMessageClick(View view, MessageInfo messageInfo);
    }

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messageList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the conversation and loads its newest page. */
    public void setChatInfo(ChatInfo chatInfo) {
        // Builds a new manager from the id alone, whatever the chat type, while the kit's
        // ChatLayout picks its C2C or group manager by type.
        chatManager = new ChatManagerKit(chatInfo.getId());
        loadChatMessages(null);
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatProvider getDataProvider() {
        return provider;
    }

    public void setDataProvider(ChatProvider provider) {
        this.provider = provider;
        if (provider != null) {
            provider.setOnChange(this::showMessages);
        }
        showMessages();
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        onMessageClickListener = listener;
    }

    /** Loads the page before lastMessage (null: the newest page) and shows the list. */
    public void loadChatMessages(MessageInfo lastMessage) {
        chatManager.loadChatMessages(lastMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                setDataProvider((ChatProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    /** Stores the message in the conversation and shows it; retry re-sends a message already there. */
    public void sendMessage(MessageInfo message, boolean retry) {
        chatManager.sendMessage(message, retry);
    }

    private void showMessages() {
        messageList.removeAllViews();
        if (provider == null) {
            return;
        }
        for (MessageInfo message : provider.getDataSource()) {
            TextView text = new TextView(getContext());
            text.setText(message.getExtra() == null ? "" : message.getExtra().toString());
            text.setGravity(message.isSelf() ? Gravity.END : Gravity.START);
            text.setOnClickListener(v -> {
                if (onMessageClickListener != null) {
                    onMessageClickListener.onMessageClick(v, message);
                }
            });
            messageList.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
