package com.elravo.base.base;

import com.jess.arms.mvp.IView;

/**
 * Marks an MVPArms view with a type parameter T and adds no methods to IView.
 */
public interface IBaseUiView<T> extends IView {
}
