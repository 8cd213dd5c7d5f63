/*
 * Provides the zoomable image view for one preview page. init() inflates the layout and must run
 * first, because every other method dereferences sketchImageView. isLongImage() classifies the
 * image as long-tall, long-wide or ordinary, and turns on the zoomer's read mode for long ones.
 * dispatchTouchEvent, beginBackToMin, useTransitionApi and loadAnimFinish then act on that
 * classification and on the current zoom scale.
 */
package com.elravo.base.widget.preview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.R;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;
import net.mikaelzero.mojito.tools.ScreenUtils;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;
import net.mikaelzero.mojito.view.sketch.core.decode.ImageSizeCalculator;

class OtherMediaImageLoaderImpl implements ContentLoader, LifecycleObserver {

    protected View rootView;

    ImageLoader imageLoader;
    private SketchImageView sketchImageView;
    /**
     * Both flags stay false until isLongImage() runs, so an image counts as ordinary before then.
     */
    private boolean isLongHeightImage = false;
    private boolean isLongWidthImage = false;

    public OtherMediaImageLoaderImpl() {
    }

    @Override
    public View providerView() {
        return rootView;
    }

    /**
     * 根据rootview，其中包含了多个内嵌的view，然后这里需要返回真正内嵌的view
     * 如果rootview中只有一个view无所谓
     */
    @Override
    public View providerRealView() {
        return sketchImageView;
    }


    /**
     * 返回当前图片的展示位置/大小
     */
    @Override
    public RectF getDisplayRect() {
        RectF rectF = new RectF();
        sketchImageView.getZoomer().getDrawRect(rectF);
        return rectF;
    }

