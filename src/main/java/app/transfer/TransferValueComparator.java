/*
 * Sorts transfer entries by amount times USDT price, with the larger product first. The amount is
 * the available balance or the maximum transferable, picked by a flag set at construction.
 * sortPositiveFirst uses it for the non-zero entries.
 */
package app.transfer;

import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

// Orders entries by their USDT value, highest first.
public final class TransferValueComparator implements Comparator {
    public final boolean useAvailableBalance;

    public TransferValueComparator(boolean useAvailableBalance) {
        this.useAvailableBalance = useAvailableBalance;
    }

    @Override
    public final int compare(Object first, Object second) {
        TransferEntity left = (TransferEntity) first;
        TransferEntity right = (TransferEntity) second;
        // A null entry, or a multiplication that throws, returns -1, which places the left entry
        // first.
        if (left == null || right == null) {
            return -1;
        }

        try {
            // The right product is passed first so that larger values sort earlier. Example: left
            // 2×10=20 and right 1×5=5 give compare(5, 20) = -1, so left comes first.
            return this.useAvailableBalance
                    ? Double.compare(DecimalUtil.mul(right.getAvailableBalance(), right.getPriceInUSDT()), DecimalUtil.mul(left.getAvailableBalance(), left.getPriceInUSDT()))
                    : Double.compare(DecimalUtil.mul(right.getMaxTransferable(), right.getPriceInUSDT()), DecimalUtil.mul(left.getMaxTransferable(), left.getPriceInUSDT()));
        } catch (Exception e) {
            return -1;
        }
    }
}
