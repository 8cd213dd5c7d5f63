// Stand-in for the mojito viewer's sketch view-load factory: shows a page's still image in its ImageView.
package net.mikaelzero.mojito.view.sketch;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public void loadSillContent(View view, Uri uri) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(uri);
        }
    }

    @Override
    public void loadContentFail(View view, int code) {
    }

    @Override
    public void onDestroy() {
    }
}
