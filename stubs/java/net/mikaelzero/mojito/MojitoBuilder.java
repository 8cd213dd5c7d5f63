// Stand-in for the mojito image viewer's builder: the urls to page through, the first page and the covers and loaders; start() opens ImageMojitoActivity.
package net.mikaelzero.mojito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.InstanceLoader;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;

import java.util.ArrayList;
import java.util.List;

public class MojitoBuilder {
    /** The viewer last started: the activity reads it when it is created. */
    static MojitoBuilder started;

    private final Context context;
    final List<String> urls = new ArrayList<>();
    int position;
    ActivityCoverLoader activityCoverLoader;
    private InstanceLoader<FragmentCoverLoader> fragmentCoverLoader;
    private InstanceLoader<ImageViewLoadFactory> multiContentLoader;

    MojitoBuilder(Context context) {
        this.context = context;
    }

    public MojitoBuilder urls(List<String> urls) {
        this.urls.addAll(urls);
        return this;
    }

    public MojitoBuilder position(int position) {
        this.position = position;
        return this;
    }

    public MojitoBuilder setActivityCoverLoader(ActivityCoverLoader loader) {
        activityCoverLoader = loader;
        return this;
    }

    /** Asked for a new cover each time a page is created; positions count after any delPosition. */
    public MojitoBuilder setFragmentCoverLoader(InstanceLoader<FragmentCoverLoader> loader) {
        fragmentCoverLoader = loader;
        return this;
    }

    /** Asked for a new factory each time a page is created; without one, Mojito.initialize's factory serves every page. */
    public MojitoBuilder setMultiContentLoader(InstanceLoader<ImageViewLoadFactory> loader) {
        multiContentLoader = loader;
        return this;
    }

    public void start() {
        started = this;
        Intent intent = new Intent(context, ImageMojitoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    FragmentCoverLoader fragmentCover(int position) {
        return fragmentCoverLoader == null ? null : fragmentCoverLoader.providerInstance(position);
    }

    ImageViewLoadFactory factory(int position) {
        return multiContentLoader == null ? Mojito.imageViewFactory() : multiContentLoader.providerInstance(position);
    }
}
