/*
 * Reply body of MineService.loadAlbumSettings; this class declares no getters or setters for its
 * two fields.
 */
package com.elravo.liaoliao.mine.entity;

import com.elravo.base.entity.BaseBean;

/** The album's lock and the coins that unlock it (LoadAlbumSettings). */
public class LoadAlbumSettingsBean extends BaseBean {
    private boolean lock;
    private int coins;
}
