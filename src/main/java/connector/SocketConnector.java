package connector;

import org.json.JSONException;
import org.json.JSONObject;

import app.ws.request.WsRequests;
import socket.ChannelSocketHandler;

/**
 * The socket handler of the market lists: it subscribes to the daily summaries, of one symbol
 * ("summary:<symbol>") or, for an empty symbol, of every symbol ("summary").
 */
public final class SocketConnector extends ChannelSocketHandler {

    @Override
    public void subscribe(String symbol) {
        super.subscribe(symbol);
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", WsRequests.randomId() + System.currentTimeMillis());
            json.put("ch", symbol == null || symbol.isEmpty() ? "summary" : "summary:" + symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json.toString());
    }
}
