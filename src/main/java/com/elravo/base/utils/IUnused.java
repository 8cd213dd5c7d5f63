/*
 * Has only an @Inject no-argument constructor, so Dagger builds it without dependencies.
 */
package com.elravo.base.utils;

import javax.inject.Inject;

/** A placeholder that every AppBaseActivity gets injected. */
public class IUnused {
    @Inject
    public IUnused() {
    }
}
