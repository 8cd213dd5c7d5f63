/*
 * Shared helpers for the Robolectric tests. server() resets library state left by earlier tests
 * and starts the stub server, and launch() starts the manifest's launcher with paused frames.
 * await(), frames() and idle() drive the main looper so that background answers reach the screen.
 * Tests call server() first, then optionally login(), then launch(); answerPick() and text() act
 * on a launched screen.
 */
package cn.elnoza.mobile.liaoliaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.elravo.base.entity.UserToken;
import com.elravo.base.router.provider.UserService;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.SessionApi;
import stubserver.StubServer;

/** Test helpers: the stub server, the launcher as the system starts it, waiting for the network. */
public final class TestApp {
    /**
     * Every controller launch() returns, kept so the next server() call can unregister those
     * screens from EventBus.
     */
    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();
    /** The first bytes of a PNG file, as the picker reads its type. */
    public static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};

    private TestApp() {
    }

    /**
     * Starts the stub server and watches the routes this program does not hold. Robolectric makes
     * an Application a test: the libraries that keep the first one are pointed at this test's.
     */
    public static StubServer server() throws IOException {
        for (ActivityController<? extends Activity> screen : LAUNCHED) {
            EventBus.getDefault().unregister(screen.get()); // a screen of an earlier test hears no more events
        }
        LAUNCHED.clear();
        // Points the utility library at this test's Application; ReviewProblemModel.service
        // reaches the app component through it.
        Utils.init(RuntimeEnvironment.getApplication());
        try { // FileProvider keeps the roots of the first test's data dir
            // sCache is FileProvider's static cache of path roots, and clearing it makes the roots
            // be read again against this test's directories. A missing field fails the test at
            // once rather than later.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Routes are watched before any launch, so Routes.lost can report navigation to routes no
        // module holds.
        Routes.watch();
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /**
     * The launcher activity of the manifest, started and drawn. Frames run only when the test lets
     * time pass (frames()), since the entry screen's picture wall scrolls without end.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // With the choreographer paused, setup cannot run frames forever; frames() and await()
        // advance the clock that releases them.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the activity class, which is loaded by name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        LAUNCHED.add(controller);
        frames();
        return controller;
    }

    /** Lets 50 ms pass on the main looper: a few frames are laid out and drawn. */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Logs this user of the stub server in, as a login answer would be saved. */
    public static UserToken login(StubServer server, int userId) {
        JsonObject token = SessionApi.newSession(server, userId);
        UserToken userToken = GsonUtils.fromJson(token.toString(), UserToken.class);
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserInfo(userToken);
        return userToken;
    }

    /** The text of a TextView of the activity's window. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 30 s for a background request to be answered, letting frames run meanwhile: a
     * pending frame holds back the main looper's other messages until it has run.
     */
    public static <T> T await(Supplier<T> result) {
        // The deadline is real time, not looper time: each round advances the looper 16 ms, about
        // one frame, and sleeps 20 ms. A result that arrives after 100 ms of real time takes about
        // five rounds. On timeout the last null is returned, so the caller's asserts fail rather
        // than this method.
        long end = System.currentTimeMillis() + 30_000;
        T value;
        while ((value = result.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        return value;
    }

    /**
     * Answers the screen's open gallery or camera request as the device would, with a file of these
     * bytes: the gallery with the file's Uri, the camera by writing where it was asked to.
     */
    public static Uri answerPick(Activity screen, String name, byte[] bytes) throws IOException {
        // Takes the next activity started for result; a camera request carries EXTRA_OUTPUT, a
        // gallery request does not.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera file goes in the cache dir under the output Uri's last path segment, which
        // relies on that Uri pointing there; the gallery file goes in the files dir.
        File file = output == null ? new File(screen.getFilesDir(), name) : new File(screen.getCacheDir(), output.getLastPathSegment());
        Files.write(file.toPath(), bytes);
        // A camera result carries no data Intent, since the picture is already at the output; a
        // gallery result carries the file Uri.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, output == null ? new Intent().setData(Uri.fromFile(file)) : null);
        idle();
        return Uri.fromFile(file);
    }
}
