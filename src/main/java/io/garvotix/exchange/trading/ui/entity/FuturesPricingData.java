package io.garvotix.exchange.trading.ui.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pricing of all futures contracts and the reference prices of the collateral assets, as the
 * pricing endpoint and the futures-pricing-data websocket message deliver it.
 */
public class FuturesPricingData implements Serializable {
    public List<FuturesPricing> contracts = new ArrayList<>();
    public List<Collateral> collaterals = new ArrayList<>();

    /**
     * The pricing of the given symbol, or null when it is not in this data.
     */
    public FuturesPricing getFuturesPricing(String symbol) {
        if (contracts == null) {
            return null;
        }
        for (FuturesPricing pricing : contracts) {
            if (TextUtils.equals(pricing.symbol, symbol)) {
                return pricing;
            }
        }
        return null;
    }

    /**
     * Reads a futures-pricing-data message. The pricing sits under "data" when present, else in
     * the message itself; missing lists come back empty.
     */
    public static FuturesPricingData parseJsonData(JSONObject json) {
        JSONObject source = json.optJSONObject("data");
        if (source == null) {
            source = json;
        }
        FuturesPricingData data = new Gson().fromJson(source.toString(), FuturesPricingData.class);
        if (data == null) {
            data = new FuturesPricingData();
        }
        if (data.contracts == null) {
            data.contracts = new ArrayList<>();
        }
        if (data.collaterals == null) {
            data.collaterals = new ArrayList<>();
        }
        return data;
    }
}
