/*
 * Callback that hands a selected C_TYPE value to its implementer.
 */
package kyc;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

public interface KycTypeCallback {
    void onTypeSelected(C_TYPE type);
}
