/*
 * Wraps a ContractsDetailActivity in an OptionsCallback; it adds no methods, so holding the
 * activity is all it does.
 */
package io.garvotix.exchange.trading.options.contracts;

import io.garvotix.exchange.trading.options.helper.OptionsCallback;

public final class ContractDetailCallback implements OptionsCallback {
    public final ContractsDetailActivity activity;

    public ContractDetailCallback(ContractsDetailActivity activity) {
        this.activity = activity;
    }
}
