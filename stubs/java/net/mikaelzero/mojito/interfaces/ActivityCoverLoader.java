// Stand-in for the mojito image viewer's ActivityCoverLoader (modified fork): the overlay over the whole viewer.
package net.mikaelzero.mojito.interfaces;

import android.content.Intent;
import android.view.View;

public interface ActivityCoverLoader {
    /** Called once when the viewer screen is created, before providerView. */
    void attach(IMojitoActivity activity);

    /** The overlay laid over the pages. */
    View providerView();

    /** The shown page is dragged by (dx, dy). */
    void move(float dx, float dy);

    /** The drag ended: isToMax when the page springs back, isToMin when the viewer closes. */
    void fingerRelease(boolean isToMax, boolean isToMin);

    /** The page at position of total pages is now shown. */
    void pageChange(IMojitoFragment fragment, int total, int position);

    /** The viewer screen is destroyed. */
    void onFinish(IMojitoActivity activity);

    /** A result came back to the viewer screen. */
    void onCoverActivityResult(int requestCode, int resultCode, Intent data);
}
