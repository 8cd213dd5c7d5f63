// Stand-in for the mojito image viewer's ImageViewLoadFactory (modified fork): makes a page's content loader and puts the loaded file into its view.
package net.mikaelzero.mojito.interfaces;

import android.net.Uri;
import android.view.View;

import net.mikaelzero.mojito.loader.ContentLoader;

public interface ImageViewLoadFactory {
    /** uri is the downloaded file (file: uri); view is the content loader's providerRealView. */
    void loadSillContent(View view, Uri uri);

    /** The url did not load; code is 0 (the viewer has no error image). */
    void loadContentFail(View view, int code);

    ContentLoader newContentLoader();

    /** The page is destroyed. */
    void onDestroy();
}
