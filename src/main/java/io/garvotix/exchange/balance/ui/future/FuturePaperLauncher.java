/*
 * Static helpers that start FuturePaperActivity from a fragment activity. One passes an order
 * history entity under "traderOrderHistoryEntity", the other passes contracts under "dataInfo",
 * and "isOrder" tells the activity which extra to expect.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity;
import io.garvotix.exchange.trading.ui.entity.Contracts;

public final class FuturePaperLauncher {

    /**
     * Private constructor, so the class holds only static helpers and cannot be instantiated.
     */
    private FuturePaperLauncher() {
    }

    public static void openWithOrderHistory(
            FragmentActivity activity,
            TraderOrderHistoryEntity traderOrderHistoryEntity) {
        // A null activity makes the call do nothing, for example when the caller's fragment is
        // already detached.
        if (activity == null) return;
        //跳转到模拟交易界面
        Intent intent = new Intent(activity, FuturePaperActivity.class);
        intent.putExtra("traderOrderHistoryEntity", traderOrderHistoryEntity);
        intent.putExtra("isOrder", true);
        activity.startActivity(intent);
    }

    public static void openWithContracts(
            FragmentActivity activity,
            Contracts contracts) {
        // Same null guard as above; isOrder is false here because contracts, not an order history
        // entry, are passed.
        if (activity == null) return;
        //跳转到模拟交易界面
        Intent intent = new Intent(activity, FuturePaperActivity.class);
        intent.putExtra("dataInfo", contracts);
        intent.putExtra("isOrder", false);
        activity.startActivity(intent);
    }
}
