// Stand-in for the MVPArms framework: a screen a presenter talks to.
package com.jess.arms.mvp;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);
}
