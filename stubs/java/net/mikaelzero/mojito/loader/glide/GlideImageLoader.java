// Stand-in for the mojito viewer's Glide image loader (start-up part only: it keeps its context and HTTP client).
package net.mikaelzero.mojito.loader.glide;

import android.content.Context;

import net.mikaelzero.mojito.loader.ImageLoader;

import okhttp3.OkHttpClient;

public class GlideImageLoader implements ImageLoader {
    private final Context context;
    private final OkHttpClient okHttpClient;

    /** okHttpClient may be null: then the default client is used. */
    public GlideImageLoader(Context context, OkHttpClient okHttpClient) {
        this.context = context.getApplicationContext();
        this.okHttpClient = okHttpClient;
    }
}
