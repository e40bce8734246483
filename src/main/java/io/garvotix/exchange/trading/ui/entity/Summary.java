/*
 * Builds a market summary snapshot from a socket JSON payload, tagging it with message type
 * "summary" and the given source.
 */
package io.garvotix.exchange.trading.ui.entity;

import org.json.JSONObject;

public class Summary extends BaseSocketData {

    public String i, o, c, h, l, v;

    public long t;

    public String ba, qa;

    public Summary() {
    }

    /**
     * Copies the price fields by key. "ts" goes to t, and a missing key gives 0 for t and an empty
     * string for the others. The m and s fields inherited from BaseSocketData get a fixed tag and
     * the caller's source. The ba and qa fields are never set here and stay null.
     */
    public static Summary jsonToSummary(String source,JSONObject data){
        Summary info = new Summary();
        info.i = data.optString("i");
        info.c = data.optString("c");
        info.h = data.optString("h");
        info.l = data.optString("l");
        info.m = "summary";
        info.o = data.optString("o");
        info.s = source;
        info.t = data.optLong("ts");
        info.v = data.optString("v");
        return info;
    }

    @Override
    public String toString() {
        return "Summary{" +
                "ba='" + ba + '\'' +
                ", qa='" + qa + '\'' +
                ", i='" + i + '\'' +
                ", t=" + t +
                ", o='" + o + '\'' +
                ", c='" + c + '\'' +
                ", h='" + h + '\'' +
                ", l='" + l + '\'' +
                ", v='" + v + '\'' +
                ", m='" + m + '\'' +
                ", s='" + s + '\'' +
                '}';
    }
}
