/*
 * Runs the profile-editing screen. On start it asks the presenter for the dictionaries and wires
 * two taps. Save sends the trimmed nick to the presenter. Tapping the avatar opens a photo picker,
 * uploads the cropped file to object storage, then passes the stored URL to the presenter's
 * addMedia. The presenter answers through onImgFaceSuccess, which shows the new avatar, and
 * onInfoChangeSuccess, which closes the screen. setupActivityComponent must inject the presenter
 * before initData uses it.
 */
package com.elravo.liaoliao.mine.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.bumptech.glide.Glide;
import com.elravo.base.R;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AliyunUtil;
import com.elravo.base.utils.PopUtils;
import com.elravo.liaoliao.mine.di.component.DaggerEditMaterialsComponent;
import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;
import com.elravo.liaoliao.mine.mvp.presenter.EditMaterialsPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

/** Profile editing: loads the dictionaries, uploads and registers a picked avatar, saves the nick. */
public class EditMaterialsActivity extends AppBaseActivity<EditMaterialsPresenter> implements EditMaterialsContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The builder needs both the app component and this view before build, otherwise build
        // throws.
        DaggerEditMaterialsComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_edit_materials;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadDictionaryConfigs();
        EditText etNick = findViewById(R.id.et_nick);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            // The nick is trimmed, so input made only of spaces is sent as an empty string; this
            // screen does no length or empty check.
            param.put("nick", etNick.getText().toString().trim());
            mPresenter.editPersonal(param);
        });
        findViewById(R.id.iv_avatar).setOnClickListener(v -> PopUtils.showPhotoChoosePicker(this, item -> uploadAvatar(item.getCropUrl())));
    }

    /** Uploads the picked image to the object storage, then registers its URL as the avatar. */
    private void uploadAvatar(String filePath) {
        // This needs the login module's provider at this route and a signed-in user, because both
        // the cast and getUser() are used without checks.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // The object name is derived from the local file path and the signed-in user's id, and the
        // same name is reused below to build the URL.
        String name = AliyunUtil.ossFileName(filePath, service.getUserInfo().getUser().getId());
        AliyunUtil.asyncUpload(this, name, filePath, "image/jpg", new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // The upload callback runs off the main thread, so the presenter call is moved
                // onto it. The URL is rootSite, a slash, then the object name.
                runOnUiThread(() -> onAvatarUploaded(AliyunUtil.rootSite + "/" + name));
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                showMessage("头像上传失败");
            }
        }, null);
    }

    /** Called with the URL of an avatar once it is uploaded. */
    public void onAvatarUploaded(String url) {
        mPresenter.addMedia(url);
    }

    /** The upload's failure callback calls this off the main thread. */
    @Override
    public void showMessage(String message) {
        // runOnUiThread runs at once when already on the main thread and queues the call
        // otherwise, so callers on any thread can use this.
        runOnUiThread(() -> super.showMessage(message));
    }

    @Override
    public void onImgFaceSuccess(String url) {
        Glide.with(this).load(url).into((ImageView) findViewById(R.id.iv_avatar));
        showMessage("头像修改成功");
    }

    @Override
    public void onInfoChangeSuccess() {
        showMessage("资料已保存");
        // The screen closes only on this success callback, after the confirmation message has been
        // shown.
        finish();
    }
}
