package io.garvotix.exchange.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of the options service: code 0 means success; a failure's reason comes in
 * error_msg instead of message.
 */
public class BaseOptionsHttpResult<T> implements Serializable {

    private int code;

    @SerializedName(value = "error_msg", alternate = {"errorMsg", "message"})
    private String errorMsg;

    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
