// Stand-in for the mojito image viewer's page: the content loader of the page's factory, the page's cover over it, the url's load and a vertical drag to close.
package net.mikaelzero.mojito;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;
import net.mikaelzero.mojito.loader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageMojitoFragment extends Fragment implements IMojitoFragment, OnMojitoViewCallback {
    ContentLoader contentLoader;
    private ImageViewLoadFactory factory;
    private FragmentCoverLoader cover;
    private String url;
    private boolean shown;
    private boolean loaded;
    private boolean opened;

    static ImageMojitoFragment newInstance(int position) {
        ImageMojitoFragment fragment = new ImageMojitoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageMojitoActivity activity = (ImageMojitoActivity) requireActivity();
        int position = requireArguments().getInt("position");
        url = activity.config.urls.get(position);
        factory = activity.config.factory(position);
        cover = activity.config.fragmentCover(position);
        contentLoader = factory.newContentLoader();
        // The url goes in as both the origin and the target address, so there is no thumbnail
        // stage. The library can show the origin first and load the target later.
        contentLoader.init(activity, url, url, this);
        DragLayout root = new DragLayout(activity);
        root.addView(contentLoader.providerView());
        contentLoader.onTapCallback((view, x, y) -> activity.close());
        contentLoader.onLongTapCallback((view, x, y) -> {
            if (cover != null) {
                cover.onLongClick();
            }
        });
        View coverView = cover == null ? null : cover.attach(this, true);
        if (coverView != null) {
            root.addView(coverView);
        }
        loadTargetUrl();
        return root;
    }

    @Override
    public Fragment providerContext() {
        return this;
    }

    /** The first load also tells the content loader the file's size (isLongImage). */
    @Override
    public void loadTargetUrl() {
        Mojito.imageLoader().loadImage(url, new ImageLoader.Callback() {
            @Override
            public void onSuccess(File file) {
                if (getView() == null) {
                    return;
                }
                if (!loaded) {
                    BitmapFactory.Options size = new BitmapFactory.Options();
                    size.inJustDecodeBounds = true;
                    try (InputStream in = new FileInputStream(file)) {
                        BitmapFactory.decodeStream(in, null, size);
                    } catch (IOException e) {
                        // the size stays unknown (-1 x -1)
                    }
                    contentLoader.isLongImage(size.outWidth, size.outHeight);
                }
                factory.loadSillContent(contentLoader.providerRealView(), Uri.fromFile(file));
                loaded(true);
            }

            @Override
            public void onFail() {
                if (getView() != null) {
                    factory.loadContentFail(contentLoader.providerRealView(), 0);
                    loaded(false);
                }
            }
        });
    }

    private void loaded(boolean success) {
        loaded = true;
        if (cover != null) {
            cover.handleImageOnSuccess(success);
        }
        open();
    }

    /** This page became the shown one. */
    void show() {
        shown = true;
        open();
    }

    /** Another page is shown now. */
    void hide() {
        if (contentLoader != null) {
            contentLoader.pageChange(true);
        }
    }

    /** Once the page is both shown and loaded, the content hears loadAnimFinish (once). */
    private void open() {
        if (shown && loaded && !opened) {
            opened = true;
            contentLoader.loadAnimFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (factory != null) {
            factory.onDestroy();
        }
        if (cover != null) {
            cover.onDestroy();
        }
    }

    /** Takes a vertical drag the content does not keep; letting go past a quarter of the height closes the viewer. */
    private class DragLayout extends FrameLayout {
        private final int slop;
        private float downX;
        private float downY;
        private boolean dragging;

        DragLayout(Context context) {
            super(context);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragging = startsDrag(event);
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                dragging = dragging || startsDrag(event);
                if (dragging) {
                    drag(dx, dy);
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
                dragging = false;
                release(Math.abs(dy) > getHeight() / 4f);
            }
            return true;
        }

        private boolean startsDrag(MotionEvent event) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            return Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)
                    && !contentLoader.dispatchTouchEvent(false, false, dy < 0, dy > 0);
        }

        private void drag(float dx, float dy) {
            // Only a vertical shift here. In the library the dragged image also shrinks and the
            // black background fades.
            contentLoader.providerView().setTranslationY(dy);
            contentLoader.dragging((int) dx, (int) dy, Math.min(1f, Math.abs(dy) / Math.max(1, getHeight())));
            if (cover != null) {
                cover.move(dx, dy);
            }
            ActivityCoverLoader activityCover = ((ImageMojitoActivity) requireActivity()).config.activityCoverLoader;
            if (activityCover != null) {
                activityCover.move(dx, dy);
            }
        }

        private void release(boolean close) {
            contentLoader.providerView().setTranslationY(0);
            if (!close) {
                contentLoader.backToNormal();
            }
            if (cover != null) {
                cover.fingerRelease(!close, close);
            }
            ImageMojitoActivity activity = (ImageMojitoActivity) requireActivity();
            if (activity.config.activityCoverLoader != null) {
                activity.config.activityCoverLoader.fingerRelease(!close, close);
            }
            if (close) {
                activity.close();
            }
        }
    }
}
