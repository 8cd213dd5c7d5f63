/*
 * Boxed Boolean, so null (setting absent) stays distinct from false.
 */
package com.elravo.base.entity;

/** The user's settings (LoadMySettings). */
public class LoadMySettingsResult {
    private Boolean burnAlbumRecover;

    public Boolean getBurnAlbumRecover() {
        return burnAlbumRecover;
    }
}
