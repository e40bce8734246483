/*
 * Keeps a payment-info entry in step with its edit field. After each edit, it writes the field's
 * text into the shared PaymentInfoValue and, if the adapter has an item-event callback, fires that
 * callback so listeners can react to the change.
 */
package app.ui.click;

import android.text.Editable;
import android.text.TextWatcher;

import io.garvotix.exchange.dashboard.p2p.adapter.P2PPaymentInfoAdapter;
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue;

public final class PaymentInfoTextWatcher implements TextWatcher {

    public final PaymentInfoValue value;
    public final P2PPaymentInfoAdapter adapter;

    public PaymentInfoTextWatcher(PaymentInfoValue value, P2PPaymentInfoAdapter adapter) {
        this.value = value;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable stores null, not an empty string.
        String info = null;
        if (s != null) {
            info = s.toString();
        }
        value.setValue(info);
        if (adapter.getOnItemEvent() != null) {
            adapter.getOnItemEvent().invoke();
        }
    }
}
