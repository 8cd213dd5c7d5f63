/*
 * Exercises the audit-progress screen and the problem screen reached from it. A fixture user is
 * logged in, that user's server record is stored in UserService, and navigation then goes through
 * ARouter as the app does. The intent this starts is taken from the application shadow and built
 * into an activity, so the route's extras reach the screen. Results are checked on screen (texts,
 * colours, enabled state) and in the server's state, read through SessionApi and server.state.
 */
package com.example.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.example.review.ui.activity.ReviewProblemActivity;
import com.example.review.ui.activity.ReviewProcessingActivity;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import stubserver.SessionApi;
import stubserver.StubServer;

/** Review progress and fixing a rejected nick or avatar, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The screen a gate opens with /review/review_processing. */
    private ReviewProcessingActivity progress(int userId) {
        TestApp.login(server, userId);
        UserService users = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // The detail stored in the app is the server's user JSON parsed as UserSelfDetail, so both
        // sides hold the same nick and avatar.
        users.saveUserDetail(GsonUtils.fromJson(SessionApi.user(server, userId).toString(), UserSelfDetail.class));
        ARouter.getInstance().build("/review/review_processing").navigation();
        // Under Robolectric, navigation() only records the start; the recorded intent is taken
        // here and the activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewProcessingActivity.class, intent).setup().get();
    }

    /** Row i (0-based, after the header), bound by the screen's own adapter. */
    @SuppressWarnings("unchecked")
    private View row(ReviewProcessingActivity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter();
        // Creating a holder of view type 0 and binding it runs the adapter's own item code without
        // the list laying out. Position i + 1 skips the header, so row 0 is the first step.
        BaseViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i + 1);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void progressShowsEachStepInItsState() {
        ReviewProcessingActivity screen = progress(1003);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // User 1003's list must reach 7 items, one header plus the six steps below, before any row
        // is bound.
        TestApp.await(() -> list.getAdapter().getItemCount() == 7 ? true : null);
        String[][] rows = {{"昵称审核", "去修改"}, {"头像审核", "审核中"}, {"真人认证", "去认证"},
                {"相册审核", "去上传"}, {"面容审核", "去认证"}, {"整体形象审核", "审核已通过"}};
        // Steps the user can act on (fix, verify, upload) use colorPrimary, the step in progress
        // uses color_FDA027, and the passed step uses color_999.
        int[] colours = {R.color.colorPrimary, R.color.color_FDA027, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.color_999};
        for (int i = 0; i < rows.length; i++) {
            View row = row(screen, i);
            assertEquals(Arrays.toString(rows[i]), rows[i][0] + rows[i][1], text(row, R.id.tv_title) + text(row, R.id.tv_state));
            assertEquals(app.getResources().getColor(colours[i]), ((TextView) row.findViewById(R.id.tv_state)).getCurrentTextColor());
        }
        // Only the rejected nick row carries an error tip, and the in-progress avatar row shows
        // the 24-hour notice.
        assertEquals("昵称含有联系方式", text(row(screen, 0), R.id.tv_error_tip));
        assertEquals("24小时内完成审核，请留意查看。", text(row(screen, 1), R.id.tv_content));

        // Tapping the real-person row must leave a Routes.lost entry for the auth-center path.
        row(screen, 2).performClick();
        assertNotNull(Routes.lost("/authentication/AuthCenterActivity"));
        screen.findViewById(R.id.iv_cancel).performClick();
        // The finish is checked only after TestApp.frames(), so it need not happen inside the
        // click itself.
        TestApp.frames();
        assertTrue(screen.isFinishing());
    }

    /** The problem screen, opened from the progress row of the rejected step. */
    private ReviewProblemActivity problem(int userId, int row) {
        ReviewProcessingActivity progress = progress(userId);
        // The list is awaited to 7 items first, because row() binds whatever the adapter holds at
        // that moment.
        TestApp.await(() -> ((RecyclerView) progress.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 7 ? true : null);
        row(progress, row).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewProblemActivity.class, intent).setup().get();
    }

    private String nickTip(ReviewProblemActivity screen, String nick) {
        ((EditText) screen.findViewById(R.id.tv_nick)).setText(nick);
        // Each nick tried here must be refused: the confirm button stays disabled, and the tip is
        // returned for the caller to compare.
        assertFalse(nick, screen.findViewById(R.id.tv_sure).isEnabled());
        return TestApp.text(screen, R.id.tv_nick_error_tip);
    }

    @Test
    public void aRejectedNickIsFixed() {
        ReviewProblemActivity screen = problem(1003, 0);
        EditText nick = screen.findViewById(R.id.tv_nick);
        // The rejected nick is filled in after the screen opens, so await waits for non-empty
        // text.
        assertEquals("加微信abc", TestApp.await(() -> nick.getText().length() > 0 ? nick.getText().toString() : null));
        assertEquals(app.getResources().getColor(R.color.color_F74C31), nick.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_nick_error).getVisibility());
        // Only the nick was rejected for user 1003, so the avatar part is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_avatar).getVisibility());
        assertTrue(nickTip(screen, "加微信abc").startsWith("昵称未通过审核"));
        // The 11 characters here exceed the 10-character limit; the next two are a full-width
        // comma and a dollar sign.
        assertEquals("昵称不能超过10个字", nickTip(screen, "一二三四五六七八九十一"));
        assertEquals("昵称不能有标点符号，请去掉", nickTip(screen, "你好，世界"));
        assertEquals("昵称不能包含特殊字符", nickTip(screen, "星河$"));

        nick.setText("星河");
        // A plain two-character nick passes every rule and enables the button.
        assertTrue(screen.findViewById(R.id.tv_sure).isEnabled());
        screen.findViewById(R.id.tv_sure).performClick();
        // Submitting routes to /index/activity with an empty msgType extra.
        assertEquals("", TestApp.await(() -> Routes.lost("/index/activity")).getExtras().getString("msgType"));
        assertTrue(screen.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("星河", SessionApi.user(server, 1003).get("nick").getAsString());
        // The server then holds the new nick, and user 1003's nick audit has status "Review"
        // again.
        assertEquals("Review", server.state.getAsJsonObject("audits").getAsJsonObject("1003").getAsJsonObject("nick").get("status").getAsString());
    }

    @Test
    public void aNewAvatarIsPickedAndUploaded() throws Exception {
        ReviewProblemActivity screen = problem(1004, 1);
        // For user 1004 only the avatar was rejected (row 1), so the nick container is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.container_nick).getVisibility());
        screen.findViewById(R.id.iv_avatar).performClick();
        // The photo sheet's tv_photo is looked up only after frames have run and the sheet is
        // shown.
        TestApp.frames();
        screen.getWindow().getDecorView().findViewById(R.id.tv_photo).performClick();
        File picked = new File(app.getCacheDir(), "face");
        // The relative path needs the working directory to be the module root. The copy has no
        // extension, yet the stored icon must still end in .png.
        Files.copy(new File("src/main/res/mipmap-xxhdpi/review_ic_close.png").toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ShadowActivity shadow = shadowOf(screen);
        // The pick started by tv_photo is answered with RESULT_OK and the file's Uri as data, as a
        // gallery would return it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload finishes later, so await waits for the confirm button to become enabled,
        // after which the avatar label reads upload success.
        assertTrue(TestApp.await(() -> screen.findViewById(R.id.tv_sure).isEnabled() ? true : null));
        assertEquals("上传成功", TestApp.text(screen, R.id.tv_avatar));
        screen.findViewById(R.id.tv_sure).performClick();
        TestApp.await(() -> Routes.lost("/index/activity"));
        String icon = SessionApi.user(server, 1004).get("icon").getAsString();
        assertTrue(icon, icon.matches("http://127.0.0.1:18080/oss/1004/\\d+\\.png"));
        // The last audit/edit request must name the Avatar item, and some request must have hit
        // the icon's own path.
        assertTrue(server.last("audit/edit").body.contains("\"item\":\"Avatar\""));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals(Uri.parse(icon).getPath())));
    }
}
