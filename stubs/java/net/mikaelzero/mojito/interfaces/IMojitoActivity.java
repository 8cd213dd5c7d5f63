// Stand-in for the mojito image viewer's IMojitoActivity (modified fork): the viewer screen as its overlay sees it.
package net.mikaelzero.mojito.interfaces;

import android.content.Context;

public interface IMojitoActivity {
    Context getContext();

    /** Removes the page at position (the opener's lists are expected to have dropped it already). */
    void delPosition(int position);
}
