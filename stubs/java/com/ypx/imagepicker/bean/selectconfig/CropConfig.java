// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.bean.selectconfig;

/** Crop settings, kept only: there is no cropping UI. */
public class CropConfig {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private int cropRectMargin;
    private boolean circle;
    private int cropStyle;
    private int cropGapBackgroundColor;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public void setCropRectMargin(int margin) {
        cropRectMargin = margin;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCropStyle(int style) {
        cropStyle = style;
    }

    public void setCropGapBackgroundColor(int color) {
        cropGapBackgroundColor = color;
    }
}
