/*
 * Robolectric tests that bind hand-built beans to three broadcast adapters and check the bound
 * rows. start launches the app against the stub server and adds a tall RecyclerView to its content
 * view. show attaches a layout manager, adapter and data and lets frames run, and row then reads a
 * child view from the holder laid out at a position. post, media and comment build beans from
 * lenient JSON through Gson, so each test writes only the fields it checks. The feed test also
 * follows clicks to the item-child listener and the detail screen.
 */
package com.elravo.liaoliao.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.entity.HopesBean;
import com.elravo.base.widget.LandLayoutVideo;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionDetailActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionDataStaggeredAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.CommentSecAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ExpectedPeopleAdapter;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

/** The broadcast adapters on a RecyclerView in the started app, with beans made here. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastAdaptersTest {
    private static final Gson GSON = new Gson();
    /**
     * Absolute path of a launcher PNG in the source tree, resolved against the working directory;
     * it serves as both thumbnail and avatar url, so image requests point at a real local file.
     */
    private static final String ICON = new java.io.File("src/main/res/mipmap-xxhdpi/app_ic_launcher.png").getAbsolutePath();
    private Activity activity;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        // Only the call matters here, and it has to come before the app is launched.
        TestApp.server();
        activity = TestApp.launch().get();
        // Width -1 is MATCH_PARENT, and the 5000 px height leaves room for every card of the
        // four-item lists, because row only sees holders that were laid out.
        list = new RecyclerView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list, new FrameLayout.LayoutParams(-1, 5000));
    }

    /**
     * The manager is set before the adapter and the data goes in last, so setNewData notifies an
     * adapter that is already attached, and the frames that follow run the layout pass the
     * assertions read.
     */
    private <T> void show(BaseQuickAdapter<T, ?> adapter, RecyclerView.LayoutManager manager, List<T> data) {
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        adapter.setNewData(data);
        TestApp.frames();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, which
     * shows up here as a NullPointerException.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String media(String cate, int w, int h) {
        return "{cate:'" + cate + "',url:'http://127.0.0.1/v.mp4',urlThumbnail:'" + ICON + "',w:'" + w + "',h:'" + h + "'}";
    }

    private static BroadCastDataBean post(String content, boolean liked, int likeNum, String... media) {
        // Arrays.toString joins the media objects into a JSON array, and with no media it yields
        // [], an empty mediaUrls. The nick is ten characters long, and the card and the detail
        // screen both cut it to eight plus an ellipsis.
        return GSON.fromJson("{userNewsesBean:{content:'" + content + "',liked:" + liked + ",likeNum:" + likeNum
                + ",mediaUrls:" + Arrays.toString(media) + "},slimUsersBean:{nick:'星光下的旅人们啊你好',icon:'" + ICON + "'}}",
                BroadCastDataBean.class);
    }

    @Test
    public void feedCardsShowTextAuthorMediaAndLikes() {
        ActionDataStaggeredAdapter adapter = new ActionDataStaggeredAdapter(R.layout.broadcast_item_action_staggered);
        // Each click is recorded as position:viewId in order, so one list comparison checks both
        // the row and the view that was tapped.
        List<String> childClicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> childClicks.add(position + ":" + view.getId()));
        // Two staggered columns hold a 2:1 image with a second image, a 1:4 image with empty text,
        // a 1:1 image and a 720x1280 video.
        show(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), new ArrayList<>(Arrays.asList(
                post("wide", true, 3, media("Img", 200, 100), media("Img", 10, 10)),
                post("", false, 0, media("Img", 100, 400)),
                post("square", false, 1, media("Img", 300, 300)),
                post("clip", false, 0, media("Vdo", 720, 1280)))));

        // Expected card width in pixels: half the screen less 7 dp. On a 320 px wide screen at
        // density 1 it is 160 - 7 = 153, giving heights of 115 for the 4:3 clamp, 273 for the 9:16
        // clamp and 153 for a square.
        float width = ArmsUtils.getScreenWidth(activity) / 2f - ArmsUtils.dip2px(activity, 7);
        // Wide image: clamped to 4:3, labelled, with the multi-image mark.
        assertEquals(View.VISIBLE, row(0, R.id.tv_info).getVisibility());
        assertEquals("wide", ((TextView) row(0, R.id.tv_info)).getText().toString());
        assertEquals("星光下的旅人们啊…", ((TextView) row(0, R.id.tv_nick)).getText().toString());
        // 200x100 has a ratio of 2, wider than 4:3, so the height comes from 1.33 rather than from
        // the image's own ratio, which would give half the width.
        assertEquals((int) (width / 1.33f), row(0, R.id.iv_avatar).getLayoutParams().height);
        assertEquals("横图", ((TextView) row(0, R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, row(0, R.id.iv_muti_map).getVisibility());
        assertEquals("3", ((TextView) row(0, R.id.tv_play_like_num)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_E35050), ((TextView) row(0, R.id.tv_play_like_num)).getCurrentTextColor());
        assertEquals(R.mipmap.base_ic_zan, shadowOf(((ImageView) row(0, R.id.iv_play_like)).getDrawable()).getCreatedFromResId());
        // Long image without text: clamped to 9:16, no text, one image, not liked.
        assertEquals(View.GONE, row(1, R.id.tv_info).getVisibility());
        // 100x400 has a ratio of 0.25, narrower than 9:16, so the height stops at width / 0.56
        // instead of four times the width.
        assertEquals((int) (width / 0.56f), row(1, R.id.iv_avatar).getLayoutParams().height);
        assertEquals("长图", ((TextView) row(1, R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, row(1, R.id.iv_muti_map).getVisibility());
        // A like count of zero shows as empty text rather than "0".
        assertEquals("", ((TextView) row(1, R.id.tv_play_like_num)).getText().toString());
        assertEquals(R.mipmap.base_ic_zan_nonal, shadowOf(((ImageView) row(1, R.id.iv_play_like)).getDrawable()).getCreatedFromResId());
        // Square image: its own ratio, no label.
        assertEquals((int) width, row(2, R.id.iv_avatar).getLayoutParams().height);
        // A 1:1 image falls inside both limits and keeps its own ratio, so the height equals the
        // width and no ratio label is shown.
        assertEquals(View.GONE, row(2, R.id.tv_type).getVisibility());
        // Video: the muted player with its thumbnail instead of the image.
        assertEquals(View.GONE, row(3, R.id.iv_avatar).getVisibility());
        assertEquals(View.VISIBLE, row(3, R.id.video1).getVisibility());
        assertEquals(View.VISIBLE, row(3, R.id.iv_video).getVisibility());
        // A left volume of 0 on the play manager shows that the card's player is muted.
        assertEquals(0f, PlayerFactory.getPlayManager().getLeftVolume(), 0f);
        ViewGroup thumbLayout = (ViewGroup) ((LandLayoutVideo) row(3, R.id.video1)).getThumbImageViewLayout();
        ImageView thumb = (ImageView) thumbLayout.getChildAt(0);
        // Images are requested from Glide (this build's Glide cannot decode: no exifinterface), so
        // the thumbnail shows the fourth card's placeholder colour and the avatar holds a request.
        assertEquals(activity.getResources().getColor(R.color.color_F1E4FF), ((ColorDrawable) thumb.getDrawable()).getColor());
        assertNotNull(row(0, R.id.iv_head_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // Taps on like, count and avatar reach the item-child listener.
        row(0, R.id.iv_play_like).performClick();
        row(1, R.id.tv_play_like_num).performClick();
        row(2, R.id.iv_head_icon).performClick();
        TestApp.frames();
        assertEquals(Arrays.asList("0:" + R.id.iv_play_like, "1:" + R.id.tv_play_like_num, "2:" + R.id.iv_head_icon), childClicks);

        // The thumbnail opens the post's detail screen with the post.
        thumbLayout.performClick();
        TestApp.frames();
        // The thumbnail's click starts the detail screen instead of reaching the child listener.
        // Robolectric only records the intent, so the test builds the activity from it to see
        // which post travelled with it.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ActionDetailActivity.class, opened).setup().get();
        assertEquals("clip", TestApp.text(detail, R.id.tv_content));
        assertEquals("星光下的旅人们啊…", TestApp.text(detail, R.id.tv_nick));

        // The same cards bound again to posts without media, or with a zero size, show none of the last ones.
        adapter.setNewData(new ArrayList<>(Arrays.asList(post("a", false, 0), post("b", false, 0, media("Img", 0, 0)),
                post("c", false, 0), post("d", false, 0, media("Vdo", 0, 10)))));
        TestApp.frames();
        // The same adapter is reused, so the holders of the first four cards are bound again, and
        // each media view and label has to be set back to GONE. Posts a and c have no media, b is
        // a 0x0 image and d a video of width 0.
        for (int position = 0; position < 4; position++) {
            for (int id : new int[]{R.id.iv_avatar, R.id.video1, R.id.iv_video, R.id.iv_muti_map, R.id.tv_type}) {
                assertEquals(View.GONE, row(position, id).getVisibility());
            }
        }
    }

    private static OuterCommentsBean comment(String user, String refUserId, String refUser, String createTime) {
        // user and refUser are spliced in as raw JSON, and so is refUserId: '' gives an empty
        // string, null a JSON null and '7' a string id.
        return GSON.fromJson("{content:'好看',createTime:'" + createTime + "',refUserId:" + refUserId + ",commentUser:" + user
                + ",refUserUser:" + refUser + "}", OuterCommentsBean.class);
    }

    @Test
    public void commentRowsShowNamesTagsAndTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Each time lies one second past its mark, 301000 ms and 172801000 ms before now, which
        // keeps the elapsed time clear of the boundary when the adapter formats it.
        String fiveMinutesAgo = format.format(new Date(System.currentTimeMillis() - 5 * 60000 - 1000));
        String twoDaysAgo = format.format(new Date(System.currentTimeMillis() - 2 * 86400000L - 1000));
        CommentSecAdapter adapter = new CommentSecAdapter(R.layout.broadcast_item_comment_sec);
        // Rows: a man with VIP flags and an empty refUserId, a woman with every flag, a woman with
        // only realMan, and a reply to user 7 whose two names are eight characters each.
        show(adapter, new LinearLayoutManager(activity), new ArrayList<>(Arrays.asList(
                comment("{nick:'阿强',sex:'Male',vip:true,realMan:false,hisVip:true}", "''", "null", fiveMinutesAgo),
                comment("{nick:'小美',sex:'Famale',vip:true,realMan:true,goddess:true,hisVip:true}", "null", "null", twoDaysAgo),
                comment("{nick:'小雨',sex:'Famale',realMan:true}", "null", "null", twoDaysAgo),
                comment("{nick:'一二三四五六七八',sex:'Male'}", "'7'", "{nick:'甲乙丙丁戊己庚辛'}", fiveMinutesAgo))));

        // Top-level, male: VIP and has-VIP by his flags, never goddess.
        assertEquals(View.VISIBLE, row(0, R.id.ll_comment_first).getVisibility());
        assertEquals(View.GONE, row(0, R.id.ll_all).getVisibility());
        assertEquals("阿强", ((TextView) row(0, R.id.tv_name)).getText().toString());
        assertEquals("好看", ((TextView) row(0, R.id.tv_content)).getText().toString());
        assertEquals("5分钟前", ((TextView) row(0, R.id.tv_time)).getText().toString());
        assertEquals(R.drawable.play_man, shadowOf(((ImageView) row(0, R.id.tv_sex)).getDrawable()).getCreatedFromResId());
        // Tag ids in the order visibility prints them: VIP, real-man, goddess, has-VIP.
        int[] tags = {R.id.iv_tag_vip, R.id.iv_tag_real_man, R.id.iv_tag_goddess, R.id.iv_tag_has_vip};
        assertEquals("VISIBLE GONE GONE VISIBLE", visibility(0, tags));
        // Women: no VIP tags; goddess wins over real-man.
        assertEquals("GONE GONE VISIBLE GONE", visibility(1, tags));
        // Row 1 sets vip and hisVip yet shows neither VIP tag, and with realMan and goddess both
        // set it shows only goddess; row 2, with realMan alone, shows real-man.
        assertEquals("GONE VISIBLE GONE GONE", visibility(2, tags));
        assertEquals("2天前", ((TextView) row(1, R.id.tv_time)).getText().toString());
        assertEquals(R.drawable.play_woman, shadowOf(((ImageView) row(1, R.id.tv_sex)).getDrawable()).getCreatedFromResId());
        // A reply names both users, cut to 7 characters.
        assertEquals(View.GONE, row(3, R.id.ll_comment_first).getVisibility());
        // Only row 3's non-empty refUserId switches to the reply layout; the empty string of row 0
        // and the nulls of rows 1 and 2 keep the top-level one.
        assertEquals(View.VISIBLE, row(3, R.id.ll_all).getVisibility());
        assertEquals("一二三四五六七…", ((TextView) row(3, R.id.tv_fist_name)).getText().toString());
        assertEquals("甲乙丙丁戊己庚…", ((TextView) row(3, R.id.tv_sec_name)).getText().toString());
    }

    /**
     * Joins each id's visibility with spaces; any value other than VISIBLE, INVISIBLE included,
     * prints as GONE.
     */
    private String visibility(int position, int[] ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() > 0 ? " " : "").append(row(position, id).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");
        }
        return text.toString();
    }

    @Test
    public void hopeChipsShowAndReturnTheSelectedOnes() {
        // The middle hope has no select field, so Gson leaves it unset, and only the first and
        // third count as selected.
        List<HopesBean> hopes = new ArrayList<>(Arrays.asList(GSON.fromJson(
                "[{desc:'看脸',select:true},{desc:'有趣'},{desc:'大方',select:true}]", HopesBean[].class)));
        ExpectedPeopleAdapter adapter = new ExpectedPeopleAdapter();
        show(adapter, new LinearLayoutManager(activity), hopes);

        // getHopes returns the selected hopes in list order, compared by equals.
        assertEquals(Arrays.asList(hopes.get(0), hopes.get(2)), adapter.getHopes());
        TextView selected = (TextView) row(0, R.id.tv_name);
        TextView unselected = (TextView) row(1, R.id.tv_name);
        assertEquals("看脸", selected.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.white), selected.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.color_333333), unselected.getCurrentTextColor());
        // Background drawables are told apart by the resource id Robolectric recorded for each
        // one.
        assertEquals(R.drawable.broadcast_shape_9580ff, shadowOf(selected.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.broadcast_shape_color_f7f7f7, shadowOf(unselected.getBackground()).getCreatedFromResId());
        assertNotEquals(selected.getCurrentTextColor(), unselected.getCurrentTextColor());
    }
}
