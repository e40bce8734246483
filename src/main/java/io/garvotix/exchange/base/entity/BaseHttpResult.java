package io.garvotix.exchange.base.entity;

import java.io.Serializable;

/**
 * The envelope of every REST response: code 0 means success and data holds the payload; any other
 * code carries the reason in message.
 */
public class BaseHttpResult<T> implements Serializable {

    public int code;

    public String message;

    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
