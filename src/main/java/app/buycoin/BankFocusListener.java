/*
 * Records in the activity's focusedInput which amount field holds focus: type 0 writes 2 on focus,
 * any other type writes 1, and losing focus writes 0.
 */
package app.buycoin;

import android.view.View;

import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;

public final class BankFocusListener
implements View.OnFocusChangeListener
{
  public final int type;

  public final BuyCoinWithBankCardActivity activity;

  public BankFocusListener(BuyCoinWithBankCardActivity activity, int type)
  {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean flag)
  {
    int i = type;
    BuyCoinWithBankCardActivity activity = this.activity;
    switch(i)
    {
    default:
      activity.focusedInput = flag ? 1 : 0;
      break;

    case 0:
      activity.focusedInput = flag ? 2 : 0;
      break;
    }
  }
}
