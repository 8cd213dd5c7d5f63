// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Six types only, with MP4 the sole video one. The library's enum lists more video formats.
     */
    JPEG("image/jpeg", "jpg"), PNG("image/png", "png"), GIF("image/gif", "gif"), BMP("image/bmp", "bmp"), WEBP("image/webp", "webp"), MP4("video/mp4", "mp4");

    private final String mimeTypeName;
    private final String suffix;

    MimeType(String mimeTypeName, String suffix) {
        this.mimeTypeName = mimeTypeName;
        this.suffix = suffix;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
