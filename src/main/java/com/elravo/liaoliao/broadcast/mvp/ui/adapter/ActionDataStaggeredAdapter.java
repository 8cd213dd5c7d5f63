/*
 * Binds each BroadCastDataBean to a card in a two-column staggered list. The card shows the post
 * text in bold, the poster's avatar and nickname, the post's first media item, and the like state.
 * convert fills the text, avatar, nickname and like views, and calls initGridView for the media.
 * initGridView gets the card height from getImageParams and then shows either a muted video with a
 * thumbnail or a rounded image. The colorIndex field is shared by all binds and advances once for
 * each card that shows media, so it picks that card's placeholder colour. Taps on the like icon,
 * like count and head icon are passed to the host through the adapter's item-child click listener.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.entity.CityBean;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.utils.DistanceUtil;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.base.utils.TextViewLinesUtil;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.base.widget.LandLayoutVideo;
import com.elravo.base.widget.RoundImageView;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionDetailActivity;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class ActionDataStaggeredAdapter extends BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> {
    /**
     * Position in colors for the next card that shows media; because every bind shares it, the
     * colour a card gets depends on the order cards are bound, not on their list position.
     */
    int colorIndex;
    /**
     * Six placeholder and background colours, used in turn by initGridView while a media thumbnail
     * is loading.
     */
    int colors[] = new int[]{R.color.color_FFFADF, R.color.color_FFE0E0, R.color.color_D6F6FF, R.color.color_F1E4FF,
            R.color.color_DEEBFF, R.color.color_FFE8E0
    };

    public ActionDataStaggeredAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BroadCastDataBean item) {
        // setGone shows the view when its flag is true, so a post with empty or null content hides
        // the text view.
        holder.setGone(R.id.tv_info, !TextUtils.isEmpty(item.getUserNewsesBean().getContent()));
        holder.setText(R.id.tv_info, item.getUserNewsesBean().getContent());
        // The fake-bold flag is set on its paint, so it stays on the recycled view.
        TextView tvInfo = holder.getView(R.id.tv_info);
        tvInfo.getPaint().setFakeBoldText(true);

        //用户头像
        if (item.getSlimUsersBean() != null) {
            // Loads the avatar URL through the app component's shared image loader into the head
            // icon.
            ArmsUtils.obtainAppComponentFromContext(mContext)
                    .imageLoader()
                    .loadImage(mContext, ImageConfigImpl.builder()
                            .url(item.getSlimUsersBean().getIcon())
                            .imageView(holder.getView(R.id.iv_head_icon))
                            .build());
        } else {
            // Clears any pending or shown image so a recycled card without a user does not keep
            // the previous poster's avatar.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_head_icon));
        }
        //用户昵称
        if (item.getSlimUsersBean() != null) {
            holder.setText(R.id.tv_nick, Tools.getNickName(item.getSlimUsersBean().getNick()));

        } else {
            // Also reset for recycling: without it, the previous item's nickname would stay on the
            // reused view.
            holder.setText(R.id.tv_nick, "");
        }

        //绘制图片或视频
        initGridView(holder, item);
        //点赞相关
        //是否点赞
        holder.setImageResource(R.id.iv_play_like, item.getUserNewsesBean().isLiked() ? R.mipmap.base_ic_zan : R.mipmap.base_ic_zan_nonal);
        //点赞数量
        holder.setTextColor(R.id.tv_play_like_num, item.getUserNewsesBean().isLiked() ? mContext.getResources().getColor(R.color.color_E35050) : mContext.getResources().getColor(R.color.color_B3AFBF));

        // Zero likes shows an empty label instead of "0"; the icon and colour above already show
        // whether the post is liked.
        if (item.getUserNewsesBean().getLikeNum() == 0) {
            holder.setText(R.id.tv_play_like_num, "");
        } else {
            holder.setText(R.id.tv_play_like_num, item.getUserNewsesBean().getLikeNum() + "");
        }
        // Registering these ids sends taps to the adapter's OnItemChildClickListener, where the
        // host handles like toggling and head taps.
        holder.addOnClickListener(R.id.iv_play_like);
        holder.addOnClickListener(R.id.tv_play_like_num);
        holder.addOnClickListener(R.id.iv_head_icon);

    }

    /**
     * Builds the time and status labels, the distance label and the online dot from the post's
     * create time and the user's last-active time; every branch needs a non-null SlimUsersBean and
     * post geo, or it throws.
     */
    private void initTime(@NonNull BaseViewHolder holder, BroadCastDataBean item) {
        // Posts less than one day old show "<relative time>发布" and skip the last-active labels
        // entirely.
        if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getUserNewsesBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")) < 1) {
            //未超过24h
            holder.setGone(R.id.tv_location_time, true).setText(R.id.tv_location_time, TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(item.getUserNewsesBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")) + "发布");
        } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 7) {
            //上次活跃时间不足7天
            if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10) {
                //不足10分钟 在线
                holder.setText(R.id.tv_location_time, "在线");
            } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30) {
                //不足30分钟 刚刚活跃
                holder.setText(R.id.tv_location_time, "刚刚在线");
            } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 1440) {
                //一天以内
                holder.setText(R.id.tv_location_time, TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) + "在线");

            } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 3) {
                //3天内(3*24) 最近活跃
                holder.setText(R.id.tv_location_time, "最近活跃");
            } else if (TimeUtil.getOnlineDay(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 7) {
                //7天内(7*24) 本周活跃
                holder.setText(R.id.tv_location_time, "本周活跃");
            }
            // The last-active label is shown only when the user has not chosen to hide
            // last-active; the chain above leaves the old text in place if no step matches.
            holder.setGone(R.id.tv_location_time, !item.getSlimUsersBean().isHideLastActive());


        } else if (item.getSlimUsersBean().isOnline()) {
            //为在线用户不显示时间，显示活跃状态
            holder.setText(R.id.tv_location_time, "在线");
            holder.setGone(R.id.tv_location_time, !item.getSlimUsersBean().isHideLastActive());
        } else {
            // Older posts from users who are offline and have not been active for 7 days show no
            // time label.
            holder.setGone(R.id.tv_location_time, false);
        }

        // Gets the location service by its ARouter path; the viewer's position is taken from it
        // and falls back to the default city when no location is known.
        LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean cityBean = locationService.getGeo();
        if (cityBean == null) {
            cityBean = CityBean.getDefaultCity();
        }
        String distance = "";
        // A post location with a lon or lat of exactly 0 is treated as unknown, so no distance is
        // computed and the distance view is hidden.
        if (item.getUserNewsesBean().getGeo().getLon() != 0 && item.getUserNewsesBean().getGeo().getLat() != 0) {
            distance = DistanceUtil.getDistanceFormat(item.getUserNewsesBean().getGeo().getLon(), item.getUserNewsesBean().getGeo().getLat(), cityBean.getLon(), cityBean.getLat());
        }
        if (TextUtils.isEmpty(distance)) {
            holder.setGone(R.id.tv_location_distance, false);
        } else {
            holder.setGone(R.id.tv_location_distance, true).setText(R.id.tv_location_distance, "距你" + distance);
        }

        // The dot starts hidden and is shown below only for users active within 30 minutes or
        // flagged online, and only when they don't hide last-active.
        holder.setGone(R.id.iv_status, false);
        if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 10) {
            //10分钟内活跃
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !item.getSlimUsersBean().isHideLastActive());
        } else if (TimeUtil.getOnlineMinute(TimeDateUtils.string2Long(item.getSlimUsersBean().getLastActive(), "yyyy-MM-dd HH:mm:ss")) < 30) {
            //30分钟内活跃
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !item.getSlimUsersBean().isHideLastActive());
        }

        // The online flag can show the dot even when last-active is older than 30 minutes.
        if (item.getSlimUsersBean().isOnline()) {
            //在线用户显示在线状态，隐藏活跃时间时不显示
            holder.setGone(R.id.iv_status, true).setBackgroundRes(R.id.iv_status, R.drawable.base_shape_circle_00e428);
            holder.setGone(R.id.iv_status, !item.getSlimUsersBean().isHideLastActive());
        }
    }

    /**
     * 展示第一个图片或视频
     */
    private void initGridView(BaseViewHolder holder, BroadCastDataBean item) {
        // Shows only the first media item: a video goes in the LandLayoutVideo, and anything else
        // goes in the rounded image view.
        RoundImageView roundImageView = holder.getView(R.id.iv_avatar);
        LandLayoutVideo landLayoutVideo = holder.getView(R.id.video1);

        // A recycled card may show another post's media: hidden until this post's media is bound.
        roundImageView.setVisibility(View.GONE);
        landLayoutVideo.setVisibility(View.GONE);
        holder.setGone(R.id.iv_video, false).setGone(R.id.iv_muti_map, false).setGone(R.id.tv_type, false);
        // With no media, the card keeps every media view hidden and colorIndex does not advance.
        if (item.getUserNewsesBean().getMediaUrls() == null || item.getUserNewsesBean().getMediaUrls().size() <= 0) {
            return;
        } else {

            // Also sets the tv_type label as a side effect; a null result means the media reported
            // a zero width or height.
            ConstraintLayout.LayoutParams layoutParams = getImageParams(holder, item.getUserNewsesBean().getMediaUrls().get(0));

            // Returning here leaves the media views hidden and does not advance colorIndex.
            if (null == layoutParams) {
                return;
            }
            // Only the category "Vdo" is treated as video; any other value is shown as an image.
            if ("Vdo".equals(item.getUserNewsesBean().getMediaUrls().get(0).getCate())) {
                holder.setGone(R.id.iv_muti_map, false);
                holder.setGone(R.id.iv_video,true);


                // Sets the shared player manager's volume to zero so list videos play silently.
                PlayerFactory.getPlayManager().setVolume(0f,0f);
                roundImageView.setVisibility(View.GONE);
                landLayoutVideo.setVisibility(View.VISIBLE);
                // The second argument to setUp is false and the title is empty.
                landLayoutVideo.setUp(item.getUserNewsesBean().getMediaUrls().get(0).getUrl(), false, "");
                landLayoutVideo.setLayoutParams(layoutParams);
                //设置thumb的ImageView
                ImageView thumbImageView = new ImageView(mContext);
                // A new thumbnail view is created on each bind, so a recycled card never shows the
                // previous post's cover.
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                landLayoutVideo.setThumbImageView(thumbImageView);
                // Tapping the cover opens the detail screen with the whole item passed as the
                // "data" extra; the listener captures this bind's item.
                landLayoutVideo.getThumbImageViewLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActionDetailActivity.class);
                        intent.putExtra("data", item);
                        mContext.startActivity(intent);
                    }
                });

                //加载视频封面
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                        .url(item.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                        .imageView(thumbImageView)
                        .placeholder(colors[colorIndex])
                        .build());

            } else {
                holder.setGone(R.id.iv_video,false);
                // The multi-image badge appears only when the post has more than one media URL.
                holder.setGone(R.id.iv_muti_map, item.getUserNewsesBean().getMediaUrls().size() > 1);
                roundImageView.setVisibility(View.VISIBLE);
                landLayoutVideo.setVisibility(View.GONE);
                // Rounds the 4dp top corners, which suggests the picture sits at the top edge of
                // the card.
                roundImageView.setRids(ArmsUtils.dip2px(mContext, 4), ArmsUtils.dip2px(mContext, 4), 0, 0);

                holder.getView(R.id.iv_avatar).setLayoutParams(layoutParams);
                // The cycling colour fills the image area until the thumbnail loads.
                holder.getView(R.id.iv_avatar).setBackgroundResource(colors[colorIndex]);
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                        .url(item.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                        .imageView(holder.getView(R.id.iv_avatar))
                        .placeholder(colors[colorIndex])
                        .build());
            }




            // Wraps after the last colour: with six colours, index 5 goes back to 0 and the
            // sequence repeats 0 to 5.
            if (colorIndex + 1 == colors.length) {
                colorIndex = 0;
            } else {
                colorIndex++;
            }
        }
    }

    /**
     * Works out the card's media height from the media's reported width and height, limited to
     * between 4:3 and 9:16, and sets the scale type and "横图"/"长图" label to match.
     */
    private ConstraintLayout.LayoutParams getImageParams(BaseViewHolder holder, UserNewsResultBean.MediaUrl bean) {
        RoundImageView roundImageView = holder.getView(R.id.iv_avatar);
        //避免宽高为0特殊处理
        if (Integer.parseInt(bean.getW()) == 0 || Integer.parseInt(bean.getH()) == 0) {
            // A width or height of "0" returns null; text that is not numeric makes parseInt
            // throw.
            return null;
        }
        //规定图片最大宽度 控件为 两列 减去间距
        float maxWidth = DeviceUtils.getScreenWidth(mContext) / (float) 2 - ArmsUtils.dip2px(mContext, 7);
        // Example: a 1080px screen at density 3 gives 540 - 21 = 519px, half the screen minus 7dp
        // of spacing.
        int finalH = 0;
        float itemWidth = maxWidth;
        //获取宽高比
        float scaleRatio = getRatio(bean);
        // Both limits come from DoubleUtil.getPrice parsed as float; ratio4To3 is the widest shape
        // allowed and ratio9To16 the tallest.
        float ratio4To3 = Float.parseFloat(DoubleUtil.getPrice(4, 3));
        float ratio9To16= Float.parseFloat(DoubleUtil.getPrice(9,16));


        // Reset so a recycled card does not keep a label from a different shape.
        holder.setGone(R.id.tv_type,false);

        // Wider than 4:3: the height is set as if the media were exactly 4:3, and the image is
        // centred without scaling.
        if (scaleRatio > ratio4To3) {
            //宽于4:3 按4:3来  居中缩放
            finalH = (int) (itemWidth / ratio4To3);
            if(!"Vdo".equals(bean.getCate())){
                holder.setGone(R.id.tv_type, true).setText(R.id.tv_type, "横图");
            }else{
                holder.setGone(R.id.tv_type,false);
            }
            roundImageView.setScaleType(ImageView.ScaleType.CENTER);
        } else if (scaleRatio < ratio9To16) {
            // 窄于9:16 按9:16来 scaleType="matrix"
            finalH = (int) (itemWidth / ratio9To16);
            if(!"Vdo".equals(bean.getCate())){
                holder.setGone(R.id.tv_type, true).setText(R.id.tv_type, "长图");
            }else{
                holder.setGone(R.id.tv_type,false);
            }
            // Taller than 9:16: the height is capped at the 9:16 value, so tall images are cut off
            // rather than making the card very tall.
            roundImageView.setScaleType(ImageView.ScaleType.MATRIX);

        } else if (scaleRatio <= ratio4To3 && scaleRatio >= ratio9To16) {
            // 按照实际比例处理
            finalH = (int)( itemWidth / scaleRatio );
            // Within range, the true ratio is used: a 600x600 image has ratio 1.0, so at 519px
            // wide the height is 519px.
            roundImageView.setScaleType(ImageView.ScaleType.MATRIX);

        } else {
            LogUtils.debugInfo("设置的时候为高度0");

        }

        // Width always fills the column; only the height comes from the calculation above.
        return new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalH);
    }

    /**
     * Width divided by height as floats, so 1000 wide by 500 high gives 2.0.
     */
    private float getRatio(UserNewsResultBean.MediaUrl bean) {
        return (Float.parseFloat(bean.getW()) / Float.parseFloat(bean.getH()));
    }

    /**
     * 展示动态文字内容
     */
    private void initContentTxt(BaseViewHolder helper, BroadCastDataBean item) {

        // "Play" posts show the content as a top title, with each full-width Chinese comma turned
        // into a line break, and the play description as body text, with no "全文" toggle.
        if ("Play".equals(item.getUserNewsesBean().getNewsType())) {
            //Play类型动态的处理
            helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getUserNewsesBean().getPlayDesc()));
            helper.setGone(R.id.tv_tip, false);
            helper.setGone(R.id.layout_top, true);
            helper.setText(R.id.tv_name, item.getUserNewsesBean().getContent().replace("，", System.getProperty("line.separator")));
            helper.setText(R.id.tv_content, item.getUserNewsesBean().getPlayDesc());

            // layout_top taps are sent to the item-child click listener.
            helper.addOnClickListener(R.id.layout_top);

        } else {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.tv_tip, true);
            helper.setGone(R.id.layout_top, false);
            //普通动态
            helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getUserNewsesBean().getContent()));
            TextView tv_content = helper.getView(R.id.tv_content);
            // Removes any earlier line limit before the text is set, so the line count below is
            // measured on the full text.
            tv_content.setMaxLines(Integer.MAX_VALUE);
            helper.setText(R.id.tv_content, item.getUserNewsesBean().getContent());
            // A true hasEllipsis makes the code measure again at screen width minus 36dp; the flag
            // stays true only when the text needs more than three lines, and the view is then
            // limited to three lines.
            if (item.isHasEllipsis()) {
                item.setHasEllipsis(TextViewLinesUtil.getTextViewLines(tv_content, ArmsUtils.getScreenWidth(mContext) - ArmsUtils.dip2px(mContext, 36)) > 3);
                helper.setGone(R.id.tv_tip, item.isHasEllipsis());
                tv_content.setMaxLines(3);
                helper.setText(R.id.tv_tip, "全文");

            } else {
                // Once the flag is false the tip stays hidden, and the label shows the saved
                // expand state.
                helper.setGone(R.id.tv_tip, item.isHasEllipsis());
                helper.setText(R.id.tv_tip, item.isExpand() ? "收起" : "全文");

            }

            // Toggles between three lines and full height, and keeps the state in the item so it
            // survives a rebind.
            helper.getView(R.id.tv_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isExpand()) {
                        tv_content.setMaxLines(3);
                    } else {
                        // setMaxHeight replaces the three-line limit with a pixel limit equal to
                        // the screen height.
                        tv_content.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    }
                    item.setExpand(!item.isExpand());
                    helper.setText(R.id.tv_tip, item.isExpand() ? "收起" : "全文");
                }
            });
        }

    }

}
