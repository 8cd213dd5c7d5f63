/*
 * Drives the profile-editing activity and GallerySettingViewModel under Robolectric, against the
 * server that TestApp.server() returns in setUp before each test. Each test checks both what the
 * app shows (toasts, finishing) and the user record read back from the server through SessionApi.
 * Every wait goes through TestApp.await, given a lambda that returns null until the expected state
 * appears, because the requests finish after the calls that start them return.
 */
package com.elravo.liaoliao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.R;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UIState;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.mine.mvp.presenter.GallerySettingViewModel;
import com.elravo.liaoliao.mine.mvp.ui.activity.EditMaterialsActivity;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SessionApi;
import stubserver.StubServer;

/** Editing one's profile and the gallery settings, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Login must come before setup(), because building the activity runs its creation, and
     * whatever it loads then goes out as user 1001.
     */
    private EditMaterialsActivity screen() {
        TestApp.login(server, 1001);
        return Robolectric.buildActivity(EditMaterialsActivity.class).setup().get();
    }

    /**
     * Only sets the nick and taps save; each caller checks the outcome, since the server accepts
     * one nick and refuses another.
     */
    private void save(EditMaterialsActivity screen, String nick) {
        ((EditText) screen.findViewById(R.id.et_nick)).setText(nick);
        screen.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void openingTheScreenKeepsTheDictionaries() {
        screen();
        String kept = TestApp.await(() -> SU.instance().get("loadDictionaryConfigs").isEmpty() ? null : SU.instance().get("loadDictionaryConfigs"));
        // These are raw JSON fragments, so the checks depend on key order and on Careers starting
        // with 学生 and Hopes with 聊天.
        assertTrue(kept.contains("\"Careers\":[\"学生\""));
        assertTrue(kept.contains("\"Hobbys\"") && kept.contains("\"Hopes\":[\"聊天\""));
    }

    /** Taps the avatar and picks this file in the photo sheet's album. */
    private void pickAvatar(EditMaterialsActivity screen, String name, byte[] bytes) throws Exception {
        screen.findViewById(R.id.iv_avatar).performClick();
        screen.findViewById(R.id.tv_photo).performClick();
        TestApp.answerPick(screen, name, bytes);
    }

    @Test
    public void aPickedAvatarIsUploadedAndBecomesTheIcon() throws Exception {
        EditMaterialsActivity screen = screen();
        pickAvatar(screen, "face.png", TestApp.PNG);
        // Success shows only as a toast; the test then reads the user back from the server, not
        // from the app.
        assertEquals("头像修改成功", TestApp.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()) ? "头像修改成功" : null));
        String icon = SessionApi.user(server, 1001).get("icon").getAsString();
        // The stored icon must be a numeric .png name under the server's oss path for user 1001.
        assertTrue(icon, icon.matches("http://127\\.0\\.0\\.1:18080/oss/1001/\\d+\\.png"));
        // Some request to that same path must have carried the PNG bytes, so the file was uploaded
        // to the URL later stored as the icon.
        assertTrue(server.requests().stream().anyMatch(put -> icon.endsWith(put.path) && put.body.contains("PNG")));

        // A second pick with a BMP header must be refused with the unsupported-format toast, and
        // the icon kept from the first pick must stay unchanged.
        pickAvatar(screen, "face.bmp", new byte[]{'B', 'M', 0, 0});
        assertEquals("图片格式不支持", TestApp.await(() -> "图片格式不支持".equals(ShadowToast.getTextOfLatestToast()) ? "图片格式不支持" : null));
        assertEquals(icon, SessionApi.user(server, 1001).get("icon").getAsString());
    }

    @Test
    public void aSavedProfileIsReloadedAndKept() {
        EditMaterialsActivity screen = screen();
        save(screen, "远方");
        // An accepted save finishes the screen. After that, the new nick must be on the server and
        // in UserService's detail, so a successful save reloads the user's detail into the app.
        assertTrue(TestApp.await(() -> screen.isFinishing() ? true : null));
        assertEquals("远方", SessionApi.user(server, 1001).get("nick").getAsString());
        UserService users = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        assertEquals("远方", users.getUserDetail().getNick());
        assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSaveShowsWhyAndReloadsNothing() {
        EditMaterialsActivity screen = screen();
        save(screen, "小雨");
        // Here await gets getTextOfLatestToast directly, so it returns the first toast that
        // appears, which must be the nick-taken refusal.
        assertEquals("昵称已被占用", TestApp.await(ShadowToast::getTextOfLatestToast));
        assertFalse(screen.isFinishing());
        // No LoadUserDetailSelf request may follow a refusal, and the server keeps the old nick.
        assertNull(server.last("LoadUserDetailSelf"));
        assertEquals("阿远", SessionApi.user(server, 1001).get("nick").getAsString());
    }

    @Test
    public void eachGallerySettingPostsItsAnswer() {
        TestApp.login(server, 1001);
        // The view model is built on the Application with no screen, and each call posts its
        // answer to its own LiveData.
        GallerySettingViewModel model = new GallerySettingViewModel(app);
        model.realManAuto(true, false);
        assertTrue(TestApp.await(() -> model.setRealManAutoData().getValue()).isSucc());
        model.realManAutoGet();
        // The write above succeeds, yet the read that follows must report failure.
        assertFalse(TestApp.await(() -> model.getRealManAutoData().getValue()).isSucc());
        model.setAlbumLock(true, 0);
        // A lock with 0 coins is refused with the prompt to set the unlock coin count.
        assertEquals("请设置解锁金币数", TestApp.await(() -> model.getSetAlbumLockData().getValue()).getMsg());
        model.setAlbumLock(true, 20);
        // The lambda waits for isSucc, because the LiveData still holds the 0-coin refusal until
        // the new answer is posted; a plain non-null check would return that old value at once.
        assertTrue(TestApp.await(() -> model.getSetAlbumLockData().getValue().isSucc() ? true : null));
        model.loadAlbumSettings();
        // The settings read back must hold the lock and the 20 coins, in that field order.
        assertTrue(GsonUtils.toJson(TestApp.await(() -> model.getLoadAlbumSettingsData().getValue())).contains("\"lock\":true,\"coins\":20"));
        model.fireAuto(true);
        // The fireAuto answer is awaited but not checked, so that loadMySettings reads only after
        // the write has finished.
        TestApp.await(() -> model.setOperMsgAutoData().getValue());
        model.loadMySettings();
        assertTrue(TestApp.await(() -> model.getOperMsgAutoData().getValue()));
        model.loadMineTabInfo();
        assertTrue(GsonUtils.toJson(TestApp.await(() -> model.getLoadMineTabData().getValue())).contains("\"nick\":\"阿远\""));
        model.renewBar();
        assertTrue(TestApp.await(() -> model.getRenewBarTabData().getValue()).isSucc());
        // renewBar must put user 1001 first in the server's bar array.
        assertEquals(1001, server.state.getAsJsonArray("bar").get(0).getAsInt());
    }

    @Test
    public void albumSettingsOfAnEmptyAlbumAreAToast() {
        // User 1004 has no photos, so loading the album settings posts a TOAST state with the
        // upload-first message and leaves the settings LiveData null.
        TestApp.login(server, 1004);
        GallerySettingViewModel model = new GallerySettingViewModel(app);
        model.loadAlbumSettings();
        Pair<UIState, String> state = TestApp.await(() -> model.getUiState().getValue());
        assertEquals(UIState.TOAST, state.first);
        assertEquals("请先上传照片", state.second);
        assertNull(model.getLoadAlbumSettingsData().getValue());
    }
}
