// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

/** The app's hooks: image display and tips (a refused or unreadable pick). */
public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean fromPreview);

    void tip(Context context, String msg);
}
