// Stand-in for the mojito viewer's sketch content loader: a page that is one zoomable SketchImageView.
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;

public class SketchContentLoaderImpl implements ContentLoader {
    private SketchImageView imageView;

    @Override
    public void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback callback) {
        imageView = new SketchImageView(context);
        imageView.setZoomEnabled(true);
    }

    @Override
    public View providerView() {
        return imageView;
    }

    @Override
    public View providerRealView() {
        return imageView;
    }

    @Override
    public RectF getDisplayRect() {
        RectF rect = new RectF();
        imageView.getZoomer().getDrawRect(rect);
        return rect;
    }

    /** A zoomed-in image keeps the drag for itself. */
    @Override
    public boolean dispatchTouchEvent(boolean canScrollLeft, boolean canScrollRight, boolean canScrollUp, boolean canScrollDown) {
        return imageView.getZoomer().getZoomScale() > imageView.getZoomer().getFullZoomScale();
    }

    @Override
    public void dragging(int dx, int dy, float progress) {
    }

    @Override
    public void beginBackToMin(boolean isOriginEqual) {
    }

    @Override
    public void backToNormal() {
    }

    @Override
    public void loadAnimFinish() {
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    @Override
    public boolean useTransitionApi() {
        return false;
    }

    @Override
    public boolean isLongImage(int width, int height) {
        // Always false here, so no page goes into read mode; mojito's sketch loader decides it
        // from the image's size.
        return false;
    }

    @Override
    public void onTapCallback(OnTapCallback callback) {
        imageView.getZoomer().setOnViewTapListener(callback::onTap);
    }

    @Override
    public void onLongTapCallback(OnLongTapCallback callback) {
        imageView.getZoomer().setOnViewLongPressListener(callback::onLongTap);
    }

    @Override
    public void pageChange(boolean isHidden) {
    }
}
