/*
 * Builds JSON message strings for the socket channel. Subscribe frames (op sub) and unsubscribe
 * frames (op unsub) name a channel in ch, built as prefix:market or bar:market:interval. Request
 * frames (op req) carry an action and an args object holding the symbol. Most frames get an id
 * made of randomId() plus the current epoch milliseconds; subTradesRequest, unsubDepthRequest,
 * depthSnapshotRequest and the two margin requests carry none. Each builder catches JSONException,
 * prints it and still returns what had been put so far, so a failure yields a partial object
 * string.
 */
package app.ws.request;

import io.garvotix.exchange.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WsRequests {
    public static String barHistoryRequest(long fromMs, long toMs, String market, String interval) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "req");
            json.put("action", "barhist");
            // The id is randomId()'s "a", random characters and "-", followed by the decimal
            // millisecond clock, so two calls in the same millisecond differ only in the random
            // part.
            json.put("id", randomId() + System.currentTimeMillis());
            JSONObject args = new JSONObject();
            args.put("symbol", market);
            args.put("interval", interval);
            // from and to go in as JSON numbers exactly as passed, in milliseconds.
            args.put("from", fromMs);
            args.put("to", toMs);
            // symbol, interval and the time range sit in a nested args object, not at the top
            // level.
            json.put("args", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subBarRequest(String market, String interval) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", randomId() + System.currentTimeMillis());
            // String concatenation turns a null market or interval into the text null. For
            // example, market BTC/USDT with interval 1 gives bar:BTC/USDT:1.
            json.put("ch", "bar:" + market + ":" + interval);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subDepthRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "depth:" + market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String depthSnapshotRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "req");
            // This request carries only action and args, with no id.
            json.put("action", "depth-snapshot-top100");
            JSONObject symbol = new JSONObject();
            symbol.put("symbol", market);
            json.put("args", symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subLeveragedEtfNavRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "leveraged-etf-nav:" + market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subFuturesAccountRequest() {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "futures-account-update");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subFuturesOrderRequest() {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "futures-order");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String marginBalanceRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "req");
            JSONObject symbol = new JSONObject();
            symbol.put("symbol", market);
            // The symbol is nested under args, the same way as in marginRiskRequest.
            json.put("args", symbol);
            json.put("action", "margin-balance");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String marginRiskRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "req");
            JSONObject symbol = new JSONObject();
            symbol.put("symbol", market);
            json.put("args", symbol);
            json.put("action", "margin-risk");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String subTradesRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "sub");
            // A trades subscription is sent without an id, unlike the depth and bar subscriptions.
            json.put("ch", "trades:" + market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String unsubDepthRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "unsub");
            // The unsubscribe uses the same depth:market channel text as subDepthRequest, but
            // unlike that request it has no id.
            json.put("ch", "depth:" + market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String unsubLeveragedEtfNavRequest(String market) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "unsub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "leveraged-etf-nav:" + market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns the letter a, then Utils.getRandomString(7), then a hyphen that separates it from
     * the timestamp callers append.
     */
    public static String randomId() {
        return "a" + Utils.getRandomString(7) + "-";
    }

    public static String unsubBarRequest(String market, String interval) {
        JSONObject json = new JSONObject();
        try {
            json.put("op", "unsub");
            json.put("id", randomId() + System.currentTimeMillis());
            json.put("ch", "bar:" + market + ":" + interval);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
