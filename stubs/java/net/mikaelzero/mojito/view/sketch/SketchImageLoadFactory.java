// Stand-in for the mojito viewer's sketch view-load factory: the default page, a zoomable SketchImageView showing the loaded file.
package net.mikaelzero.mojito.view.sketch;

import android.net.Uri;
import android.view.View;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;

public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public void loadSillContent(View view, Uri uri) {
        if (view instanceof SketchImageView) {
            ((SketchImageView) view).displayImage(uri.getPath());
        }
    }

    @Override
    public void loadContentFail(View view, int code) {
    }

    @Override
    public ContentLoader newContentLoader() {
        return new SketchContentLoaderImpl();
    }

    @Override
    public void onDestroy() {
    }
}
