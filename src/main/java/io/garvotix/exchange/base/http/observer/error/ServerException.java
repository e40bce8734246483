package io.garvotix.exchange.base.http.observer.error;

/**
 * A response that arrived but reports failure: the server's own code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;

    private final String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
