/*
 * Market socket handler that adds trade, cash-order and, for listed products, leveraged ETF NAV
 * subscriptions on top of the base subscribe, and drops the NAV one on unsubscribeAll.
 */
package socket2;

import app.auth.session.UserSession;
import app.cache.ConfigCacheRegistry;
import app.ws.request.WsRequests;

import socket.MarketSocketHandler;
import socket.SocketHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashOrderSocketListener extends MarketSocketHandler {

    public String channel;

    @Override
    public void subscribe(String symbol) {
        super.subscribe(symbol);

        SocketHandler.send(WsRequests.subTradesRequest(symbol));

        // The order channel needs a session, so guests get trades only; the message is
        // {"op":"sub","ch":"order:cash"}.
        if (UserSession.instance.isLoggedIn()) {
            JSONObject json = new JSONObject();
            try {
                json.put("op", "sub");
                json.put("ch", "order:cash");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SocketHandler.send(json.toString());
        }

        ConfigCacheRegistry.getInstance().getClass();
        // NAV subscription depends on the product cache containing the symbol.
        if (ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
            SocketHandler.send(WsRequests.subLeveragedEtfNavRequest(symbol));
        }
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();

        // Checks the spot config for the inherited symbol field, not the product cache used by
        // subscribe.
        if (androidx.room.AppHelpers.getSpotConfig().containsSymbol(symbol)) {
            SocketHandler.send(WsRequests.unsubLeveragedEtfNavRequest(symbol));
        }
    }

    @Override
    public void onResponse(String response, JSONObject json) {
        super.onResponse(response, json);
    }
}
