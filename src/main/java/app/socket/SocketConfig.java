package app.socket;

/**
 * Parameters of the margin socket requests: requestParam is the market symbol the risk and
 * balance requests are made for.
 */
public final class SocketConfig {
    public final String requestParam;

    public SocketConfig(String requestParam) {
        this.requestParam = requestParam;
    }
}
