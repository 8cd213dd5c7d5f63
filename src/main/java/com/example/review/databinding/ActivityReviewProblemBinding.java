/*
 * Holds typed references to the review-problem layout's views, looked up once by id when bind is
 * called with the layout's root. AppBaseBindingActivity finds bind by reflection, so its public
 * static bind(View) signature must stay as it is. An id missing from the layout leaves its field
 * null rather than failing here.
 */
package com.example.review.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.review.R;

/** The views of activity_review_problem, found by id (written by hand in data binding's generated style). */
public class ActivityReviewProblemBinding extends ViewsBinding {
    public final TextView nick;
    public final LinearLayout containerNick;
    public final LinearLayout tvNickError;
    /**
     * Field types follow the layout, not the names: tvNickError is a LinearLayout and tvNick an
     * EditText.
     */
    public final TextView tvNickErrorTip;
    public final EditText tvNick;
    public final TextView tvCount;
    public final TextView tvAvatar;
    public final TextView tvAvatarError;
    public final ImageView ivAvatar;
    public final LinearLayout linProblem;
    public final TextView tvSure;

    protected ActivityReviewProblemBinding(View root) {
        super(root);
        nick = root.findViewById(R.id.nick);
        containerNick = root.findViewById(R.id.container_nick);
        tvNickError = root.findViewById(R.id.tv_nick_error);
        tvNickErrorTip = root.findViewById(R.id.tv_nick_error_tip);
        tvNick = root.findViewById(R.id.tv_nick);
        tvCount = root.findViewById(R.id.tv_count);
        tvAvatar = root.findViewById(R.id.tv_avatar);
        tvAvatarError = root.findViewById(R.id.tv_avatar_error);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        linProblem = root.findViewById(R.id.lin_problem);
        tvSure = root.findViewById(R.id.tv_sure);
    }

    /**
     * Nothing is inflated here; the view passed in must already contain these ids.
     */
    public static ActivityReviewProblemBinding bind(View view) {
        return new ActivityReviewProblemBinding(view);
    }
}
