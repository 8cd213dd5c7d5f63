package com.example.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.review.ui.activity.ReviewProcessingActivity;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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
        ARouter.getInstance().build("/review/review_processing").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewProcessingActivity.class, intent).setup().get();
    }

    /** Row i (0-based, after the header), bound by the screen's own adapter. */
    @SuppressWarnings("unchecked")
    private View row(ReviewProcessingActivity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, BaseViewHolder> adapter = (BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter();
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
        TestApp.await(() -> list.getAdapter().getItemCount() == 7 ? true : null);
        String[][] rows = {{"昵称审核", "去修改"}, {"头像审核", "审核中"}, {"真人认证", "去认证"},
                {"相册审核", "去上传"}, {"面容审核", "去认证"}, {"整体形象审核", "审核已通过"}};
        int[] colours = {R.color.colorPrimary, R.color.color_FDA027, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.color_999};
        for (int i = 0; i < rows.length; i++) {
            View row = row(screen, i);
            assertEquals(Arrays.toString(rows[i]), rows[i][0] + rows[i][1], text(row, R.id.tv_title) + text(row, R.id.tv_state));
            assertEquals(app.getResources().getColor(colours[i]), ((TextView) row.findViewById(R.id.tv_state)).getCurrentTextColor());
        }
        assertEquals("昵称含有联系方式", text(row(screen, 0), R.id.tv_error_tip));
        assertEquals("24小时内完成审核，请留意查看。", text(row(screen, 1), R.id.tv_content));

        row(screen, 2).performClick();
        assertNotNull(Routes.lost("/authentication/AuthCenterActivity"));
        screen.findViewById(R.id.iv_cancel).performClick();
        TestApp.frames();
        assertTrue(screen.isFinishing());
    }
}
