/*
 * Wraps a list of MediasBean that is null when the answer has no medias field.
 */
package com.elravo.base.entity;

import java.util.List;

/** Media items by id (LoadPureMedias). */
public class PureMedias {
    private List<MediasBean> medias;

    public List<MediasBean> getMedias() {
        return medias;
    }
}
