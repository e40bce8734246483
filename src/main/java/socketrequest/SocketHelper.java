package socketrequest;

import app.ws.request.WsRequests;

/**
 * The k-line bar requests of the trading socket, taking the interval first and the symbol
 * second.
 */
public final class SocketHelper {

    private SocketHelper() {
    }

    public static String subBarRequest(String interval, String symbol) {
        return WsRequests.subBarRequest(symbol, interval);
    }

    public static String unsubBarRequest(String interval, String symbol) {
        return WsRequests.unsubBarRequest(symbol, interval);
    }

    public static String barHistoryRequest(long fromMs, long toMs, String symbol, String interval) {
        return WsRequests.barHistoryRequest(fromMs, toMs, symbol, interval);
    }
}
