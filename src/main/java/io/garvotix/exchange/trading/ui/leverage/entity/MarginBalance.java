package io.garvotix.exchange.trading.ui.leverage.entity;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Margin balances of both assets of a margin pair.
 */
public class MarginBalance implements Serializable {
    public String symbol;
    public MBaseAsset baseAsset;
    public MBaseAsset quoteAsset;

    public String getSymbol() {
        return symbol;
    }

    /**
     * Reads the data object of a margin-balance websocket message, which has the same fields as
     * the REST reply. A null object gives an empty balance.
     */
    public static MarginBalance socketJson2Data(JSONObject data) {
        if (data == null) {
            return new MarginBalance();
        }
        return new Gson().fromJson(data.toString(), MarginBalance.class);
    }
}
