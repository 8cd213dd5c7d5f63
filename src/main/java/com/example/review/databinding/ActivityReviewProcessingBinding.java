/*
 * Holds the review-processing layout's cancel icon and list, found by id from the root passed to
 * bind. AppBaseBindingActivity looks up the public static bind(View) by reflection.
 */
package com.example.review.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.review.R;

/** The views of activity_review_processing, found by id (written by hand in data binding's generated style). */
public class ActivityReviewProcessingBinding extends ViewsBinding {
    public final ImageView ivCancel;
    public final RecyclerView recyclerView;

    protected ActivityReviewProcessingBinding(View root) {
        super(root);
        ivCancel = root.findViewById(R.id.iv_cancel);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityReviewProcessingBinding bind(View view) {
        return new ActivityReviewProcessingBinding(view);
    }
}
