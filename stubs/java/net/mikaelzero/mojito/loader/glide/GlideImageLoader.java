// Stand-in for the mojito viewer's Glide image loader: downloads a page's url with OkHttp into the app's cache directory.
package net.mikaelzero.mojito.loader.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.mikaelzero.mojito.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GlideImageLoader implements ImageLoader {
    private final Context context;
    private final OkHttpClient okHttpClient;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** okHttpClient may be null: then the default client is used. */
    public GlideImageLoader(Context context, OkHttpClient okHttpClient) {
        this.context = context.getApplicationContext();
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    @Override
    public void loadImage(String url, ImageLoader.Callback callback) {
        File file = new File(context.getCacheDir(), "mojito-" + Integer.toHexString(url.hashCode()));
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Written aside and renamed, so a page decoding the previous copy never reads half a file.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File part = File.createTempFile("mojito", null, context.getCacheDir());
                    try (OutputStream out = new FileOutputStream(part)) {
                        out.write(r.body().bytes());
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    main.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    main.post(callback::onFail);
                }
            }
        });
    }
}
