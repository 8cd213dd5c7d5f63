/*
 * Test helpers that open the media viewer under Robolectric and then find, tap and read what it
 * shows. open fires a MojitoBuilder, takes the intent its start recorded on the application and
 * builds that ImageMojitoActivity. self, album, urls and upload prepare what a test hands the
 * builder: the user's own detail through the app's ConfigService, another user's album from the
 * stub server, the bare url list, and a real PNG stored at a url. text searches the activity's
 * decor view for a shown TextView, and tap clicks it or fails the test.
 */
package com.elravo.base.widget.preview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.utils.RequestBodyUtil;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.ArmsUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.mikaelzero.mojito.ImageMojitoActivity;
import net.mikaelzero.mojito.MojitoBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import stubserver.MediaApi;
import stubserver.StubServer;

/** Opens the media viewer as an album screen would, and finds and taps what it shows. */
public final class Viewer {
    private Viewer() {
    }

    /** Starts the viewer the builder describes and builds the screen from the started intent. */
    public static ActivityController<ImageMojitoActivity> open(MojitoBuilder builder) {
        // Under Robolectric start only records the intent, so the next line has to take it from
        // the shadow application; an intent started earlier and not yet consumed would be taken
        // instead.
        builder.start();
        ActivityController<ImageMojitoActivity> viewer = Robolectric.buildActivity(ImageMojitoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestApp.frames();
        return viewer;
    }

    /**
     * Keeps the beans' order and size, so entry i is the url of medias.get(i); an empty list gives
     * an empty list.
     */
    public static List<String> urls(List<MediasBean> medias) {
        List<String> urls = new ArrayList<>();
        for (MediasBean media : medias) {
            urls.add(media.getUrl());
        }
        return urls;
    }

    /** The logged-in user's own detail with the album, as the app loads it. */
    public static UserSelfDetail self() {
        ConfigService config = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(ConfigService.class);
        // The request body is the single-entry map getAlbum=true, and blockingFirst holds the test
        // thread until the first response, rethrowing any error.
        return config.loadUserDetailSelf(RequestBodyUtil.getRequestBody(Collections.singletonMap("getAlbum", true)))
                .blockingFirst().getData();
    }

    /** Another user's album as the stub server shows it to the viewer. */
    public static List<MediasBean> album(StubServer server, int viewerId, int ownerId) {
        // MediaApi.album's value is turned back into JSON text and parsed; the anonymous TypeToken
        // subclass keeps the List<MediasBean> element type that a plain class literal would lose.
        return GsonUtils.fromJson(MediaApi.album(server, viewerId, ownerId).toString(),
                new TypeToken<List<MediasBean>>() { }.getType());
    }

    /** Stores a small picture at the url on the stub server, as an upload would. */
    public static void upload(String url) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        Bitmap png = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.RED);
        try (OutputStream out = put.getOutputStream()) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without a fixed length the body stays buffered until the response is asked for, so this
        // call is what sends the PUT and waits for the reply.
        put.getResponseCode();
    }

    /** The shown TextView with this text in the activity's window (popups included), or null. */
    public static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that stops at the first view not shown: isShown is false when the view or
     * any ancestor is hidden or it is detached, so nothing under a hidden view can match. The
     * whole getText().toString() must equal the text.
     */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried last to first, so when two shown views carry the same text, the
            // one drawn on top, such as a layer added over the content, is returned.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text and lets frames run. */
    public static void tap(Activity activity, String text) {
        TextView view = text(activity, text);
        if (view == null) {
            // Fails with the missing text named, rather than a NullPointerException from the
            // click.
            throw new AssertionError("not shown: " + text);
        }
        view.performClick();
        TestApp.frames();
    }

    /** The text of the latest toast: the toast library shows its own view around the text. */
    public static String toast() {
        Toast toast = TestApp.await(ShadowToast::getLatestToast);
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static ViewPager pager(Activity activity) {
        // Relies on the viewer's layout: the pager is the first child of the first child of the
        // content frame, and any other nesting fails here on a cast.
        return (ViewPager) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }
}
