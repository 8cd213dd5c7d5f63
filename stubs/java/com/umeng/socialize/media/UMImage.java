// Stand-in for the Umeng share SDK's UMImage: an image to share, kept as a Uri: a URL image as its
// URL, a resource as android.resource://<package>/<resId>, a Bitmap as a PNG file written to the
// cache directory (file:// Uri).
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMImage {
    private final Uri uri;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        try {
            File file = File.createTempFile("umeng_share", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The thumbnail of a shared image; the send intent carries the image itself. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts this image into a send intent as its EXTRA_STREAM. */
    public void addTo(Intent intent) {
        intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
    }
}
