/*
 * A generic wrapper whose data type is chosen per call; success depends only on the status string.
 */
package com.elravo.base.entity;

/** The envelope of every API answer: status ("Succ" on success), message and data. */
public class BaseResponse<T> {
    private String status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // The match is exact and case-sensitive: a null status or "succ" counts as failure.
        return "Succ".equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }
}
