/*
 * Second screen of phone login, opened by LoginActivity with the number under "phone". initData
 * shows the number, sends the typed code with that phone from the login button, and asks for a new
 * code from the resend button. Login answers go to LoginResultHandler, and the remaining view
 * callbacks either show a message or do nothing.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.liaoliao.login.R;
import com.elravo.liaoliao.login.di.component.DaggerLoginCodeComponent;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginCodeContract;
import com.elravo.liaoliao.login.mvp.presenter.LoginCodePresenter;
import com.jess.arms.di.component.AppComponent;

/** Phone login: the SMS code sent to the phone number under "phone" logs in. */
public class LoginCodeActivity extends AppBaseActivity<LoginCodePresenter> implements LoginCodeContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginCodeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_login_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read once and captured by both click listeners, so login and resend always use the
        // number this screen was opened with.
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + phone);
        EditText etCode = findViewById(R.id.et_code);
        // The code is read and trimmed at click time; the presenter adds loginType Phone.
        findViewById(R.id.tv_login).setOnClickListener(v -> mPresenter.login(phone, etCode.getText().toString().trim()));
        findViewById(R.id.tv_resend).setOnClickListener(v -> mPresenter.verCode(phone));
    }

    @Override
    public void loginResultSuccess(LoginResult loginResult) {
        LoginResultHandler.handle(this, loginResult);
    }

    @Override
    public void getCodeSlideSuccess() {
    }

    /**
     * Called only after a successful resend; a failure shows the server message from the presenter
     * instead.
     */
    @Override
    public void verCodeSuccess(SuccessResult result) {
        showMessage("验证码已发送");
    }

    @Override
    public void loginFailed() {
    }

    @Override
    public void sexError(String msg) {
        showMessage(msg);
    }

    @Override
    public void frozen(String msg) {
        showMessage(msg);
    }

    @Override
    public void loadWebUrlSuccess(ActionAdvertResultBean.DataBean dataBean) {
    }
}
