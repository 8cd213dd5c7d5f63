// Stand-in for the mojito image viewer's OnTapCallback: a tap on a page.
package net.mikaelzero.mojito.loader;

import android.view.View;

public interface OnTapCallback {
    void onTap(View view, float x, float y);
}
