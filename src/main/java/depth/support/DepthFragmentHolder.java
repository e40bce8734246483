/*
 * Holds one BaseDepthFragment reference, fixed when the object is constructed.
 */
package depth.support;

import io.garvotix.exchange.trading.base.BaseDepthFragment;

public final class DepthFragmentHolder {
    public final BaseDepthFragment baseDepthFragment;

    public DepthFragmentHolder(BaseDepthFragment fragment) {
        this.baseDepthFragment = fragment;
    }
}
