/*
 * A lazily created singleton that makes a new Tencent instance on each login and keeps the last
 * one for logout.
 */
package com.elravo.base.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/** QQ sign-in: the answer comes back through the Activity's onActivityResult. */
public class QqLogin implements ILogin {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static QqLogin instance;
    private Tencent tencent;

    /**
     * Package-private, so code outside this package must use getInstance.
     */
    QqLogin() {
    }

    public static synchronized QqLogin getInstance() {
        if (instance == null) {
            instance = new QqLogin();
        }
        return instance;
    }

    public void login(Activity activity, IUiListener listener) {
        // Built from the application context so the instance does not hold the calling Activity;
        // each login replaces the previous instance.
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", listener);
    }

    @Override
    public void logOut(Context context) {
        // Before any login tencent is null, and logout then does nothing.
        if (tencent != null) {
            tencent.logout(context);
        }
    }
}
