package io.garvotix.exchange.base.http.observer.error;

/**
 * Any request failure as the screens show it: a numeric code and the text to display.
 */
public class ApiException extends Exception {

    private final int code;

    private String displayMessage;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * The display text when one was set, otherwise the cause's own message.
     */
    @Override
    public String getMessage() {
        return displayMessage != null ? displayMessage : super.getMessage();
    }
}
