/*
 * Runs two popups over a started FragmentActivity. The first is ExpectedPeoplePop, shown through
 * XPopup with one tag picked in advance and a callback that adds the picks to results. The second
 * is the photo sheet from PopUtils.showPhotoChoosePicker, whose callback adds each chosen
 * ImageItem. results is shared and is cleared only at the start of each tag-picker round, so later
 * counts include earlier entries: 6 after cancel, then 1 and 2 in the photo test. Every scenario
 * ends by checking that the popup left the content view empty.
 */
package com.elravo.base.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.R;
import com.elravo.base.entity.UserToken;
import com.elravo.base.utils.PopUtils;
import com.elravo.base.utils.UserStatusPopUtilTest;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.ypx.imagepicker.bean.ImageItem;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The tag picker and the photo sheet over a started screen. */
@RunWith(RobolectricTestRunner.class)
public class PickPopupsTest {
    /**
     * Collects the picked tag strings or picked ImageItems, in the order the callbacks hand them
     * on.
     */
    private final List<Object> results = new ArrayList<>();
    private StubServer server;
    private FragmentActivity host;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        // The server is kept so that the photo test can log in users by id.
        server = TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = host.findViewById(android.R.id.content);
    }

    @Test
    public void tagPickerLimitsThePicksAndHandsThemOnInListOrder() {
        // Eight tags. Index 4, 游戏, is the one picked in advance.
        List<String> tags = Arrays.asList("运动", "聚会", "美食", "电影", "游戏", "旅行", "购物", "其他");
        // Type 0 allows 4 picks and type 1 allows 6, and the title depends on the type.
        for (int[] typeAndMax : new int[][]{{0, 4}, {1, 6}}) {
            results.clear();
            new XPopup.Builder(host).asCustom(new ExpectedPeoplePop(host, typeAndMax[0], tags,
                    Arrays.asList("游戏"), results::addAll)).show();
            assertEquals(typeAndMax[0] == 0 ? "期望对象" : "兴趣爱好", TestApp.text(host, R.id.tv_title));
            FlexboxLayout flex = host.findViewById(R.id.fl_flex);
            // 游戏 is picked already; pick from the end until the limit
            for (int i = 7; i > 7 - typeAndMax[1] + 1; i--) {
                // Clicks max − 1 chips from the end. Index 4 is already picked, so index 0 is
                // clicked instead. For max 6, i goes 7, 6, 5, 4→0, 3, which picks 其他, 购物, 旅行, 运动
                // and 电影; together with 游戏 that makes 6.
                flex.getChildAt(i == 4 ? 0 : i).performClick();
            }
            // One click over the limit shows the toast and picks nothing.
            flex.getChildAt(1).performClick();
            assertEquals("超过最大选择数量", UserStatusPopUtilTest.toast());
            host.findViewById(R.id.tv_sure).performClick();
            TestApp.idle();
            // The picks come back in list order, not click order: for type 1, 运动 was clicked
            // fourth but comes first.
            List<String> expected = typeAndMax[0] == 0 ? Arrays.asList("游戏", "旅行", "购物", "其他")
                    : Arrays.asList("运动", "电影", "游戏", "旅行", "购物", "其他");
            assertEquals(expected, results);
            assertEquals(0, content.getChildCount());
        }
        // No tag is picked in advance. One chip is clicked, then cancel closes the popup without
        // calling the callback.
        new XPopup.Builder(host).asCustom(new ExpectedPeoplePop(host, 0, tags, null, results::addAll)).show();
        ((FlexboxLayout) host.findViewById(R.id.fl_flex)).getChildAt(0).performClick();
        host.findViewById(R.id.tv_cancel).performClick();
        TestApp.idle();
        assertEquals(0, content.getChildCount());
        // Still the 6 picks of the last round, because cancel added nothing.
        assertEquals(6, results.size());
    }

    /**
     * Logs in the given user and opens the photo sheet, whose sample image and tip depend on that
     * user's sex.
     */
    private void sex(int userId) {
        TestApp.login(server, userId);
        PopUtils.showPhotoChoosePicker(host, results::add);
    }

    @Test
    public void photoSheetShowsTheSampleOfTheUsersSexAndHandsOnThePickedImage() throws Exception {
        sex(1002);
        // Checks the resource the sample drawable was created from, rather than its pixels.
        assertEquals(R.mipmap.review_ic_header_ex_nv, shadowOf(((ImageView) host.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        assertEquals("五官清晰，光线明亮的本人照片更受欢迎哦", TestApp.text(host, R.id.tv_tip));
        // iv_cancel closes the sheet without a result.
        host.findViewById(R.id.iv_cancel).performClick();
        assertEquals(0, content.getChildCount());

        sex(1001);
        assertEquals(R.mipmap.review_ic_header_ex_nan, shadowOf(((ImageView) host.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        assertTrue(TestApp.text(host, R.id.tv_tip).startsWith("五官清晰，光线明亮的本人照片更受欢迎哦，男士"));

        // the album answers a picture file of the device
        host.findViewById(R.id.tv_photo).performClick();
        // Tapping the album button starts an ACTION_PICK activity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(host.getFilesDir(), "album.png");
        Files.write(picture.toPath(), TestApp.PNG);
        // Answers the pick with a file URI for PNG bytes written to the app's files directory.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestApp.idle();
        assertEquals(1, results.size());
        // The handed-on ImageItem's crop URL points to a file with exactly the PNG bytes.
        assertTrue(Arrays.equals(TestApp.PNG, Files.readAllBytes(new File(((ImageItem) results.get(0)).getCropUrl()).toPath())));
        assertEquals(0, content.getChildCount());

        // the camera writes its photo where it is asked to (the provider's "picker" path is the cache dir)
        PopUtils.showPhotoChoosePicker(host, results::add);
        host.findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo into the cache directory under the output URI's last segment, where the
        // sheet expects to find it. The result carries no data because the output URI was given in
        // the request.
        Files.write(new File(host.getCacheDir(), output.getLastPathSegment()).toPath(), TestApp.PNG);
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TestApp.idle();
        assertEquals(2, results.size());
        assertEquals("image/png", ((ImageItem) results.get(1)).mimeType);
        assertEquals(0, content.getChildCount());
    }
}
