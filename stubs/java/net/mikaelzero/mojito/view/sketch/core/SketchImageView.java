// Stand-in for the mojito viewer's sketch image view: shows an image (file path or url, through Glide) and, with zoom enabled, keeps a zoom in its ImageZoomer.
package net.mikaelzero.mojito.view.sketch.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class SketchImageView extends ImageView {
    private final DisplayOptions options = new DisplayOptions();
    private ImageZoomer zoomer;

    public SketchImageView(Context context) {
        this(context, null);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** GIFs play only when the options allow decoding them; otherwise their first frame shows. */
    public void displayImage(String uri) {
        // Loads through Glide here, unlike sketch, which decodes with its own pipeline.
        RequestManager glide = Glide.with(getContext().getApplicationContext());
        if (options.isDecodeGifImage()) {
            glide.load(uri).into(this);
        } else {
            glide.asBitmap().load(uri).into(this);
        }
    }

    public DisplayOptions getOptions() {
        return options;
    }

    /** Turning zoom on gives a fresh zoomer at full scale; turning it off drops it (getZoomer() is then null). */
    public void setZoomEnabled(boolean enabled) {
        zoomer = enabled ? new ImageZoomer(this) : null;
    }

    public ImageZoomer getZoomer() {
        return zoomer;
    }
}
