/*
 * One click handler class shared by three actions of the booster card purchase screen, told apart
 * by the type code given at construction. For the buy action it validates the screen's answer and
 * amount fields, computes the total from the screen's unitPrice, and hands count, total and answer
 * to a purchase dialog as string arguments; the other codes close the screen or jump to trading.
 */
package booster.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.home.ui.card.BoosterCardBuyDialog;
import io.garvotix.exchange.home.ui.card.BuyBoosterCardActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.DecimalUtil;

import toast.ToastUtils;

public final class BoosterCardClickListener implements View.OnClickListener {
    // 0: close, 1: buy, anything else: open the ASD/USDT trade
    public final int type;
    /**
     * unitPrice on this screen is filled in by BoosterCardObserver when booster info loads.
     */
    public final BuyBoosterCardActivity activity;

    public BoosterCardClickListener(BuyBoosterCardActivity buyBoosterCardActivity, int type) {
        this.type = type;
        this.activity = buyBoosterCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.type;
        BuyBoosterCardActivity buyBoosterCardActivity = this.activity;
        switch (which) {
            case 0:
                int flag = BuyBoosterCardActivity.DEFAULT_FLAG;
                buyBoosterCardActivity.finish();
                return;
            case 1:
                // Validation stops at the first failure with a toast: an empty answer is checked
                // before the amount.
                if (TextUtils.isEmpty(buyBoosterCardActivity.answerEdit.getText().toString())) {
                    ToastUtils.showShort(buyBoosterCardActivity.getString(R.string.booster_not_answer));
                    return;
                } else if (TextUtils.isEmpty(buyBoosterCardActivity.amountView.getEtAmount()) || isBelowOne(buyBoosterCardActivity.amountView.getEtAmount())) {
                    ToastUtils.showShort(buyBoosterCardActivity.getString(R.string.booster_count_must_more_than_0));
                    return;
                } else {
                    // The total drops trailing zeros and any exponent, e.g. a result of 7.50
                    // becomes "7.5" and 1E+1 becomes "10".
                    String total = DecimalUtil.mulForBigDecimal(buyBoosterCardActivity.unitPrice, "" + buyBoosterCardActivity.amountView.getAmount()).stripTrailingZeros().toPlainString();
                    // The count comes from getAmount, while validation above read the raw text
                    // from getEtAmount.
                    String count = "" + buyBoosterCardActivity.amountView.getAmount();
                    String answer = buyBoosterCardActivity.answerEdit.getText().toString();
                    int dialogFlag = BoosterCardBuyDialog.DEFAULT_FLAG;
                    Bundle bundle = new Bundle();
                    BoosterCardBuyDialog boosterCardBuyDialog = new BoosterCardBuyDialog();
                    bundle.putString("count", count);
                    bundle.putString("total", total);
                    bundle.putString("answer", answer);
                    boosterCardBuyDialog.setArguments(bundle);
                    boosterCardBuyDialog.show(buyBoosterCardActivity.getSupportFragmentManager(), "BoosterCardBuyDialog");
                    return;
                }
            default:
                int flag2 = BuyBoosterCardActivity.DEFAULT_FLAG;
                buyBoosterCardActivity.getClass();
                // Opens trading for the fixed pair as a cash buy.
                CoinNameBean coinNameBean = new CoinNameBean("ASD/USDT", TradingType.BUY, ExchangeType.CASH);
                MainActivity.Companion.getClass();
                MainNavigator.openTradeWithCoin(buyBoosterCardActivity, coinNameBean);
                return;
        }
    }

    /**
     * Examples: "0.5" and "abc" give true, "1" and "3" give false.
     */
    private static boolean isBelowOne(String amount) {
        try {
            return Double.valueOf(amount).doubleValue() < 1.0d;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
