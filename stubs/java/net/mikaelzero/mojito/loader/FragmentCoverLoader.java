// Stand-in for the mojito image viewer's FragmentCoverLoader (modified fork): the overlay over one page.
package net.mikaelzero.mojito.loader;

import android.view.View;

import net.mikaelzero.mojito.interfaces.IMojitoFragment;

public interface FragmentCoverLoader {
    /** Returns the overlay laid over the page, or null for none. */
    View attach(IMojitoFragment fragment, boolean firstTime);

    void imageCacheHandle(boolean showLongClick, boolean burning);

    void move(float dx, float dy);

    void fingerRelease(boolean isToMax, boolean isToMin);

    /** The page was long-pressed. */
    void onLongClick();

    /** Whether the page's url loaded; told after each load. */
    void handleImageOnSuccess(boolean success);

    /** The page is destroyed. */
    void onDestroy();
}
