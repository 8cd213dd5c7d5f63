// Stand-in for the mojito image viewer's ImageViewLoadFactory: puts a still image into a page's view (start-up part only).
package net.mikaelzero.mojito.interfaces;

import android.net.Uri;
import android.view.View;

public interface ImageViewLoadFactory {
    void loadSillContent(View view, Uri uri);

    void loadContentFail(View view, int code);

    void onDestroy();
}
