// Stand-in for sketch's ImageZoomer: a zoom factor over the image as the view fits it (1 = fitted, up to 3), shown by scaling the view; taps and long presses of the view go to its listeners.
package net.mikaelzero.mojito.view.sketch.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomer {
    /**
     * Fixed here at 1 and 3; sketch works its zoom scales out from the image and view sizes.
     */
    private static final float FULL = 1f;
    private static final float MAX = 3f;
    private final ImageView view;
    private float zoomScale = FULL;

    ImageZoomer(ImageView view) {
        this.view = view;
    }

    /** Zooms to scale, kept between the full (fitted) and the largest scale. */
    public void zoom(float scale) {
        zoomScale = Math.max(FULL, Math.min(MAX, scale));
        view.setScaleX(zoomScale);
        view.setScaleY(zoomScale);
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public float getMaxZoomScale() {
        return MAX;
    }

    public float getFullZoomScale() {
        return FULL;
    }

    /** Read mode shows a long image at the largest scale, so it reads across the whole width. */
    public void setReadMode(boolean readMode) {
        zoom(readMode ? MAX : FULL);
    }

    /** Where the image is drawn, in the view's coordinates (empty without an image). */
    public void getDrawRect(RectF rect) {
        if (view.getDrawable() == null) {
            rect.setEmpty();
            return;
        }
        rect.set(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(rect);
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        rect.set(cx + (rect.left - cx) * zoomScale, cy + (rect.top - cy) * zoomScale,
                cx + (rect.right - cx) * zoomScale, cy + (rect.bottom - cy) * zoomScale);
    }

    /** The part of the drawn image inside the view, measured from the drawn image's top left corner. */
    public void getVisibleRect(Rect rect) {
        RectF draw = new RectF();
        getDrawRect(draw);
        RectF visible = new RectF(draw);
        if (!visible.intersect(0, 0, view.getWidth(), view.getHeight())) {
            rect.setEmpty();
            return;
        }
        visible.offset(-draw.left, -draw.top);
        visible.round(rect);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        // Reports the tap at (0, 0), unlike sketch, which gives the point the finger touched.
        view.setOnClickListener(v -> listener.onViewTap(v, 0, 0));
    }

    public void setOnViewLongPressListener(OnViewLongPressListener listener) {
        // The long press also reports (0, 0).
        view.setOnLongClickListener(v -> {
            listener.onViewLongPress(v, 0, 0);
            return true;
        });
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnViewLongPressListener {
        void onViewLongPress(View view, float x, float y);
    }
}
