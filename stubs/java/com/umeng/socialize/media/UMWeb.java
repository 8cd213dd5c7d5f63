// Stand-in for the Umeng share SDK's UMWeb: a web link card (url, title, description, thumbnail).
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts the card into a send intent: EXTRA_SUBJECT title, EXTRA_TEXT description and link, the thumbnail as EXTRA_STREAM. */
    public void addTo(Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        if (thumb != null) {
            thumb.addTo(intent);
        }
    }
}
