// Stand-in for the MVPArms framework: loads images with Glide as an ImageConfigImpl describes.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import java.security.MessageDigest;

public class ImageLoader {
    /**
     * The cache strategy indexes this array, so a value outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException here, where the MVPArms Glide strategy falls back to ALL.
     */
    private static final DiskCacheStrategy[] STRATEGIES = {DiskCacheStrategy.ALL, DiskCacheStrategy.NONE,
            DiskCacheStrategy.RESOURCE, DiskCacheStrategy.DATA, DiskCacheStrategy.AUTOMATIC};

    public void loadImage(Context context, ImageConfigImpl config) {
        RequestBuilder<?> request = Glide.with(context).load(config.getUrl())
                .diskCacheStrategy(STRATEGIES[config.getCacheStrategy()]);
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getSize() > 0) {
            request = request.override(config.getSize(), config.getSize());
        }
        if (config.getBlurValue() > 0) {
            request = request.transform(new Blur(config.getBlurValue()));
        }
        request.into(config.getImageView());
    }

    /** Blurs by shrinking the picture by the blur value and letting the view scale it back up. */
    private static class Blur extends BitmapTransformation {
        private final int radius;

        Blur(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() * 4 / radius);
            int h = Math.max(1, toTransform.getHeight() * 4 / radius);
            return Bitmap.createScaledBitmap(toTransform, w, h, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("blur" + radius).getBytes());
        }
    }
}
