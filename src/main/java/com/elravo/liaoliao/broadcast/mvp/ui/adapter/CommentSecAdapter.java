/*
 * Binds one comment per row: the commenter's avatar, sex icon, relative time and text. A comment
 * with no referenced user shows the top-level layout with the nickname and badges. A comment that
 * references another user shows the reply layout with both nicknames. Avatar taps go to the
 * item-child click listener.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;

public class CommentSecAdapter extends BaseQuickAdapter<OuterCommentsBean, BaseViewHolder> {


    public CommentSecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OuterCommentsBean item) {
        ImageView riv = helper.getView(R.id.riv_icon_head);
        // The avatar is loaded straight from the comment user's icon URL.
        Glide.with(mContext).load(item.getCommentUser().getIcon()).into(riv);

        ImageView iv_sex = helper.getView(R.id.tv_sex);
        // Only "Male" and "Famale" set an icon; any other value leaves the recycled view's
        // previous icon, and a null sex makes equals throw.
        if (item.getCommentUser().getSex().equals("Male")) {
            iv_sex.setImageResource(R.drawable.play_man);
        } else if (item.getCommentUser().getSex().equals("Famale")) {
            iv_sex.setImageResource(R.drawable.play_woman);
        }
        // The create time must match "yyyy-MM-dd HH:mm:ss" to be turned into a relative label.
        String time = TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, time);
        LinearLayout ll_comment_1 = helper.getView(R.id.ll_comment_first);
        LinearLayout ll_comment_2 = helper.getView(R.id.ll_all);
        // An empty or null refUserId marks a top-level comment; otherwise the comment is a reply
        // to another user.
        if (StringUtils.isEmpty(item.getRefUserId())) {
            //一级展示
            ll_comment_1.setVisibility(View.VISIBLE);
            ll_comment_2.setVisibility(View.GONE);
            helper.setText(R.id.tv_name, Tools.getNickName(item.getCommentUser().getNick()));
            // Male users show the VIP, real-person and has-VIP badges from their flags, and the
            // goddess badge is hidden.
            if ("Male".equals(item.getCommentUser().getSex())) {
                helper.setGone(R.id.iv_tag_vip, item.getCommentUser().isVip());
                helper.setGone(R.id.iv_tag_real_man,item.getCommentUser().isRealMan());
                helper.setGone(R.id.iv_tag_goddess,false);

                helper.setGone(R.id.iv_tag_has_vip, item.getCommentUser().isHisVip());
            }
            if ("Famale".equals(item.getCommentUser().getSex())) {
                //真人 女神


                helper.setGone(R.id.iv_tag_vip, false);
                helper.setGone(R.id.iv_tag_has_vip, false);
                // For female users the goddess badge replaces the real-person badge: a real-person
                // goddess shows only the goddess tag.
                helper.setGone(R.id.iv_tag_real_man,item.getCommentUser().isRealMan()&&!item.getCommentUser().isGoddess());
                helper.setGone(R.id.iv_tag_goddess,item.getCommentUser().isGoddess());

            }
        } else {
            //二级展示
            ll_comment_1.setVisibility(View.GONE);
            ll_comment_2.setVisibility(View.VISIBLE);
            // Both names are passed to getNickName with 7; the referenced user must be non-null
            // here.
            helper.setText(R.id.tv_fist_name, Tools.getNickName(item.getCommentUser().getNick(), 7))
                    .setText(R.id.tv_sec_name,Tools.getNickName(item.getRefUserUser().getNick(),7));

        }

        helper.addOnClickListener(R.id.riv_icon_head);
    }

}
