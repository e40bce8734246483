/*
 * Keeps one symbol's market socket feeds subscribed. subscribe sends requests for the summary
 * channel and trades, and for futures orders and account only when a user is logged in. It then
 * calls resubscribe, which sends a bar channel request and a bar history request for the chosen
 * KTime. klineName records the active bar channel so that a later resubscribe or unsubscribeAll
 * can drop it.
 */
package app.futures.ws;

import android.text.TextUtils;

import app.kline.ui.IndicatorSettings;
import app.ws.request.WsRequests;
import app.auth.session.UserSession;

import socket.MarketSocketHandler;
import socket.SocketHandler;

import io.garvotix.exchange.kline.util.KTime;

import org.json.JSONException;
import org.json.JSONObject;

public final class SummaryKlineSubscriber extends MarketSocketHandler {
    public KTime ktime = IndicatorSettings.getInstance().getDefaultDayTime();
    public String klineName;

    @Override
    public final void subscribe(String symbol) {
        super.subscribe(symbol);

        JSONObject object = new JSONObject();
        try {
            object.put("op", "sub");
            // If put throws, the exception is only printed and the object is still sent with
            // whatever fields it already holds.
            object.put("id", WsRequests.randomId() + System.currentTimeMillis());
            object.put("ch", "summary" + ":" + symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SocketHandler.send(object.toString());

        SocketHandler.send(WsRequests.subTradesRequest(symbol));
        // Order and account channels are only requested for a logged-in session; the summary,
        // trades and bar requests go out either way.
        if(UserSession.instance.isLoggedIn()) {
            SocketHandler.send(WsRequests.subFuturesOrderRequest());
            SocketHandler.send(WsRequests.subFuturesAccountRequest());
        }

        // Uses the stored ktime, so a new symbol keeps the last chosen interval; any bar channel
        // named in klineName is unsubscribed inside resubscribe first.
        resubscribe(this.ktime, symbol);
    }

    @Override
    public final void unsubscribeAll() {
        super.unsubscribeAll();
        // An empty klineName means resubscribe has never run, so there is no bar channel to drop.
        if(!TextUtils.isEmpty(klineName)) {
            SocketHandler.send(WsRequests.unsubBarRequest(klineName, symbol));
        }
    }

    @Override
    public final void onResponse(String op, JSONObject origin) {
        super.onResponse(op, origin);
    }

    /**
     * Switches the bar feed to a new interval and/or symbol, then asks for history ending now.
     */
    public final void resubscribe(KTime ktime, String symbol) {
        this.ktime = ktime;
        // the previous bar channel was subscribed for the handler's current symbol
        if(!TextUtils.isEmpty(klineName)) {
            SocketHandler.send(WsRequests.unsubBarRequest(klineName, this.symbol));
        }
        SocketHandler.send(WsRequests.subBarRequest(ktime.getKlineKTimeName(), symbol));
        // Recorded only after the new subscription is sent, so the unsubscribe above still used
        // the previous name.
        klineName = ktime.getKlineKTimeName();

        long to = System.currentTimeMillis();
        // range is multiplied by 60 * 1000 ms below, so one-hour bars give 60 * 36 * 60000 =
        // 129,600,000 ms, which is 36 hours, times size.
        long range;
        if (ktime.getKtimeName().equalsIgnoreCase(io.garvotix.exchange.kline.util.KTime.MONTH_1.getKtimeName())) {
            range = 60;
        } else if (ktime.getKtimeName().equalsIgnoreCase(KTime.HOUR_1.getKtimeName())) {
            range = 60 * 36;
        } else {
            range = 60 * 12;
        }
        // A ktime.value of zero or below falls back to 1, so the window never collapses to zero
        // length.
        int size = ktime.value > 0 ? ktime.value : 1;
        // The arithmetic stays in long because range is long; the request covers [to - window, to]
        // for the same symbol.
        SocketHandler.send(WsRequests.barHistoryRequest(to - range * 60 * 1000 * size, to, symbol, ktime.getKtimeName()));
    }
}
