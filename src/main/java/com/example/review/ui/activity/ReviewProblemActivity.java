/*
 * Lets the user correct a nickname and/or avatar that failed review. onCreated reveals the
 * nickname and avatar sections named by the item codes in the launch intent, then asks the view
 * model for the previously submitted data. A new avatar arrives through the photo picker and an
 * OSS upload, and a new nickname through a text watcher; both store into iconPath or nick and call
 * showComplete, which validates the nickname and enables the confirm button once the listed items
 * have values. Confirm sends the map from uploadInfo to the view model, and a success result
 * routes to the index screen and closes this one.
 */
package com.example.review.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.blankj.utilcode.util.StringUtils;
import com.example.review.R;
import com.example.review.base.AppBaseBindingActivity;
import com.example.review.databinding.ActivityReviewProblemBinding;
import com.example.review.entity.ReViewOldDataBean;
import com.example.review.view_model.ReviewProblemViewModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AliyunUtil;
import com.elravo.base.utils.AppUtils;
import com.elravo.base.utils.PopUtils;
import com.elravo.base.utils.StringUtil;
import com.elravo.base.widget.ImTextWatcher;
import com.elravo.base.widget.pop.OnSinglePhotoCheckListener;
import com.ypx.imagepicker.bean.ImageItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Screen for fixing a nickname and/or avatar that failed review. Which parts show depends on the
 * item codes it is started with.
 */
@Route(path = "/review/review_problem")
public class ReviewProblemActivity extends AppBaseBindingActivity<ReviewProblemViewModel, ActivityReviewProblemBinding> {


