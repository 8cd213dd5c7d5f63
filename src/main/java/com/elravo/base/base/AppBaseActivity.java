/*
 * Adds toasts and a spinning progress image to the MVPArms activity. initAnimation must be called
 * first: openAnimation and closeAnimation use the two views it stores and fail on null without
 * them. initAnimation also hides the progress view.
 */
package com.elravo.base.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.elravo.base.utils.IUnused;

import javax.inject.Inject;

/**
 * The app's activity: messages as toasts, and a progress image that spins in place of a button
 * while a request runs (initAnimation, then openAnimation / closeAnimation).
 */
public abstract class AppBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    @Inject
    IUnused mUnused;
    private ImageView animatedButton;
    private ImageView progressView;

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void initAnimation(ImageView button, ImageView progress) {
        this.animatedButton = button;
        this.progressView = progress;
        progress.setVisibility(View.GONE);
    }

    protected void openAnimation() {
        // The pivot is half the view's width and height, so the image turns about its own centre,
        // one full turn every 800 ms, endlessly and at even speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation(rotate);
    }

    protected void closeAnimation() {
        progressView.clearAnimation();
        progressView.setVisibility(View.GONE);
        // The button is shown again here, but openAnimation does not hide it, so hiding it is up
        // to the caller.
        animatedButton.setVisibility(View.VISIBLE);
    }
}
