/*
 * Bottom sheet about a chat card that fills four optional texts from chained setters and offers
 * four actions. Close dismisses. The VIP row dismisses and routes to the VIP page. The rights row
 * leaves dismissal to the listener's confirm. The image dismisses and calls
 * UserOperationUtil.loadSystemConfig. The popup registers itself with the default EventBus when it
 * is created.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.base.R;
import com.elravo.base.utils.UserOperationUtil;

import org.simple.eventbus.EventBus;

public class IndexChatFreelyPop extends BottomPopupView {
    /**
     * Optional: the rights row does nothing while this is null.
     */
    IndexChatFreelyListener mIndexChatFreelyListener;
    private String title;
    private String content;
    private String mainTitle;
    private String hintTitle;
    private TextView tvCardName;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvHintTitle;
    private Context mContext;

    public IndexChatFreelyPop(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.index_pop_chat_freely;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        tvTitle = findViewById(R.id.tv_title);
        tvHintTitle = findViewById(R.id.tv_hint_title);
        tvCardName = findViewById(R.id.tv_card_name);
        tvContent = findViewById(R.id.tv_content);

        // Each text is applied only if it is non-empty; otherwise the layout's own text stays. The
        // values are read once here, so the setters must run before the popup is created.
        if (!TextUtils.isEmpty(mainTitle))
            tvTitle.setText(mainTitle);
        if (!TextUtils.isEmpty(hintTitle))
            tvHintTitle.setText(hintTitle);
        if (!TextUtils.isEmpty(title))
            tvCardName.setText(title);
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.layout_vip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
            }
        });

        findViewById(R.id.layout_rights).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions this one does not dismiss; the listener decides what
                // happens to the popup.
                if (mIndexChatFreelyListener != null)
                    mIndexChatFreelyListener.confirm(IndexChatFreelyPop.this);
            }
        });

        findViewById(R.id.iv_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                UserOperationUtil.loadSystemConfig(mContext);
            }
        });
    }

    public IndexChatFreelyPop setIndexChatFreelyListener(IndexChatFreelyListener listener) {
        mIndexChatFreelyListener = listener;
        return this;
    }

    public IndexChatFreelyPop setTitleText(String name) {
        title = name;
        return this;
    }

    public IndexChatFreelyPop setTitleContent(String name) {
        // name must not be null, since equals is called on it. An exact match with "畅聊卡" selects
        // the first fixed text, and any other value, an empty string included, selects the second.
        // The argument itself is not stored.
        if (name.equals("畅聊卡")) {
            content = "既可去私聊，又可添加微信";
        } else {
            content = "可添加1位异性微信";
        }
        return this;
    }

    public IndexChatFreelyPop setMainTitleText(String name) {
        mainTitle = name;
        return this;
    }

    public IndexChatFreelyPop setHintTitleText(String name) {
        hintTitle = name;
        return this;
    }

    public interface IndexChatFreelyListener {
        void confirm(IndexChatFreelyPop popt);
    }
}
