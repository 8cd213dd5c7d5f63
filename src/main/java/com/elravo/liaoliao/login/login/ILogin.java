/*
 * Both calls take a Context, and the outcome arrives through Observer.update rather than a return
 * value.
 */
package com.elravo.liaoliao.login.login;

import android.content.Context;

import java.util.Observer;

/** A third-party sign-in that is told of the platform's answer as an Observer. */
public interface ILogin extends Observer {
    void login(Context context);

    void logOut(Context context);
}
