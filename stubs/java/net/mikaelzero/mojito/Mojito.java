// Stand-in for the mojito image viewer's Mojito entry point: keeps the image loader and view-load factory given at start-up; with(context) opens the viewer.
package net.mikaelzero.mojito;

import android.content.Context;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ImageLoader;

public final class Mojito {
    private static ImageLoader imageLoader;
    private static ImageViewLoadFactory imageViewLoadFactory;

    private Mojito() {
    }

    public static synchronized void initialize(ImageLoader loader, ImageViewLoadFactory factory) {
        imageLoader = loader;
        imageViewLoadFactory = factory;
    }

    public static synchronized ImageLoader imageLoader() {
        return imageLoader;
    }

    public static synchronized ImageViewLoadFactory imageViewFactory() {
        return imageViewLoadFactory;
    }

    public static MojitoBuilder with(Context context) {
        return new MojitoBuilder(context);
    }
}
