/*
 * Drives the jump service through start-up routing: the registration step, entering home, loading
 * the user config and opening a person page. Routes outside this program end in Routes.LOST, so
 * each check reads the request's Postcard there rather than a started activity. Each test first
 * calls TestApp.server(), and most log in user 1001 before asking the service anything.
 */
package cn.elnoza.mobile.liaoliaoapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import stubserver.StubServer;

/** Start-up routing through "/app/jump_service", with the stub server's data. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {

    /**
     * The service is fetched from ARouter by its path on every call and cast to JumpService; the
     * cast fails if that path names another type.
     */
    private static JumpService jump() {
        return (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
    }

    private static UserService users() {
        return (UserService) ARouter.getInstance().build("/login/UserService").navigation();
    }

    @Test
    public void registerInfoRoutesOnTheStoredLoginAndStep() throws Exception {
        StubServer server = TestApp.server();
        jump().getRegisterInfo();
        // The phone login screen, or its navigation request while this program does not hold it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Routes.lost("/login/loginActivity") != null
                || started.getComponent().getClassName().endsWith(".LoginActivity"));

        // After login, the route depends on the "regStepNew" value stored under "loginState", one
        // row per step.
        TestApp.login(server, 1001);
        // Each row pairs a step value with the path it should request. The last three rows share
        // "/login/UserCompleteInfo", and only those are expected to carry a "sex" extra.
        String[][] steps = {{"Sex", "/login/UserSex"}, {"Invite", "/login/inviteCode"},
                {"Basics", "/login/UserCompleteInfo"}, {"Details", "/login/UserCompleteInfo"},
                {"Labels", "/login/UserCompleteInfo"}};
        for (String[] step : steps) {
            // lost() returns the newest match in the whole list, and three steps share one path,
            // so the list is cleared each round to keep an earlier step from passing for this one.
            Routes.LOST.clear();
            SU.instance().set("loginState", "{\"regStepNew\":\"" + step[0] + "\"}");
            jump().getRegisterInfo();
            Postcard asked = Routes.lost(step[1]);
            assertNotNull(step[0], asked);
            // For "Sex" the path ends in "UserSex", so the expected extra is null. For "Details"
            // it ends in "CompleteInfo", so the expected extra is "Male".
            assertEquals(step[1].endsWith("CompleteInfo") ? "Male" : null, asked.getExtras().getString("sex"));
        }

        // With a saved detail and "regDone" stored under "LoadRegState", registration ends at
        // home, with an empty "msgType".
        users().saveUserDetail(new UserSelfDetail());
        SU.instance().set("LoadRegState", "{\"regDone\":true}");
        jump().getRegisterInfo();
        assertEquals("", Routes.lost("/index/activity").getExtras().getString("msgType"));
    }

    @Test
    public void homeLoadsTheMissingDetailFirstOrLogsOut() throws Exception {
        StubServer server = TestApp.server();
        // An empty login state makes enterHome log out: home is never requested and "loginState"
        // is left as "".
        SU.instance().set("loginState", "{}");
        jump().enterHome("msg");
        assertNull(Routes.lost("/index/activity"));
        assertEquals("", SU.instance().get("loginState"));

        TestApp.login(server, 1001);
        jump().enterHome("msg");
        // Home is awaited because the missing detail is loaded first. The request then carries the
        // message type given to enterHome.
        Postcard home = TestApp.await(() -> Routes.lost("/index/activity"));
        assertEquals("msg", home.getExtras().getString("msgType"));
        // Exactly one detail load is sent, asking for the album, and its answer is what users()
        // returns afterwards.
        long asked = server.requests().stream().filter(r -> r.path.equals("/api/LoadUserDetailSelf")).count();
        assertEquals(1, asked);
        assertEquals("{\"getAlbum\":true}", server.last("LoadUserDetailSelf").body);
        UserSelfDetail detail = users().getUserDetail();
        assertEquals("阿远", detail.getNick());
        assertEquals(1, detail.getMedias().get(0).getMediaId());
    }

    @Test
    public void userConfigSavesTheBlacklist() throws Exception {
        StubServer server = TestApp.server();
        TestApp.login(server, 1001);
        RefUsersService refUsers = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
        // The stored list is replaced with null first, so the ban checked below can only come from
        // loadUserConfig's answer.
        refUsers.saveRefUsers(null);
        JumpUtil.loadUserConfig();
        // The lambda turns false into null, so the wait keeps going until 1002 shows as banned.
        // 1003 must stay unbanned.
        assertNotNull(TestApp.await(() -> refUsers.isBanedUser(1002) ? true : null));
        assertFalse(refUsers.isBanedUser(1003));
    }

    @Test
    public void personIndexOpensOwnOrOtherSexOnly() throws Exception {
        StubServer server = TestApp.server();
        TestApp.login(server, 1001);
        // The logged-in user's own id opens the page with no extras at all.
        jump().enterPersonIndex(RuntimeEnvironment.getApplication(), 1001, "Male", "me.png");
        assertTrue(Routes.lost("/index/personActivity").getExtras().isEmpty());

        Routes.LOST.clear();
        // Another user given the same sex is refused: nothing is requested and a toast is shown
        // instead.
        jump().enterPersonIndex(RuntimeEnvironment.getApplication(), 1003, "Male", "he.png");
        assertNull(Routes.lost("/index/personActivity"));
        // The toast library shows its own view around the text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("同性之间不能互相查看", toast.getText().toString());

        // A user of the other sex gets the page, with their id and icon passed as extras.
        jump().enterPersonIndex(RuntimeEnvironment.getApplication(), 1002, "Famale", "she.png");
        Postcard other = Routes.lost("/index/personActivity");
        assertEquals(1002, other.getExtras().getInt("userId"));
        assertEquals("she.png", other.getExtras().getString("userIcon"));
    }
}
