// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String cropUrl;
    public String mimeType;
    public int width;
    public int height;
    /** A video's length in ms. */
    public long duration;

    public String getPath() {
        return path;
    }

    /** No cropping here: the picked file itself. */
    public String getCropUrl() {
        return cropUrl;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
