// Stand-in for the mojito image viewer's OnLongTapCallback: a long press on a page.
package net.mikaelzero.mojito.loader;

import android.view.View;

public interface OnLongTapCallback {
    void onLongTap(View view, float x, float y);
}
