// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
