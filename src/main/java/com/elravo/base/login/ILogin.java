/*
 * Only sign-out is shared; each sign-in declares its own login method, as QqLogin does.
 */
package com.elravo.base.login;

import android.content.Context;

/** A third-party sign-in. */
public interface ILogin {
    void logOut(Context context);
}
