/*
 * Handles clicks on the bank-card buy screen, choosing the action by the fixed type given at
 * construction. Type 0 opens a bottom sheet of the order's payment methods, read from the activity
 * when the click happens. Any other type hides the keyboard and closes the activity.
 */
package app.buycoin;

import android.os.Bundle;
import android.view.View;

import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.dialog.PaymentMethodListBottomDialogFragment;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.utils.Utils;

public final class BankClickListener
implements View.OnClickListener
{
  public final int type;

  public final BuyCoinWithBankCardActivity activity;

  public BankClickListener(BuyCoinWithBankCardActivity activity, int type)
  {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    int i = type;
    BuyCoinWithBankCardActivity activity = this.activity;
    switch(i)
    {
    case 0:
      PaymentMethodListInfo paymentMethodList = activity.orderInfo.paymentMethodList;
      // Before a payment-method list is on the order, the click does nothing.
      if(paymentMethodList != null)
      {
          Bundle bundle = new Bundle();
          bundle.putParcelable("paymentMethodList", paymentMethodList);
          PaymentMethodListBottomDialogFragment fragment = new PaymentMethodListBottomDialogFragment();
          fragment.setArguments(bundle);
          fragment.show(activity.getSupportFragmentManager(), "PaymentMethodListBottomDialogFragment");
          // A pick in the sheet reaches the activity through BuyCoinClickHandler, which is held in
          // a field of the fragment rather than in its argument Bundle.
          fragment.paymentMethodHelper = new BuyCoinClickHandler(activity);
      }
      break;

    default:
      Utils.hideKeyBoard(activity);
      activity.finish();
      break;
    }
  }
}
