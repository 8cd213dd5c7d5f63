// Stand-in for the XPopup library: a popup view laid over the Activity's content (no animations).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder.asCustom; defaults when the popup is shown without a Builder. */
    public PopupInfo popupInfo = new PopupInfo();

    private final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        // A tap that reaches this view fell outside the content, which takes the taps inside it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                        max = Math.min(max, size);
                    }
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        contentContainer.setClickable(true);
        addView(contentContainer);
    }

    /** Where the subclass puts its content: width and gravity of the content inside the popup. */
    void placeContent(int width, int gravity) {
        contentContainer.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
    }

    protected abstract int getImplLayoutId();

    /** The largest height of the content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The view that holds the inflated layout of getImplLayoutId(). */
    public View getPopupContentView() {
        return contentContainer;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(popupInfo.context != null ? popupInfo.context : getContext());
        ViewGroup host = activity.findViewById(android.R.id.content);
        // The popup is added to the Activity's content view here, so it covers only that area;
        // XPopup shows it over the whole window.
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            onCreate();
            if (popupInfo.callback != null) {
                popupInfo.callback.onCreated(this);
            }
        }
        // Only onCreated reaches the callback here; XPopup also calls the callback's onShow and
        // onDismiss.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (popupInfo.destroyOnDismiss) {
            // The built content goes; a later show() builds it again.
            contentContainer.removeAllViews();
            created = false;
        }
        onDismiss();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
