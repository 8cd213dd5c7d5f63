// Stand-in for the QQ SDK's IUiListener: the outcome of a QQ screen (sign-in).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
