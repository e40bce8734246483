/*
 * Observes the buy screen's LiveData results, choosing by the fixed type which stream each
 * instance handles; every emission is cast to LoadResult. Type 0 picks the starting currency,
 * symbol and amount from the currency list. Type 1 turns a created order into a Simplex form post
 * or a checkout page. Type 2 opens a returned URL, type 3 fills the campaign banner, and type 4
 * applies a quote by writing minAmount, maxAmount, rate, coinPrice and receiveAmount onto the
 * activity, where BankDialogConsumer later reads them. The default type fills the payment methods.
 * The currency and payment-method branches end by telling the view model that their data is
 * loaded.
 */
package app.buycoin;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.api.FiatPaymentApi;
import app.http.OkHttpFactory;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel;
import io.garvotix.exchange.home.ui.bank.entity.ActivityListInfo;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.home.ui.bank.entity.QuotePriceEntity;
import io.garvotix.exchange.home.ui.bank.entity.SimplexResponse;
import io.garvotix.exchange.home.ui.bank.entity.SupplierType;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.library.core.BaseCoreApplication;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public final class BankResultObserver
implements Observer
{
  public final int type;

  public final BuyCoinWithBankCardActivity activity;

  public BankResultObserver(BuyCoinWithBankCardActivity activity, int type)
  {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj)
  {
    // i serves only as the loop index in the payment-method branch.
    int i = 0;
    final BuyCoinWithBankCardActivity activity = this.activity;
    switch(type)
    {
    case 0:
      {
        LoadResult result = (LoadResult)obj;
        // The loading state is updated before the success check, so failures update it too.
        activity.updateLoading(result, true);
        if(!result.isSuccess())
          return;
        List list = (List)result.data;
        // A missing or empty list leaves the current selection unchanged.
        if(list == null || list.isEmpty())
          return;
        // The first entry is the fallback whenever no currency below matches.
        BankCurrencyEntity entity = (BankCurrencyEntity)list.get(0);
        if(activity.checkoutOrderParams == null)
        {
          // Default fiat currency and amount depend on the app language
          String s;
          int defaultAmount;
          if(LanguageUtil.isTraditionalChinese())
          {
              s = "TWD";
              defaultAmount = 28000;
          } else if(LanguageUtil.isKorean())
          {
              s = "KRW";
              defaultAmount = 1150000;
          } else if(LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.TURKISH.getShortTag()))
          {
              s = "TRY";
              defaultAmount = 8600;
          } else if(LanguageUtil.isVietnamese())
          {
              s = "VND";
              defaultAmount = 23000000;
          } else if(LanguageUtil.isRussian())
          {
              s = "RUB";
              defaultAmount = 74000;
          } else
          if(LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.SPAIN.getShortTag()))
          {
              s = "EUR";
              defaultAmount = 850;
          } else
          if(LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.JAPANESE.getShortTag()))
          {
              s = "JPY";
              defaultAmount = 110000;
          } else
          if(LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.HINDI.getShortTag()))
          {
              s = "INR";
              defaultAmount = 73000;
          } else
          if(LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.THAI.getShortTag()))
          {
              s = "THB";
              defaultAmount = 33500;
          } else
          if(!LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.FRENCH.getShortTag()) && !
                  LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.GERMAN.getShortTag()))
          {
              s = "USD";
              defaultAmount = 1000;
          } else
          {
              s = "EUR";
              defaultAmount = 850;
          }

          // The default amount is typed even if the list has no entry for its currency.
          activity.binding.payAmountInput.setText("" + defaultAmount);
          // The first case-insensitive match wins. For example, Korean with no KRW entry keeps the
          // first entry while the input still reads 1150000.
          for(BankCurrencyEntity item : (List<BankCurrencyEntity>)list)
          {
              if(item.getFiatCurrency().equalsIgnoreCase(s))
              {
                  entity = item;
                  break;
              }
          }
          activity.selectCurrency(entity);
          // The currency's first symbol is selected, or null when it has none.
          activity.selectSymbol(!entity.getSymbols().isEmpty()
                  ? (BankCurrencyEntity.Symbol)entity.getSymbols().get(0) : null);
        } else
        {
          // With checkout parameters, the currency comes from payAsset and falls back to the first
          // entry.
          String payAsset = activity.checkoutOrderParams.getPayAsset();
          for(BankCurrencyEntity item : (List<BankCurrencyEntity>)list)
          {
              if(item.getFiatCurrency().equalsIgnoreCase(payAsset))
              {
                  entity = item;
                  break;
              }
          }
          activity.selectCurrency(entity);
          // selectSymbol runs only when a symbol matches the receive asset; otherwise no symbol is
          // selected here.
          for(BankCurrencyEntity.Symbol symbol : entity.getSymbols())
          {
              if(symbol.getDigitalCurrency().equalsIgnoreCase(activity.checkoutOrderParams.getReceiveAsset()))
              {
                  activity.selectSymbol(symbol);
                  break;
              }
          }
          // Only an explicit false fills the receive amount; null or true fills the pay amount.
          if(activity.checkoutOrderParams.isSource() != null && !activity.checkoutOrderParams.isSource())
          {
              activity.binding.receiveAmountInput.setText(activity.checkoutOrderParams.getReceiveAmount());
          } else
          {
              activity.binding.payAmountInput.setText(activity.checkoutOrderParams.getPayAmount());
          }
        }
        // This runs after currency, symbol and amount are set.
        activity.viewModel.onCurrenciesLoaded(activity.orderInfo);
        return;
      }

    case 1:
      {
        LoadResult result = (LoadResult)obj;
        activity.updateLoading(result, true);
        if(!result.isSuccess())
          return;
        boolean simplex = SupplierType.isSIMPLEX(activity.orderInfo.supplier);
        Object data = result.data;
        if(simplex)
        {
          BuyCoinWithBankCardViewModel viewModel = activity.viewModel;
          SimplexResponse.Simplex simplexResponse = ((SimplexResponse)data).getSimplexResponse();
          HashMap<String, String> map = new HashMap<>();
          // These form fields are posted to the checkout endpoint; the bracketed keys name nested
          // wallet and amount fields.
          map.put("version", "1");
          map.put("partner", "example_partner");
          map.put("payment_flow_type", "wallet");
          map.put("return_url_success", "https://exchange.example/en-us/otc/bank-otc");
          map.put("return_url_fail", "https://exchange.example/en-us/otc/bank-otc");
          map.put("quote_id", simplexResponse.getQuoteId());
          map.put("payment_id", simplexResponse.getPaymentId());
          map.put("user_id", simplexResponse.getUserId());
          map.put("destination_wallet[address]", simplexResponse.getWalletAddress());
          map.put("destination_wallet[currency]", simplexResponse.getWalletCurrency());
          map.put("fiat_total_amount[amount]", simplexResponse.getFiatAmount());
          map.put("fiat_total_amount[currency]", simplexResponse.getFiatCurrency());
          map.put("digital_total_amount[amount]", simplexResponse.getDigitalAmount());
          map.put("digital_total_amount[currency]", simplexResponse.getDigitalCurrency());
          // A fresh LoadResult is posted to orderResult before the form request starts.
          viewModel.orderResult.setValue(new LoadResult());
          // The request runs on the io scheduler. Because the last observeOn decides where the
          // subscriber runs, SimplexPaymentCallback gets the result on the main thread.
          RetrofitFactory.createRetrofitWithClient("https://checkout.simplexcc.com/", OkHttpFactory.create(false, 5000L, false))
                  .create(FiatPaymentApi.class)
                  .submitPaymentForm(map)
                  .subscribeOn(Schedulers.io())
                  .observeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new SimplexPaymentCallback(viewModel));
        } else
        {
          // Other suppliers open their checkout URL in the web view; an empty URL opens nothing.
          String checkoutUrl = ((SimplexResponse)data).getCheckout_url();
          String supplier = activity.orderInfo.supplier;
          if(!TextUtils.isEmpty(checkoutUrl)) {
              BridgeWebViewActivity.start(activity, checkoutUrl, "", false);
          }
        }
        return;
      }

    case 2:
      {
        LoadResult result = (LoadResult)obj;
        // A failed result is ignored without a message.
        if(result.isSuccess())
        {
          String url = (String)result.data;
          SupplierType.SIMPLEX.getSupplierTypeName();
          if(!TextUtils.isEmpty(url)) {
              BridgeWebViewActivity.start(activity, url, "", false);
          }
        }
        return;
      }

    case 3:
      {
        LoadResult result = (LoadResult)obj;
        if(!result.isSuccess())
          return;
        List list = (List)result.data;
        // The banner is hidden first, so it stays hidden unless some campaign matches on this
        // emission.
        activity.binding.activityBanner.setVisibility(View.GONE);
        if(list == null || list.isEmpty())
          return;
        for(int index = 0; index < list.size(); index++)
        {
          ActivityListInfo info = (ActivityListInfo)list.get(index);
          String supplier = info.getSupplier();
          Long startTime = info.getStartTime();
          Long endTime = info.getEndTime();
          if(!TextUtils.isEmpty(supplier) && supplier.equalsIgnoreCase("banxa"))
          {
            long currentTimeMillis = System.currentTimeMillis();
            // The window is inclusive at both ends; for example, with start 1000 and end 2000, a
            // current time of 2000 still shows the campaign.
            if(currentTimeMillis >= startTime && currentTimeMillis <= endTime)
            {
              // A running campaign without tags is skipped, and later entries are still checked.
              if(info.getTags() == null)
                continue;
              // Show the first "link" tag of a running banxa campaign
              for(ActivityListInfo.TagsBean bean : info.getTags())
              {
                if(bean.getType().equalsIgnoreCase("link"))
                {
                  activity.binding.activityDescription.setText(Html.fromHtml(bean.getDescription()));
                  activity.binding.activityBanner.setVisibility(View.VISIBLE);
                  activity.binding.activityBanner.setOnClickListener(new com.chad.library.adapter.base.SharedClickListener(18, activity, bean));
                  // This break leaves only the tag loop, so a later matching banxa campaign in the
                  // list replaces the text and click listener.
                  break;
                }
              }
            }
          }
        }
        return;
      }

    case 4:
      {
        LoadResult result = (LoadResult)obj;
        if(result.isSuccess())
        {
          QuotePriceEntity entity = (QuotePriceEntity)result.data;
          if(entity != null)
          {
            QuotePriceEntity.QuotePrice quotePrice = entity.getQuotePrice();
            if(quotePrice != null)
            {
              // An empty limit keeps the value from the previous quote.
              if(!TextUtils.isEmpty(quotePrice.minAmount))
                activity.minAmount = DecimalUtil.getSafeDouble(quotePrice.minAmount);
              if(!TextUtils.isEmpty(quotePrice.maxAmount))
                activity.maxAmount = DecimalUtil.getSafeDouble(quotePrice.maxAmount);
              // The limits print as doubles, for example "50.0" and "2000.0".
              activity.binding.limitAmountText.setText(String.format(activity.getString(R.string.app_bank_card_limit_amount),
                      "" + activity.minAmount, "" + activity.maxAmount));
              activity.rate = DecimalUtil.formatPercentValue(quotePrice.maxRate);
              activity.coinPrice = quotePrice.fiatPrice;
              double price = DecimalUtil.getSafeDouble(activity.coinPrice);
              double maxRate = quotePrice.maxRate;
              CheckoutOrderParams params = activity.checkoutOrderParams;
              // An explicit receive-side checkout recomputes from the receive field, using "0.00"
              // when it is empty.
              if(params != null && Boolean.FALSE.equals(params.isSource()))
              {
                String receive = activity.binding.receiveAmountInput.getText().toString();
                activity.onReceiveAmountChanged(!TextUtils.isEmpty(receive) ? receive : "0.00");
              } else
              {
                String pay = activity.binding.payAmountInput.getText().toString();
                if(TextUtils.isEmpty(pay))
                  pay = "0.00";
                // receive = pay / (price × (1 + maxRate)) at eight decimal places with trailing
                // zeros stripped. For example, pay 1000, price 20000 and maxRate 0.02 give 1000 /
                // 20400, about 0.049020.
                activity.receiveAmount = DecimalUtil.getSafeBigDecimal(String.valueOf(DecimalUtil.divide(DecimalUtil.getSafeDouble(pay),
                        DecimalUtil.mul(price, DecimalUtil.add(maxRate, 1.0).doubleValue()), 8)))
                        .stripTrailingZeros().toPlainString();
                activity.binding.receiveAmountText.setText(activity.receiveAmount);
                activity.binding.receiveAmountInput.setText(activity.receiveAmount);
                // The estimate follows each new quote (another provider or currency).
                activity.binding.estimateView.setText(activity.receiveAmount);
                // A zero or empty pay amount shows "0.00"; any other amount is formatted to two
                // places.
                if(DecimalUtil.getSafeDouble(pay) == 0.0)
                  activity.binding.payAmountText.setText("0.00");
                else
                  activity.binding.payAmountText.setText(DecimalUtil.formatInviteCommissionValue(pay, 2));
              }
            }
          }
          // Loading is hidden only on success or error; any other state leaves it as is.
          activity.hideLoading();
        } else if(result.isError())
        {
          ToastUtils.showShort(result.errorMessage);
          activity.hideLoading();
        }
        return;
      }

    default:
      {
        LoadResult result = (LoadResult)obj;
        if(result.isLoading())
        {
          // A loading emission shows only the progress bar.
          activity.showProgressbarLoading();
        } else if(result.isSuccess())
        {
          List list = (List)result.data;
          if(list != null && !list.isEmpty())
          {
            // The adapter gets the whole list. The first method is selected, and the loop below
            // replaces it with the first low-cost one if there is one.
            activity.paymentMethodAdapter.setNewInstance(list);
            activity.selectPaymentMethod((PaymentMethodListInfo)list.get(0), 0);
            // Prefer the first low cost payment method
            for(; i < list.size(); i++)
            {
              if(((PaymentMethodListInfo)list.get(i)).isLowCost())
              {
                activity.selectPaymentMethod((PaymentMethodListInfo)list.get(i), i);
                break;
              }
            }
            // Runs after the selection loop, and before the view model is told the methods are
            // loaded. A successful but empty list does nothing and shows no message.
            activity.showPaymentMethod(activity.orderInfo.paymentMethodList);
            activity.viewModel.onPaymentMethodsLoaded(activity.orderInfo);
            return;
          }
        } else if(result.isError())
        {
          ToastUtils.showShort(result.errorMessage);
        }
        return;
      }
    }
  }

}
