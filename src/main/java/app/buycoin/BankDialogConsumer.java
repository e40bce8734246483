/*
 * Reacts to RxJava events on the bank-card buy screen, choosing the action by the fixed type given
 * at construction. Types 0 and 1 open the currency sheet in its two modes, and each mode returns
 * its pick through its own callback. Type 2 opens the price explanation using the coin price and
 * rate from the last quote. Any other type checks the fiat amount against the quoted limits, then
 * shows a disclaimer whose terms text is a clickable span. Confirming the disclaimer runs
 * BuyCoinClickHandler.
 */
package app.buycoin;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import app.bind.callback.TypedClickableSpan;
import toast.ToastUtils;

import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.dialog.CurrencyListBottomDialogFragment;
import io.garvotix.exchange.home.ui.bank.dialog.PriceQuestionIntroductionDialogFragment;
import io.garvotix.exchange.home.ui.bank.entity.SupplierType;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.functions.Consumer;

public final class BankDialogConsumer
implements Consumer
{
  public final int type;

  public final BuyCoinWithBankCardActivity activity;

  public BankDialogConsumer(BuyCoinWithBankCardActivity activity, int type)
  {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj)
  {
    int i = type;
    BuyCoinWithBankCardActivity activity = this.activity;
    switch(i)
    {
    case 0:
      // The sheet opens only when the order has a target. The Bundle's "source" key then carries
      // that target with isCurrency true, and a pick returns through CurrencyPickCallback.
      if(!TextUtils.isEmpty(activity.orderInfo.target))
      {
          String target = activity.orderInfo.target;
          Bundle bundle = new Bundle();
          bundle.putBoolean("isCurrency", true);
          bundle.putString("source", target);
          CurrencyListBottomDialogFragment fragment = new CurrencyListBottomDialogFragment();
          fragment.setArguments(bundle);
          fragment.show(activity.getSupportFragmentManager(), "CurrencyListBottomDialogFragment");
          fragment.contentBinding = new CurrencyPickCallback(activity);
      }
      break;

    case 1:
      // The same sheet in its other mode takes the order's source with isCurrency false, and a
      // pick returns through SymbolPickCallback.
      if(!TextUtils.isEmpty(activity.orderInfo.source))
      {
          String source = activity.orderInfo.source;
          Bundle bundle = new Bundle();
          bundle.putBoolean("isCurrency", false);
          bundle.putString("source", source);
          CurrencyListBottomDialogFragment fragment = new CurrencyListBottomDialogFragment();
          fragment.setArguments(bundle);
          fragment.show(activity.getSupportFragmentManager(), "CurrencyListBottomDialogFragment");
          fragment.contentBinding = new SymbolPickCallback(activity);
      }
      break;

    case 2:
      {
        Bundle bundle = new Bundle();
        // The coin comes from the visible text, while coinPrice and rate are whatever the last
        // quote wrote onto the activity.
        bundle.putString("coin", activity.binding.coinText.getText().toString());
        bundle.putString("supplier", activity.orderInfo.supplier);
        bundle.putString("coinPrice", activity.coinPrice);
        bundle.putString("rate", activity.rate);
        PriceQuestionIntroductionDialogFragment fragment = new PriceQuestionIntroductionDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "PriceQuestionIntroductionDialogFragment");
        break;
      }

    default:
      // Limits apply only after a quote has set a positive maximum. With maxAmount at 0, the
      // disclaimer opens with no check.
      if(activity.maxAmount > 0.0)
      {
        // The fiat amount the order carries: typed, or worked out from the crypto amount when the
        // order came with one (the pay field is then left empty).
        double d = io.garvotix.exchange.utils.DecimalUtil.getSafeDouble(activity.fiatAmount);
        // The comparisons are strict, so an amount equal to either limit passes. For example, with
        // minAmount 50.0 and source "USD", a fiat amount of 30 shows the minimum toast with
        // "50.0USD" and stops here.
        if(d < activity.minAmount)
        {
          ToastUtils.showShort(String.format(activity.getString(R.string.app_buy_coin_min), new Object[] {
              (new StringBuilder()).append(activity.minAmount).append(activity.orderInfo.source).toString()
          }));
          return;
        }
        if(d > activity.maxAmount)
        {
          ToastUtils.showShort(String.format(activity.getString(R.string.app_buy_coin_max), new Object[] {
              (new StringBuilder()).append(activity.maxAmount).append(activity.orderInfo.source).toString()
          }));
          return;
        }
      }
      String s = activity.getString(R.string.app_buy_coin_terms);
      String supplier = activity.orderInfo.supplier;
      // A Mercuryo supplier name is lowercased before it fills the placeholders.
      if(SupplierType.isMERCURYO(supplier))
        supplier = supplier.toLowerCase();
      // In Chinese the terms text fills the fifth argument and the supplier fills the other four.
      SpannableString content = new SpannableString(String.format(activity.getResources().getString(R.string.app_buy_coin_disclaimer_content), new Object[] {
          supplier, supplier, supplier, supplier, s
      }));
      // Outside Chinese the terms link sits in the third placeholder
      if(!LanguageUtil.isSimplifiedChinese() && !LanguageUtil.isTraditionalChinese())
        content = new SpannableString(String.format(activity.getResources().getString(R.string.app_buy_coin_disclaimer_content), new Object[] {
            supplier, supplier, s, supplier, supplier
        }));
      // The span covers the first occurrence of the terms text. For example, text starting at 40
      // and 12 characters long gives the span 40 to 52.
      int indexOf = content.toString().indexOf(s);
      // Text typed at either edge stays outside the link.
      content.setSpan(new TypedClickableSpan(activity, 14), indexOf, s.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Title, content, button mode and listener are set on the fragment's fields before show().
      SampleDialogFragment fragment = SampleDialogFragment.newInstance();
      fragment.title = activity.getResources().getString(R.string.app_buy_coin_disclaimer);
      fragment.content = content;
      fragment.singleButton = true;
      String confirmText = activity.getResources().getString(R.string.app_buy_coin_disclaimer_knowd);
      // The dialog has one button, and confirming runs BuyCoinClickHandler.
      fragment.confirmListener = new BuyCoinClickHandler(activity);
      fragment.confirmText = confirmText;
      fragment.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
      break;
    }
  }
}
