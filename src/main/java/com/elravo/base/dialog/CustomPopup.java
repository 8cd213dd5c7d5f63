/*
 * The chained setters only store values, and onCreate reads them when the popup's layout is built,
 * so setters called later change nothing on screen. Zero and null mean not set and leave the
 * layout's own look. cancelVisibility uses -1 for not set, because 0 is View.VISIBLE. Confirm goes
 * to CuListener.confirm; cancel tries PopupListener.onOther first, then CuListener.cancel, then
 * plain dismissal.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centre popup whose layout is chosen with setLayOutId before it shows. The layout may hold an
 * image (iv_img), a title (tv_title), a content (tv_content), a confirm (tv_confirm) and a cancel
 * (tv_cancel) view; what the setters set is applied to those it holds.
 */
public class CustomPopup extends CenterPopupView {
    /**
     * Protected so that subclasses can reach the content view after onCreate; it stays null if the
     * layout has no tv_content.
     */
    protected TextView tvContent;
    /**
     * Must be set before the popup is built, because getImplLayoutId is read when the layout
     * inflates.
     */
    private int layoutId = R.layout.base_popup_two_button;
    private int img;
    private String titleText;
    private CharSequence content;
    private String confirmText;
    private String cancelText;
    private int confirmBackground;
    private int confirmTextColor;
    private int cancelBackground;
    private int cancelTextColor;
    /**
     * -1 means keep the layout's visibility. VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so none
     * of them collides with it.
     */
    private int cancelVisibility = -1;
    private CuListener cuListener;
    private PopupListener popupListener;

    public CustomPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each lookup returns null when the chosen layout lacks that id, and every use below
        // checks for that first.
        ImageView ivImg = findViewById(R.id.iv_img);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        if (ivImg != null && img != 0) {
            ivImg.setImageResource(img);
        }
        if (tvTitle != null && titleText != null) {
            tvTitle.setText(titleText);
        }
        if (tvContent != null && content != null) {
            tvContent.setText(content);
        }
        if (tvConfirm != null) {
            if (confirmText != null) {
                tvConfirm.setText(confirmText);
            }
            if (confirmBackground != 0) {
                tvConfirm.setBackgroundResource(confirmBackground);
            }
            if (confirmTextColor != 0) {
                // confirmTextColor holds a color resource id that is resolved here; a raw ARGB
                // value would be looked up as an id and fail.
                tvConfirm.setTextColor(getResources().getColor(confirmTextColor));
            }
            // With no CuListener set, tapping confirm does nothing and the popup stays open.
            tvConfirm.setOnClickListener(v -> {
                if (cuListener != null) {
                    cuListener.confirm(this);
                }
            });
        }
        if (tvCancel != null) {
            if (cancelText != null) {
                tvCancel.setText(cancelText);
            }
            if (cancelBackground != 0) {
                tvCancel.setBackgroundResource(cancelBackground);
            }
            if (cancelTextColor != 0) {
                tvCancel.setTextColor(getResources().getColor(cancelTextColor));
            }
            if (cancelVisibility != -1) {
                tvCancel.setVisibility(cancelVisibility);
            }
            // With both listeners set, only onOther runs, and the popup is dismissed here only
            // when neither listener is set.
            tvCancel.setOnClickListener(v -> {
                if (popupListener != null) {
                    popupListener.onOther(this);
                } else if (cuListener != null) {
                    cuListener.cancel(this);
                } else {
                    dismiss();
                }
            });
        }
    }

    public CustomPopup setLayOutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomPopup setImg(int img) {
        this.img = img;
        return this;
    }

    public CustomPopup setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CustomPopup setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CustomPopup setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CustomPopup setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * The value is a drawable resource passed to setBackgroundResource, not a color.
     */
    public CustomPopup setConfirmBackgroundColor(int drawableRes) {
        this.confirmBackground = drawableRes;
        return this;
    }

    public CustomPopup setConfirmTextColor(int colorRes) {
        this.confirmTextColor = colorRes;
        return this;
    }

    public CustomPopup setCancelBackgroundColor(int res) {
        this.cancelBackground = res;
        return this;
    }

    public CustomPopup setCancelTextColor(int colorRes) {
        this.cancelTextColor = colorRes;
        return this;
    }

    public CustomPopup setCancelVisibility(int visibility) {
        this.cancelVisibility = visibility;
        return this;
    }

    public CustomPopup setCuListener(CuListener cuListener) {
        this.cuListener = cuListener;
        return this;
    }

    public CustomPopup setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
        return this;
    }

    /**
     * cancel runs only when no PopupListener is set.
     */
    public interface CuListener {
        void confirm(CustomPopup popup);

        void cancel(CustomPopup popup);
    }

    public interface PopupListener {
        void onOther(CustomPopup popup);
    }
}
