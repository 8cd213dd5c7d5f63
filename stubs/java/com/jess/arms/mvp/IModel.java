// Stand-in for the MVPArms framework.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