    /**
     * URL of the replacement avatar, set from the view model's media data or after an OSS upload
     * succeeds; a non-empty value is what counts as an avatar ready to submit.
     */
    private String iconPath;
    /**
     * Trimmed nickname from the input, assigned only when the text differs from oldNick or no
     * oldNick exists.
     */
    private String nick;
    /**
     * The rejected nickname from the old data, set only when the nickname section is visible;
     * typed text equal to it keeps confirm disabled.
     */
    private String oldNick;
    /**
     * Codes from the intent; when null no section is revealed and showComplete never enables
     * confirm.
     */
    ArrayList<String> itemCodes;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review_problem;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The items to fix, as the review progress row that opens this screen passes them.
        itemCodes = getIntent().getStringArrayListExtra("dataBeanList");
        if(itemCodes != null) {
            for (String itemCode : itemCodes) {
                // Codes add to each other's visibility changes, so repeats are harmless and an
                // unknown code reveals nothing.
                switch (itemCode) {
                    case "Nick"://只有昵称未通过
                        bindingView.nick.setVisibility(View.VISIBLE);
                        bindingView.containerNick.setVisibility(View.VISIBLE);
                        bindingView.tvNickError.setVisibility(View.VISIBLE);
                        break;
                    case "Avatar"://只有头像未通过
                        bindingView.tvAvatarError.setVisibility(View.VISIBLE);
                        bindingView.tvAvatar.setVisibility(View.VISIBLE);
                        bindingView.linProblem.setVisibility(View.VISIBLE);
                        break;
                    case "NickAvatar"://昵称，头像都未通过
                        bindingView.nick.setVisibility(View.VISIBLE);
                        bindingView.containerNick.setVisibility(View.VISIBLE);
                        bindingView.tvNickError.setVisibility(View.VISIBLE);
                        bindingView.tvAvatarError.setVisibility(View.VISIBLE);
                        bindingView.tvAvatar.setVisibility(View.VISIBLE);
                        bindingView.linProblem.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // Pads the content above the soft keyboard so the inputs stay reachable.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
        // The result is handled by the old-data observer, which reads containerNick visibility, so
        // the sections must be revealed before this request is made.
        mViewModel.auditOldData();
    }

    @Override
    protected void registerData() {
        mViewModel.getMutableData().observe(this, new Observer<MediaAddBean>() {
            @Override
            public void onChanged(MediaAddBean bean) {
                // A non-null bean carries an uploaded avatar URL and marks the avatar as done;
                // null only resets the label.
                if(bean != null) {
                    iconPath = bean.getUrl();
                    ArmsUtils.obtainAppComponentFromContext(ReviewProblemActivity.this).imageLoader()
                            .loadImage(ReviewProblemActivity.this, ImageConfigImpl.builder()
                                    .url(iconPath).imageView(bindingView.ivAvatar)
                                    .build());
                    bindingView.tvAvatar.setText("上传成功");
                    bindingView.tvAvatarError.setVisibility(View.GONE);
                    showComplete();
                }else {
                    bindingView.tvAvatar.setText("上传");
                }
            }
        });
        mViewModel.getSuccessData().observe(this, new Observer<SuccessResult>() {
            @Override
            public void onChanged(SuccessResult successResult) {
                // Routes to the index screen with an empty message type, then closes this screen
                // so back does not return to it.
                ARouter.getInstance().build("/index/activity").withString("msgType","").navigation();
                finish();
            }
        });
        mViewModel.getOldData().observe(this, new Observer<ReViewOldDataBean>() {
            @Override
            public void onChanged(ReViewOldDataBean reViewOldDataBean) {
                // The old avatar is only displayed; iconPath is not set, so it never counts toward
                // enabling confirm.
                if(!TextUtils.isEmpty(reViewOldDataBean.getAvatar())) {
                    ArmsUtils.obtainAppComponentFromContext(ReviewProblemActivity.this).imageLoader()
                            .loadImage(ReviewProblemActivity.this, ImageConfigImpl.builder()
                                    .url(reViewOldDataBean.getAvatar()).imageView(bindingView.ivAvatar)
                                    .build());
                }
                if(!TextUtils.isEmpty(reViewOldDataBean.getNick()) && (bindingView.containerNick.getVisibility() == View.VISIBLE )){
                      // oldNick is assigned before setText so that, if the text watcher fires on
                      // this setText, it sees the text equal to oldNick and keeps confirm
                      // disabled.
                      oldNick = reViewOldDataBean.getNick();
                      bindingView.tvNick.setTextColor(getResources().getColor(R.color.color_F74C31));
                      bindingView.tvNick.setText(reViewOldDataBean.getNick());
                      // Shows the trimmed length, e.g. "Alice" gives "5", and an empty or blank
                      // nickname gives "0".
                      bindingView.tvCount.setText(TextUtils.isEmpty(bindingView.tvNick.getText().toString().trim()) ? "0":""+bindingView.tvNick.getText().toString().trim().length());
                      bindingView.tvNickError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 当前activity的所有rxbinding事件
     */
    @Override
    protected void registerListener() {
        // The avatar tap is wired only when the avatar section is already visible, so the
        // item-code visibility must be applied before this runs; the 500 ms throttle drops
        // repeated taps.
        if( bindingView.tvAvatar.getVisibility() == View.VISIBLE){
            addDisposable(RxView.clicks(bindingView.ivAvatar)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(unit ->   {
                        takePhoto();
                    }));
        }
        bindingView.tvNick.addTextChangedListener(new ImTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no rejected nickname to compare against, any edit is accepted and
                // revalidated.
                if(TextUtils.isEmpty(oldNick)){
                    bindingView.tvNick.setTextColor(Color.parseColor("#494a4d"));
                    nick = bindingView.tvNick.getText().toString().trim();
                    bindingView.tvCount.setText(TextUtils.isEmpty(nick) ? "0":""+nick.length());
                    bindingView.tvNickError.setVisibility(View.GONE);
                    showComplete();
                }else{
                    // Typing the rejected name back, e.g. old "Bob" and input "Bob", shows the tip
                    // and disables confirm; nick keeps its previous value in this branch.
                    if(oldNick.equals(bindingView.tvNick.getText().toString().trim())){
                        bindingView.tvNickErrorTip.setText("昵称未通过审核，暂不出现在异性交友列表中，请勿使用违禁、低俗、广告、联系方式等文本内容作为昵称，请重新设置。");
                        bindingView.tvNickError.setVisibility(View.VISIBLE);
                        bindingView.tvSure.setEnabled(false);
                    }else {
                        bindingView.tvNick.setTextColor(Color.parseColor("#494a4d"));
                        nick = bindingView.tvNick.getText().toString().trim();
                        bindingView.tvCount.setText(TextUtils.isEmpty(nick) ? "0" : "" + nick.length());
                        bindingView.tvNickError.setVisibility(View.GONE);
                        showComplete();
                    }
                }

            }
        });
        // Opens the avatar upload FAQ page in the web screen.
        addDisposable(RxView.clicks(bindingView.linProblem)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit ->   {
                    ARouter.getInstance().build("/login/base_web").withString("url","https://h5.app.example/h5/FAQ/avatar/index.html").withString("title","头像上传常见问题").navigation();
                }));
        addDisposable(RxView.clicks(bindingView.tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit ->   {
                    uploadInfo();
                }));
    }
//照相
    private void takePhoto() {
        PopUtils.showPhotoChoosePicker(this, new OnSinglePhotoCheckListener() {
            @Override
            public void onComplete(ImageItem imageItem) {
                // An empty crop path, as when the picker returns nothing usable, is ignored and
                // the label is left unchanged.
                String path = imageItem.getCropUrl();
                if (!StringUtils.isEmpty(path)) {
                    bindingView.tvAvatar.setText("上传中");
                    uploadAli(path);
                }
            }
        });
    }

    /**
     * 将头像上传阿里服务器
     */
    public void uploadAli(String filePath) {
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Shows the local file at once as a preview, before the upload finishes.
        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder()
                .url(filePath).imageView(bindingView.ivAvatar)
                .build());
        // The object key is derived from the file path and the logged-in user's id.
        final String aliPath = AliyunUtil.ossFileName(filePath, service.getUserInfo().getUser().getId());
        AliyunUtil.asyncUpload(this, aliPath, filePath, "image/jpg", new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // The OSS callback runs off the main thread, so view updates are posted to the UI
                // thread.
                bindingView.ivAvatar.post(new Runnable() {
                    public void run() {
                        // The public URL is the OSS root site joined to the object key with a
                        // slash.
                        iconPath = AliyunUtil.rootSite + "/" + aliPath;
                        bindingView.tvAvatar.setText("上传成功");
                        bindingView.tvAvatarError.setVisibility(View.GONE);
                        showComplete();
                    }
                });
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure iconPath is left unchanged, so confirm stays as it was for the
                // avatar.
                showMessage("头像上传失败");
            }
        }, (request, currentSize, totalSize) -> {
            // Logs bytes sent against total bytes as upload progress.
            LogUtils.debugInfo(currentSize + "===" + totalSize);
        });
    }

    /**
     * Two phases: when the nickname section is shown and nick is non-empty, any failed check
     * disables confirm and returns; otherwise each item code may enable confirm. Example:
     * "HelloWorld1" has 11 characters, exceeds 10, and disables confirm.
     */
    private void showComplete() {
        if(bindingView.containerNick.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(nick)) {
                if (nick.length() > 10) {
                    bindingView.tvNickError.setVisibility(View.VISIBLE);
                    bindingView.tvNickErrorTip.setText("昵称不能超过10个字");
                    bindingView.tvSure.setEnabled(false);
                    return;
                }
                if (StringUtil.checkPunctuationSymbol(nick)) {
                    bindingView.tvNickError.setVisibility(View.VISIBLE);
                    bindingView.tvNickErrorTip.setText("昵称不能有标点符号，请去掉");
                    bindingView.tvSure.setEnabled(false);
                    return;
                }
                if (!AppUtils.checkNickName(nick)) {
                    bindingView.tvNickError.setVisibility(View.VISIBLE);
                    bindingView.tvNickErrorTip.setText("昵称不能包含特殊字符");
                    bindingView.tvSure.setEnabled(false);
                    return;
                }
            }
        }
        if(itemCodes != null){
            UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            for (String itemCode : itemCodes) {
                switch (itemCode) {
                    case "Nick"://只有昵称未通过
                        // The nickname must also differ from the one currently in the user's
                        // profile.
                        if(!StringUtils.isEmpty(nick) && !nick.equals(service.getUserDetail().getNick())) {
                            bindingView.tvNickError.setVisibility(View.GONE);
                            bindingView.tvSure.setEnabled(true);
                        }
                        break;
                    case "Avatar"://只有头像未通过
                        if(!StringUtils.isEmpty(iconPath)) {
                            bindingView.tvAvatarError.setVisibility(View.GONE);

                            bindingView.tvSure.setEnabled(true);
                        }
                        break;
                    case "NickAvatar"://昵称，头像都未通过
                        // Both values are required for the combined code; only the nickname error
                        // is hidden here, because the avatar error is hidden where iconPath is
                        // set.
                        if(!StringUtils.isEmpty(nick) && !StringUtils.isEmpty(iconPath)) {
                            bindingView.tvNickError.setVisibility(View.GONE);
                            bindingView.tvSure.setEnabled(true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The "item" key is overwritten as values are found: avatar only gives "Avatar", nickname only
     * gives "Nick", and both give "NickAvatar".
     */
    private void uploadInfo(){
        Map<String,Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(iconPath)){
            map.put("avatar",iconPath);
            map.put("item","Avatar");
        }
        if(!TextUtils.isEmpty(nick)){
            map.put("nick",nick);
            map.put("item","Nick");
        }
        if(!TextUtils.isEmpty(iconPath) && !TextUtils.isEmpty(nick)){
            map.put("item","NickAvatar");
        }
        mViewModel.editAuditData(map);
    }

    public void sureClick() {
        addDisposable(RxView.clicks(bindingView.tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {uploadInfo();}));
    }

    /**
     * Starts at 0, so the first back press always falls outside the three-second window and only
     * shows the prompt.
     */
    long m_backPressTime; 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { 
            //连续两次点击退出程序
            if (System.currentTimeMillis() - m_backPressTime <= 3000) { 
                // A second back press within 3000 ms of the first finishes every activity the app
                // manager tracks before normal back handling.
                AppManager.getAppManager().killAll(); 
                System.gc();
                return super.onKeyDown(keyCode, event);
            } else { 
                showMessage("再次点击退出");
                m_backPressTime = System.currentTimeMillis(); 
            } 
        } 
        // Skipping the superclass here keeps the first back press from closing the screen; other
        // keys also bypass the superclass handling.
        return false; 
    } 


    @Override
    protected boolean isDarkStatus() {
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * diff is screen height minus the bottom of the visible frame, e.g. 2340 − 1500 = 840 px of
     * padding while the keyboard is up, and 0 once it hides. Padding is changed only when it
     * differs, because setPadding triggers another layout pass and this listener again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - rect.bottom;
                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        //设置当前页面的布局大小
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        //设置当前页面的布局大小
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

}
