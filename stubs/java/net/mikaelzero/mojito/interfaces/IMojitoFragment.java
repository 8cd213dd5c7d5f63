// Stand-in for the mojito image viewer's IMojitoFragment: one page of the viewer.
package net.mikaelzero.mojito.interfaces;

import androidx.fragment.app.Fragment;

public interface IMojitoFragment {
    Fragment providerContext();

    /** Loads the page's url again and hands it to the page's ImageViewLoadFactory. */
    void loadTargetUrl();
}
