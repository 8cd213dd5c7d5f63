/*
 * Robolectric tests of the app's start, each beginning with TestApp.server() so the stub server
 * and the library state of each test are fresh. They launch the manifest's launcher screen and
 * trigger the activeReport request by tapping iv_login_chat. They then read back the headers the
 * stub server recorded in three cases: logged out, logged in with a signed request, and the
 * gesture lock after time in the background.
 */
package cn.elnoza.mobile.liaoliaoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.AppLifecyclesImpl;
import com.elravo.base.api.service.UserService;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UserToken;
import com.elravo.base.router.provider.ImService;
import com.elravo.liaoliao.login.R;
import com.elravo.liaoliao.login.manager.UserServiceImpl;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The start: the Application, its lifecycles, routes, database, request headers and the entry screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The start command: writes target/screens/entry.png of the entry screen. */
    @Test
    public void startShowsTheEntryScreenWithTheAppWired() throws Exception {
        StubServer server = TestApp.server();
        Activity activity = TestApp.launch().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view already has a size because TestApp.launch ran setup and let frames run.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/entry.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertTrue(ARouter.getInstance().build("/login/UserService").navigation() instanceof UserServiceImpl);
        assertTrue(ARouter.getInstance().build("/im/imService").navigation() instanceof ImService);
        Application app = RuntimeEnvironment.getApplication();
        // Opened read-only so the check cannot create the file; openDatabase throws if the start
        // did not create it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("AppDatabase.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Counts how many of the two named tables exist in the schema; 2 means both.
        Cursor tables = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name IN ('ReleaseModel', 'ReleaseMediaModel')", null);
        tables.moveToFirst();
        assertEquals(2, tables.getInt(0));
        tables.close();

        activity.findViewById(R.id.iv_login_chat).performClick();
        // await polls until the stub server has recorded an activeReport request, for up to 30 s.
        StubServer.Recorded report = TestApp.await(() -> server.last("activeReport"));
        assertEquals("Android", new JSONObject(report.headers.get("ll_csi")).getString("platform"));
        assertNull(report.headers.get("ll_ukn"));
    }

    @Test
    public void requestsOfALoggedInUserAreSigned() throws Exception {
        StubServer server = TestApp.server();
        // Logs user 1001 in before launch, so the first report is already signed.
        UserToken token = TestApp.login(server, 1001);
        Activity activity = TestApp.launch().get();
        activity.findViewById(R.id.iv_login_chat).performClick();
        StubServer.Recorded report = TestApp.await(() -> server.last("activeReport"));

        String time = new JSONObject(report.headers.get("ll_csi")).getString("currTime");
        // The expected ll_legal is the MD5 of the fixed prefix ending in the user id, the currTime
        // from ll_csi and the exact body, joined by underscores. It is written as 32 lowercase hex
        // digits, and %032x keeps the leading zeros that BigInteger drops.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                ("YOUR_SIGN_SALT_1001_" + time + "_" + report.body).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), report.headers.get("ll_legal"));
        assertEquals(token.getUkn(), report.headers.get("ll_ukn"));
        assertEquals(1001, new JSONObject(URLDecoder.decode(report.headers.get("ll_pln"), "UTF-8")).getInt("id"));
        assertEquals(token.getToken(), report.headers.get("token"));

        // Errors are swallowed: only the request reaching the stub server at /ss is checked.
        ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager().obtainRetrofitService(UserService.class)
                .syncConfigs().subscribe(answer -> { }, error -> { });
        // The lambda returns null rather than false, because await stops only on a non-null value.
        assertTrue(TestApp.await(() -> server.requests().stream().anyMatch(r -> r.path.equals("/ss")) ? true : null));
    }

    @Test
    public void aMinuteInTheBackgroundAsksForTheGestureLock() throws Exception {
        StubServer server = TestApp.server();
        TestApp.login(server, 1001);
        SU.instance().set("gesture_lock", "1478");
        ActivityController<? extends Activity> screen = TestApp.launch();

        screen.pause().stop();
        // Shifting the recorded background time back by 59 s stands for 59 s away. Routes.lost
        // returning null means the lock route was not requested.
        AppLifecyclesImpl.mBackTime -= 59_000;
        screen.restart().resume();
        assertNull(Routes.lost("/mine/loginVerificationGesture"));

        screen.pause().stop();
        // After another stop, a 60 s shift must request the lock route, carrying the scene extra
        // checked below.
        AppLifecyclesImpl.mBackTime -= 60_000;
        screen.restart().resume();
        Postcard gesture = Routes.lost("/mine/loginVerificationGesture");
        assertNotNull(gesture);
        assertEquals("VerificationLockerNoJump", gesture.getExtras().getString("scene"));
    }
}
