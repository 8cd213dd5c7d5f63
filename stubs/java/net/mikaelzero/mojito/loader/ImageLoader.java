// Stand-in for the mojito image viewer's ImageLoader: fetches a page's url into a local file.
package net.mikaelzero.mojito.loader;

import java.io.File;

public interface ImageLoader {
    /** Answers on the main thread. */
    void loadImage(String url, Callback callback);

    interface Callback {
        void onSuccess(File file);

        void onFail();
    }
}
