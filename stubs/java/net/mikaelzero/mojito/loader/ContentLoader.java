// Stand-in for the mojito image viewer's ContentLoader: the content view of one page.
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;

public interface ContentLoader {
    void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback callback);

    View providerView();

    /** The view the loaded file is put into. */
    View providerRealView();

    RectF getDisplayRect();

    /** True when the content keeps a vertical drag for itself (e.g. zoomed in). */
    boolean dispatchTouchEvent(boolean canScrollLeft, boolean canScrollRight, boolean canScrollUp, boolean canScrollDown);

    void dragging(int dx, int dy, float progress);

    /** The viewer is closing. */
    void beginBackToMin(boolean isOriginEqual);

    /** A drag ended without closing. */
    void backToNormal();

    /** The page is shown and its first load has ended. */
    void loadAnimFinish();

    boolean needReBuildSize();

    boolean useTransitionApi();

    /** Told the size of the first loaded file. */
    boolean isLongImage(int width, int height);

    void onTapCallback(OnTapCallback callback);

    void onLongTapCallback(OnLongTapCallback callback);

    /** Called with true when the page stops being the shown one. */
    void pageChange(boolean isHidden);
}
