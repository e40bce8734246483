package app.model;

/**
 * A result the server reports with its own code and message instead of data.
 */
public final class ErrorResult {
    public int code;
    public String message;
}