    @Override
    public boolean dispatchTouchEvent(boolean canScrollLeft, boolean canScrollRight, boolean canScrollUp, boolean canScrollDown) {
        // For tall images a possible left scroll returns false, and a possible right scroll
        // returns true. Otherwise the result depends on the read-mode zoom state.
        if (isLongHeightImage) {
            if (canScrollLeft) {
                return false;
            } else if (canScrollRight) {
                return !canScrollLeft;
            } else {
                Rect zoomRect = new Rect();
                sketchImageView.getZoomer().getVisibleRect(zoomRect);
                RectF drawRect = new RectF();
                sketchImageView.getZoomer().getDrawRect(drawRect);
                // Zoom values are floats, so "at max zoom" elsewhere uses a 0.01 margin. Example:
                // max 3.0 and current 2.995 differ by 0.005, which counts as at max.
                boolean canScrollUpWhenReadMode = canScrollUp && sketchImageView.getZoomer().getZoomScale() == sketchImageView.getZoomer().getMaxZoomScale() && zoomRect.top == 0;
                boolean canScrollDownWhenReadMode = sketchImageView.getZoomer().getMaxZoomScale() - sketchImageView.getZoomer().getZoomScale() <= 0.01F &&
                        zoomRect.top != 0 && zoomRect.bottom < drawRect.bottom;
                boolean canZoomWhenReadMode = sketchImageView.getZoomer().getMaxZoomScale() - sketchImageView.getZoomer().getZoomScale() > 0.01F;
                boolean canScrollDownWhenReadMode2 = !canScrollUp && sketchImageView.getZoomer().getZoomScale() == sketchImageView.getZoomer().getMaxZoomScale() && zoomRect.bottom >= drawRect.bottom;

                // True when the image can still zoom, or can still scroll up or down within its
                // drawn area at max zoom.
                if (canZoomWhenReadMode || canScrollDownWhenReadMode || canScrollUpWhenReadMode || canScrollDownWhenReadMode2) {
                    return true;
                }
                return false;
            }
        } else if (isLongWidthImage) {
            Rect zoomRect = new Rect();
            sketchImageView.getZoomer().getVisibleRect(zoomRect);
            if (canScrollLeft) {
                return false;
            } else if (canScrollRight) {
                return !canScrollLeft;
            } else {
                // For wide images, once no horizontal scroll is possible the result is true
                // whenever the zoom is more than 0.01 below max.
                boolean canScrollLeftAndRightWhenReadMode = sketchImageView.getZoomer().getMaxZoomScale() - sketchImageView.getZoomer().getZoomScale() > 0.01F && !canScrollUp;
                boolean canZoomWhenReadMode = sketchImageView.getZoomer().getMaxZoomScale() - sketchImageView.getZoomer().getZoomScale() > 0.01F;
                if (canScrollLeftAndRightWhenReadMode || canZoomWhenReadMode) {
                    return true;
                }
                return false;
            }
        }else {
            // Ordinary images return true only while zoomed beyond the full-view scale.
            if (sketchImageView.getZoomer().getZoomScale() > sketchImageView.getZoomer().getFullZoomScale()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void beginBackToMin(boolean isOriginEqual) {
        // Ordinary images switch to CENTER_CROP when shrinking back to a thumbnail that matches
        // the origin.
        if (!isLongHeightImage && !isLongWidthImage && isOriginEqual) {
            sketchImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    @Override
    public boolean needReBuildSize() {
        return sketchImageView.getZoomer().getZoomScale() > sketchImageView.getZoomer().getFullZoomScale();
    }

    @Override
    public boolean useTransitionApi() {
        // The transition path is used for any long image, or when the image is zoomed past its
        // full-view scale.
        return isLongWidthImage || isLongHeightImage || needReBuildSize();
    }

    @Override
    public boolean isLongImage(int w, int h) {
        ImageSizeCalculator imageSizeCalculator = new ImageSizeCalculator();
        // An image counts as long only if the size calculator allows read mode and the side
        // exceeds 1.5 screens. Example: on a 2000 px tall screen, a 3200 px tall image passes
        // because 3200 > 3000.
        isLongHeightImage = imageSizeCalculator.canUseReadModeByHeight(w, h) && (h > ScreenUtils.getScreenHeight(sketchImageView.getContext()) * 1.5);
        isLongWidthImage = imageSizeCalculator.canUseReadModeByWidth(w, h) && (w > ScreenUtils.getScreenWidth(sketchImageView.getContext()) * 1.5);
        sketchImageView.getZoomer().setReadMode(isLongHeightImage || isLongWidthImage);
        if (!isLongHeightImage && !isLongWidthImage) {
            // Ordinary images start as CENTER_CROP; loadAnimFinish() later switches them to
            // FIT_CENTER.
            sketchImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return isLongHeightImage || isLongWidthImage;
    }

    @Override
    public void loadAnimFinish() {
        if (!isLongHeightImage && !isLongWidthImage) {
            sketchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void dragging(int dx, int dy, float progress) {

    }

    @Override
    public void backToNormal() {

    }

    /**
     * 把外部对此Loader的点击回调交给图片的点击事件
     */
    @Override
    public void onTapCallback(final OnTapCallback customTapCallback) {
        // Forwards taps on the zoomer to the preview's callback so outside handlers see image
        // taps.
        sketchImageView.getZoomer().setOnViewTapListener((view, x, y) -> {
            customTapCallback.onTap(view, x, y);
        });
    }

    /**
     * 把外部对此Loader的长按回调交给图片的长按事件
     */
    @Override
    public void onLongTapCallback(OnLongTapCallback customLongTapCallback) {
        sketchImageView.getZoomer().setOnViewLongPressListener((view, x, y) -> customLongTapCallback.onLongTap(view, x, y));
    }

    /**
     * 加载大图布局并初始化图片控件
     */
    @Override
    public void init(Context context, String imageUrl, String hdUrl, OnMojitoViewCallback mojitoViewCallback) {
        // The image loader comes from the app component of the given context; rootView is what
        // providerView() later returns.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
        rootView = LayoutInflater.from(context).inflate(R.layout.base_item_big_image, null);
        sketchImageView = rootView.findViewById(R.id.sketchImageView);
        sketchImageView.setZoomEnabled(true);
        // GIF decoding is on, so animated images play instead of showing one frame.
        sketchImageView.getOptions().setDecodeGifImage(true);

    }


    @Override
    public void pageChange(boolean isVisible) {
    }

}
