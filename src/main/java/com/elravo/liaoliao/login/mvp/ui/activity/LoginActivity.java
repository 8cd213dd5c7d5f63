/*
 * Phone-number screen of the login flow, reachable by route path. setupActivityComponent builds
 * the Dagger component that supplies the presenter, and initData wires the get-code button to
 * LoginPresenter. A successful SMS request opens LoginCodeActivity with the phone, and login
 * answers go to LoginResultHandler like on the other login screens.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.R;
import com.elravo.liaoliao.login.di.component.DaggerLoginComponent;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginContract;
import com.elravo.liaoliao.login.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;

/** Phone login: the phone number, for which an SMS code is sent; the code is entered next. */
@Route(path = "/login/loginActivity")
public class LoginActivity extends AppBaseActivity<LoginPresenter> implements LoginContract.View {
    private EditText etPhone;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        // The field is read and trimmed at click time, so the number sent is whatever is typed
        // when the button is pressed.
        findViewById(R.id.tv_get_code).setOnClickListener(v -> mPresenter.getSmsCode(etPhone.getText().toString().trim()));
    }

    @Override
    public void getCodeSlideSuccess(SuccessResult successResult) {
        // The phone is read again when the answer arrives, so an edit made while the request was
        // running changes the number passed to the code screen.
        startActivity(new Intent(this, LoginCodeActivity.class).putExtra("phone", etPhone.getText().toString().trim()));
    }

    @Override
    public void loginResultSuccess(LoginResult loginResult) {
        LoginResultHandler.handle(this, loginResult);
    }

    @Override
    public void onLoginFail() {
    }

    /**
     * Both login callbacks share one handler, so a result is treated the same whichever path
     * delivers it.
     */
    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        LoginResultHandler.handle(this, loginResult);
    }

    @Override
    public void sexError(String msg) {
        showMessage(msg);
    }

    @Override
    public void frozen(String msg) {
        showMessage(msg);
    }
}
