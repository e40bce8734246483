// Stands in for the exchange's REST and websocket servers: a refused request.
package stubs.server;

/**
 * Thrown by a handler to refuse a request. The server answers it inside the usual envelope with
 * this code and message, as the exchange does (HTTP status stays 200).
 */
final class ApiError extends RuntimeException {
    /** Code the app treats as an expired or missing login (it logs out). */
    static final int NOT_LOGGED_IN = 401;
    static final int BAD_REQUEST = 100001;
    static final int NOT_FOUND = 100004;
    static final int WRONG_CODE = 100010;
    static final int WRONG_PASSWORD = 100011;
    static final int ALREADY_EXISTS = 100012;
    static final int INSUFFICIENT_BALANCE = 300001;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
