package io.garvotix.exchange.balance.ui.financial;

import android.text.TextUtils;

/**
 * Kinds of earn product, as the product type strings of balances and products name them. The
 * checks ignore case; a missing type is none of them.
 */
public final class StakingType {
    public static final String STAKING = "staking";
    public static final String DEFI = "defi";
    public static final String TERM_DEPOSIT = "termDeposit";
    public static final String ZALVARA = "zalvara";

    private StakingType() {
    }

    private static boolean is(String type, String kind) {
        return !TextUtils.isEmpty(type) && type.equalsIgnoreCase(kind);
    }

    public static boolean isStaking(String type) {
        return is(type, STAKING);
    }

    public static boolean isDeFi(String type) {
        return is(type, DEFI);
    }

    public static boolean isTermDeposit(String type) {
        return is(type, TERM_DEPOSIT);
    }

    public static boolean isZalvara(String type) {
        return is(type, ZALVARA);
    }
}
