/*
 * Mutable holder of a record list, a detail list and a cash entry; both lists start empty rather
 * than null.
 */
package app.balance.callback;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;

import java.util.ArrayList;
import java.util.List;

public final class BalanceState {
    public List records = new ArrayList<>();
    public List details = new ArrayList<>();
    public BmxAssetResponse.BmxCash cash;
}
