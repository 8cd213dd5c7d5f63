/*
 * A one-method ARouter provider that callers look up and then call initIm on.
 */
package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The chat service, at "/im/imService". */
public interface ImService extends IProvider {
    void initIm();
}
