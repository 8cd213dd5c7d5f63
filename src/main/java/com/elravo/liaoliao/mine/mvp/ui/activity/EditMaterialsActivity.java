package com.elravo.liaoliao.mine.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.elravo.base.R;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.liaoliao.mine.di.component.DaggerEditMaterialsComponent;
import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;
import com.elravo.liaoliao.mine.mvp.presenter.EditMaterialsPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

/** Profile editing: loads the dictionaries, registers an uploaded avatar, saves the nick. */
public class EditMaterialsActivity extends AppBaseActivity<EditMaterialsPresenter> implements EditMaterialsContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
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
            param.put("nick", etNick.getText().toString().trim());
            mPresenter.editPersonal(param);
        });
    }

    /** Called with the URL of an avatar once it is uploaded. */
    public void onAvatarUploaded(String url) {
        mPresenter.addMedia(url);
    }

    /** The presenter may call this off the main thread. */
    @Override
    public void showMessage(String message) {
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
        finish();
    }
}
