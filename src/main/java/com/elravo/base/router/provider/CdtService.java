/*
 * An ARouter provider contract; liked and unlocked states change one media id at a time, while
 * authentication takes a whole list.
 */
package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/** The media states the album screens show, at "/app/cdt": media sent to authentication, liked and unlocked media. */
public interface CdtService extends IProvider {
    void clear();

    void setAuthentication(List<Integer> mediaIds);

    void addLiked(int mediaId);

    void removeLiked(int mediaId);

    void addUnLocked(int mediaId);
}
