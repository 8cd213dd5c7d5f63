/*
 * Shows the user's review progress as a list under a header with the user's avatar over a rotating
 * background. onCreated builds the adapter and header, loads the avatar from the user service and
 * starts the rotation; onResume requests progress from the view model each time the screen
 * returns, and the observer replaces the list data. The rotation is paused and its background
 * swapped on destroy or when an "animation_state" event arrives.
 */
package com.example.review.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.review.R;
import com.example.review.base.AppBaseBindingActivity;
import com.example.review.databinding.ActivityReviewProcessingBinding;
import com.example.review.entity.ReViewProcessBean;
import com.example.review.ui.adapter.ReViewProcessingAdapter;
import com.example.review.view_model.ReviewProcessingViewModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.router.provider.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

@Route(path = "/review/review_processing")
public class ReviewProcessingActivity extends AppBaseBindingActivity<ReviewProcessingViewModel, ActivityReviewProcessingBinding> {
    
    
    /**
     * Rotates the header background; created by initAnimation and set to null on destroy.
     */
    protected ObjectAnimator mProcessAnimator;
    /**
     * Kept so the open and close methods can swap the header background image.
     */
    private ImageView ivHeaderBg;
    protected BaseQuickAdapter<ReViewProcessBean, BaseViewHolder> mProcessAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review_processing;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the progress observer fills it.
        mProcessAdapter = new ReViewProcessingAdapter(null);
        // Inflated without a parent, as the adapter attaches it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_processing_header,null,false);

        ImageView ivAvatar = headerView.findViewById(R.id.iv_avatar);
        ivHeaderBg = headerView.findViewById(R.id.iv_header_bg);
        mProcessAdapter.addHeaderView(headerView);

        bindingView.recyclerView.setAdapter(mProcessAdapter);

        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // The avatar is loaded only when both the service and the user detail exist; otherwise the
        // header keeps its layout default.
        if (service != null && service.getUserDetail() != null) {
            ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
                    .loadImage(this, ImageConfigImpl.builder()
                            .url(TextUtils.isEmpty(service.getUserDetail().getIconThumbnail()) ? service.getUserDetail().getIcon() : service.getUserDetail().getIconThumbnail()).imageView(ivAvatar)
                            .build());
        }
        // The animator must exist before openAnimation, which does nothing while it is null.
        initAnimation(ivHeaderBg);
        openAnimation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so the progress list reflects changes made on other screens.
        mViewModel.getProcessData();
    }

    @Override
    protected void registerData() {
        mViewModel.getReViewProcessList().observe(this, new Observer<List<ReViewProcessBean>>() {
            @Override
            public void onChanged(List<ReViewProcessBean> reViewProcessBeans) {
                // Replaces the whole list with the latest progress rows.
                mProcessAdapter.setNewData(reViewProcessBeans);
            }
        });
        addDisposable(RxView.clicks(bindingView.ivCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    finish();
                }));
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected boolean isDarkStatus() {
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paused before the reference is cleared, since closeAnimation skips all work once the
        // animator is null.
        closeAnimation();
        mProcessAnimator = null;
    }

    protected void initAnimation(ImageView ivHeaderBg) {
        // A full 0–360° turn every 1000 ms, repeated indefinitely from the start angle with a
        // linear interpolator, gives a constant one turn per second.
        mProcessAnimator = ObjectAnimator.ofFloat(ivHeaderBg, "rotation", 0, 360);
        mProcessAnimator.setDuration(1000);
        mProcessAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mProcessAnimator.setRepeatMode(ValueAnimator.RESTART);
        mProcessAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void openAnimation() {
        if (mProcessAnimator != null) {
            // The rotating image is restored before starting, because closeAnimation replaces it.
            ivHeaderBg.setImageResource(R.mipmap.review_ic_header_bg);
            mProcessAnimator.start();
        }
    }

    @Override
    protected void closeAnimation() {
        if (mProcessAnimator != null) {
            // Pausing keeps the current angle; the circle shape then replaces the rotating image.
            mProcessAnimator.pause();
            ivHeaderBg.setImageResource(R.drawable.shape_bolder_circle_f7f8fa);
        }
    }
    
    /**
     * Pauses the rotation on any "animation_state" event; the boolean carried by the event is not
     * read.
     */
    @Subscriber(tag = "animation_state")
    public void closeAnimation(boolean animationState) {
        closeAnimation();
    }
    
}
