/*
 * Gives the image picker Glide loading and short toasts, and keeps no state of its own.
 */
package com.elravo.base.imagepick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/** The app's image picker hooks: images shown with Glide, tips as toasts. */
public class CustomImgPickerPresenter implements IPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fromPreview) {
        // Assumes the picker passes an ImageView; size and fromPreview are ignored, and the load
        // is tied to the view's lifecycle.
        Glide.with(view).load(item.getPath()).into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        // The context is not used; only the message reaches the toast.
        ToastUtils.showShort(msg);
    }
}
