/*
 * A single-method callback; ImageItem comes from the image picker library.
 */
package com.elravo.base.widget.pop;

import com.ypx.imagepicker.bean.ImageItem;

/** Gets the one image picked from the album or taken with the camera. */
public interface OnSinglePhotoCheckListener {
    void onComplete(ImageItem imageItem);
}
