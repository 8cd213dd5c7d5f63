package com.elravo.base.entity;

/** A batch of added media (addMediaBatch); no member is read. */
public class MediaBatchBean {
}
