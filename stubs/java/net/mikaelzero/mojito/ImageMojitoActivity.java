// Stand-in for the mojito image viewer's screen: a ViewPager of ImageMojitoFragment pages under the opener's ActivityCoverLoader.
package net.mikaelzero.mojito;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;

public class ImageMojitoActivity extends FragmentActivity implements IMojitoActivity {
    MojitoBuilder config;
    private ViewPager viewPager;
    private ImageMojitoFragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // pages are made again from the opener's loaders, never restored
        config = MojitoBuilder.started;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new Pages());
        viewPager.setCurrentItem(config.position, false);
        root.addView(viewPager);
        ActivityCoverLoader cover = config.activityCoverLoader;
        if (cover != null) {
            cover.attach(this);
            root.addView(cover.providerView());
        }
        setContentView(root);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Drops the page; the pages are made again from the loaders, and the overlay hears pageChange at once. The last page closes the viewer. */
    @Override
    public void delPosition(int position) {
        config.urls.remove(position);
        if (config.urls.isEmpty()) {
            close();
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Closes the viewer, letting the shown page's content know first. */
    void close() {
        if (shown != null && shown.contentLoader != null) {
            shown.contentLoader.beginBackToMin(true);
        }
        // The viewer finishes at once. The library first animates the image back to the view it
        // was opened from.
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (config.activityCoverLoader != null) {
            config.activityCoverLoader.onCoverActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (config.activityCoverLoader != null) {
            config.activityCoverLoader.onFinish(this);
        }
    }

    private class Pages extends FragmentStatePagerAdapter {
        Pages() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return config.urls.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return ImageMojitoFragment.newInstance(position);
        }

        /** Pages are only ever dropped (delPosition): all are made again for their new positions. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (object == shown) {
                return;
            }
            if (shown != null) {
                shown.hide();
            }
            shown = (ImageMojitoFragment) object;
            shown.show();
            if (config.activityCoverLoader != null) {
                config.activityCoverLoader.pageChange(shown, getCount(), position);
            }
        }
    }
}
