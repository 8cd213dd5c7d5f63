// Stand-in for the MVPArms framework: what to load into which view.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * Only six options are kept; the MVPArms class also carries error and fallback pictures,
 * cross-fade, crop, circle and corner options, which callers of this stub cannot set.
 */
public class ImageConfigImpl {
    private final String url;
    private final ImageView imageView;
    private final int placeholder;
    private final int cacheStrategy;
    private final int blurValue;
    private final int size;

    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        placeholder = builder.placeholder;
        cacheStrategy = builder.cacheStrategy;
        blurValue = builder.blurValue;
        size = builder.size;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public int getSize() {
        return size;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int cacheStrategy;
        private int blurValue;
        private int size;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder blurValue(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
