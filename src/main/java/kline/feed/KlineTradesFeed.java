/*
 * Sends websocket requests for one trading symbol. subscribe stores the symbol and picks a bar
 * period, taking the day setting from IndicatorSettings when none is set. It starts bars and their
 * history through switchPeriod, then requests recent trades, depth, a depth snapshot and trade
 * updates. It also adds the ETF NAV channel for ETF symbols and the futures order and account
 * channels for logged-in users. unsubscribeAll drops the depth, NAV and bar streams using the
 * stored symbol and lastKlineName. switchPeriod relies on those same fields from earlier calls to
 * drop the previous bar stream.
 */
package kline.feed;

import android.text.TextUtils;

import app.cache.ConfigCacheRegistry;
import app.kline.ui.IndicatorSettings;
import io.garvotix.exchange.kline.util.KTime;
import app.ws.request.WsRequests;
import app.auth.session.UserSession;
import socket.ChannelSocketHandler;
import socket.SocketHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class KlineTradesFeed extends ChannelSocketHandler {
    public String lastKlineName;
    public KTime period;

    @Override
    public final void subscribe(String channelSymbol) {
        // The symbol is stored before switchPeriod runs, because switchPeriod uses this.symbol to
        // unsubscribe the old bar stream.
        this.symbol = channelSymbol;
        // The default is taken only when no period is set; later calls reuse the last period given
        // to switchPeriod.
        if (this.period == null) {
            IndicatorSettings.getInstance();
            this.period = IndicatorSettings.getDayTime();
        }
        switchPeriod(this.period, channelSymbol);
        JSONObject tradeReq = new JSONObject();
        // If a put throws, the exception is printed and whatever object was built is still sent.
        try {
            tradeReq.put("op", "req");
            tradeReq.put("action", "market-trades");
            JSONObject subTradesArg = new JSONObject();
            subTradesArg.put("symbol", channelSymbol);
            tradeReq.put("args", subTradesArg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SocketHandler.send(tradeReq.toString());
        SocketHandler.send(WsRequests.subDepthRequest(channelSymbol));
        WsRequests.subDepthRequest(channelSymbol);
        SocketHandler.send(WsRequests.depthSnapshotRequest(channelSymbol));
        WsRequests.depthSnapshotRequest(channelSymbol);
        SocketHandler.send(WsRequests.subTradesRequest(channelSymbol));
        ConfigCacheRegistry.getInstance();
        // isEtf returns an Object, so Boolean.TRUE.equals counts null or any value other than true
        // as not an ETF.
        Object etfNav = ConfigCacheRegistry.getProductCache().isEtf(channelSymbol);
        if (Boolean.TRUE.equals(etfNav)) {
            SocketHandler.send(WsRequests.subLeveragedEtfNavRequest(channelSymbol));
        }
        // Futures order and account channels are requested only for a logged-in session.
        if (UserSession.instance.isLoggedIn()) {
            SocketHandler.send(WsRequests.subFuturesOrderRequest());
            SocketHandler.send(WsRequests.subFuturesAccountRequest());
        }
    }

    @Override
    public final void unsubscribeAll() {
        super.unsubscribeAll();
        SocketHandler.send(WsRequests.unsubDepthRequest(this.symbol));
        WsRequests.unsubDepthRequest(this.symbol);
        Object etf = androidx.room.AppHelpers.getSpotConfig().isEtf(this.symbol);
        if (Boolean.TRUE.equals(etf)) {
            SocketHandler.send(WsRequests.unsubLeveragedEtfNavRequest(this.symbol));
        }
        // A bar unsubscribe is sent only if a bar stream was subscribed earlier, which sets
        // lastKlineName.
        if (!TextUtils.isEmpty(this.lastKlineName)) {
            SocketHandler.send(WsRequests.unsubBarRequest(this.lastKlineName, this.symbol));
        }
    }

    public final void switchPeriod(KTime time, String currentSymbol) {
        this.period = time;
        // The old bar stream is dropped under the stored symbol, while the new one is requested
        // for currentSymbol.
        if (!TextUtils.isEmpty(this.lastKlineName)) {
            SocketHandler.send(WsRequests.unsubBarRequest(this.lastKlineName, this.symbol));
        }
        SocketHandler.send(WsRequests.subBarRequest(time.getKlineKTimeName(), currentSymbol));
        this.lastKlineName = time.getKlineKTimeName();
        long currentTime = System.currentTimeMillis();
        long startTime = currentTime;
        // Number of periods of history to request: fewer for monthly bars, more for hourly bars.
        long count = 720;
        if (time.getKtimeName().equalsIgnoreCase(KTime.MONTH_1.getKtimeName())) {
            count = 60;
        } else if (time.getKtimeName().equalsIgnoreCase(KTime.HOUR_1.getKtimeName())) {
            count = 2160;
        }
        int i = time.value;
        // A value of zero or less is clamped to 1, so the history window always spans count
        // minutes or more.
        if (i <= 0) {
            i = 1;
        }
        // The int is widened to long here. For a value of 15 and the default count of 720,
        // durationMin is 10800, so history starts 10800 × 60 000 ms, or 7.5 days, before now.
        long durationMin = i * count;
        SocketHandler.send(WsRequests.barHistoryRequest(startTime - (durationMin * 60 * 1000), currentTime, currentSymbol, time.getKtimeName()));
    }
}
