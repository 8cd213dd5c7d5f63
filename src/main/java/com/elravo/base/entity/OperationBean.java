/*
 * Adds the new like count to SuccessResult's needDone and to BaseBean's success flag and message.
 */
package com.elravo.base.entity;

/** The answer of a like operation on a media item (likeMedias): its like count afterwards. */
public class OperationBean extends SuccessResult {
    private int like;

    public int getLike() {
        return like;
    }
}
