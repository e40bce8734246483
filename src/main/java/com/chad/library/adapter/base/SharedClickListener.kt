/*
 * Dispatches one View click to one of many screen-specific handlers, chosen by the integer kind
 * given at construction, with the untyped values first and second supplying the objects that
 * handler needs. Each instance is made for one view and one purpose, and onClick casts the pair
 * back to concrete types, so whoever creates the listener must pass the pair that matches the
 * kind. The handlers cover list and banner row taps, dialogs, activity results, navigation to
 * other screens, network requests through view models, and futures orders that close a position.
 * No state is kept between taps; every value is read from the pair, and from the objects it points
 * to, at the moment of the click.
 */
package com.chad.library.adapter.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.CheckoutApi
import app.api.RalvoVoApi
import com.ascendex.exchange.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.snackbar.Snackbar
import com.ixrerex.defaultui.view.CountrySelectionAdapter
import com.ixrerex.defaultui.view.UploadDocumentFragment
import com.ixrerex.sdk.views.IxrerexFileAttacher
import com.zhpan.bannerview.BaseBannerAdapter
import flutter.BackgroundMode
import app.websocket.ApiHostProvider
import app.http.RetrofitFactory
import io.garvotix.library.core.language.LanguageUtil
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.balance.adapter.FutureCollateralsAdapter
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.financial.widget.InvestmentAccountInfoLayout
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.dashboard.AnnouncementCenterFragment
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.balance.BalanceListFragment
import io.garvotix.exchange.dashboard.buysell.card.CardAddResultFragment
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundLauncher
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.earn.ui.passiveincome.SelectCreditCardActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnAvailableAssetsFragment
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity
import io.garvotix.exchange.dashboard.earn.ui.convert.result.MultiAssetsResultFragment
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue
import io.garvotix.exchange.dashboard.pointsystem.RewardPointsFragment
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardTaskList
import io.garvotix.exchange.databinding.FmAdjustBalanceInputLayoutBinding
import io.garvotix.exchange.databinding.ItemPaymentInfoBinding
import io.garvotix.exchange.home.entity.AnnouncementListBean
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.bank.entity.ActivityListInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity
import io.garvotix.exchange.home.ui.defi.entity.DeFiProduct
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.kline.ui.pricenoti.adapter.PriceNotificationChildListAdapter
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.adapter.FavoriteEditMarketAdapter
import io.garvotix.exchange.market.entity.Plate2Item
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.market.ui.dialog.AboutUSDTRDialogFragment
import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder
import io.garvotix.exchange.market.ui.plate.PlateDescriptionActivity
import io.garvotix.exchange.market.ui.plate.PlateDetailActivity
import io.garvotix.exchange.market.ui.search.SearchHotFragment
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ralvovo.FollowerAgreementActivity
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.dialog.AdjustBalanceInputFragment
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.trader.detail.DataAnalysisFragment
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderCloseBottomDialog
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import kotlin.jvm.internal.Ref
import app.loadstate.LoadResult
import app.math.ModuloUtil
import app.datetime.JsonRequestBody
import app.auth.session.UserSession
import toast.ToastUtils

/**
 * Shared click listener: [kind] selects the handler, [first] and [second] hold the values it works on.
 */
class SharedClickListener(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : View.OnClickListener {

    /**
     * Casts to generic types such as BaseProviderMultiAdapter<Any>, a function type,
     * Ref.ObjectRef<String> and VBViewHolder<ItemPaymentInfoBinding> cannot check their type
     * arguments at runtime because of erasure, so a wrong argument surfaces later as a
     * ClassCastException where an element is used, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each branch casts first and second to the types it expects for that value of kind. A mismatched pair
        // throws ClassCastException on the first tap. Values outside 0..28 all fall through to the
        // final branch, which expects a TraderOrderCloseBottomDialog and a Contracts.
        when (kind) {
            0 -> {
                // A binder row was tapped: its binder handles the tap with the row's item.
                val holder = first as BaseViewHolder
                val adapter = second as BaseBinderAdapter
                // adapterPosition is NO_POSITION while the holder is unbound or waiting for
                // layout, and the tap is dropped then so no stale row is handled.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // Header rows count in the adapter position but not in data, so the header
                    // count is subtracted; with one header, a tap at adapter position 5 reads
                    // data[4].
                    val position = holder.adapterPosition - adapter.headerLayoutCount
                    // The binder is looked up by the holder's view type, so rows of different item
                    // types reach their own binder, which gets the item and its data index.
                    adapter.getItemBinder(holder.itemViewType).onClick(holder, view, adapter.data[position], position)
                }
            }
            1 -> {
                // A provider row was tapped: the adapter's item click listener gets it.
                val holder = first as BaseViewHolder
                val adapter = second as BaseProviderMultiAdapter<Any>
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.adapterPosition - adapter.headerLayoutCount
                    // The listener gets the data index with headers already subtracted; with no
                    // listener set the tap does nothing.
                    adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
                }
            }
            2 -> {
                // The snackbar's action runs and the snackbar closes.
                (second as View.OnClickListener).onClick(view)
                (first as Snackbar).dismiss()
            }
            // The row holder's companion handler takes the tap, with the selection callback, the
            // holder and the tapped view.
            3 -> CountrySelectionAdapter.CountryViewHolder.onRowClick(
                first as (Any?) -> Unit,
                second as CountrySelectionAdapter.CountryViewHolder,
                view
            )
            // The fragment handles the choose-file tap with the requirements object that belongs
            // to the tapped row.
            4 -> UploadDocumentFragment.onChooseFileClick(first as UploadDocumentFragment, second as IxrerexFileAttacher.IxrerexFileRequirements, view)
            5 -> {
                val adapter = first as BaseBannerAdapter<*>
                val holder: RecyclerView.ViewHolder = second as com.zhpan.bannerview.BaseViewHolder<*>
                val adapterPosition = holder.adapterPosition
                // A holder that is not bound to a position reports NO_POSITION, and the tap is
                // ignored. It is also ignored when adapter.pageClickListener is null.
                if (adapter.pageClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    // The adapter position is mapped onto an item index with ModuloUtil, using
                    // adapter.getListSize() as the divisor.
                    val realPosition = ModuloUtil.modulo(holder.adapterPosition, adapter.getListSize())
                    // The listener gets the tapped view and the mapped item index, not the raw
                    // adapter position.
                    adapter.pageClickListener.onPageClick(view, realPosition)
                }
            }
            6 -> {
                val collateral = first as Collateral2
                val adapter = second as FutureCollateralsAdapter
                // TextUtils.equals accepts null on either side, so a null asset is simply not USD
                // and goes on to the USDTR check; the match is exact and case-sensitive.
                val isUsd = TextUtils.equals(collateral.asset, "USD")
                val fragmentManager = adapter.fragmentManager
                // USD is tested first, so a USD collateral only ever shows the USD dialog; a
                // collateral that is neither USD nor USDTR shows nothing.
                if (isUsd) {
                    val content = view.context.getString(R.string.app_balance_usd_token)
                    // The fragment manager is taken from the adapter, so the adapter must hold one
                    // before any row is tapped.
                    AboutUSDDialogFragment.newInstance(content).show(fragmentManager, "AboutUSDDialogFragment")
                } else if (collateral.isUsdtR()) {
                    // The title is the localized bonus string followed by the literal suffix "
                    // (USDTR)", which is not localized.
                    val title = view.context.getString(R.string.app_card_futures_bonus) + " (USDTR)"
                    val content = view.context.getString(R.string.app_balance_usdtr_content)
                    AboutUSDTRDialogFragment.newInstance(title, content)
                        .show(fragmentManager, "AboutUSDTRDialogFragment")
                }
            }
            7 -> {
                val layout = first as InvestmentAccountInfoLayout
                val multiplication = second as String
                val dialog = SampleDialogFragment()
                dialog.title = layout.context.getString(R.string.app_double_financial)
                // The multiplication text from second is substituted into the template's
                // placeholder exactly as passed, with no number formatting here.
                dialog.content = String.format(
                    layout.context.getString(R.string.app_investment_multiplication_amount),
                    multiplication
                )
                val positiveText = layout.context.getString(R.string.app_balance_dialog_lock_know)
                dialog.confirmListener = androidx.constraintlayout.core.state.AccountFormChecks(13)
                dialog.confirmText = positiveText
                // This cast requires layout.context to be a FragmentActivity.
                dialog.show((layout.context as FragmentActivity).supportFragmentManager, "multiplication_dialog_tip")
            }
            8 -> {
                val bean = first as AnnouncementListBean
                val fragment = second as AnnouncementCenterFragment
                val slug = bean.slug
                // A null or empty slug falls back to the id; with slug "" and id "42" the URL ends
                // in "/announcement/detail/42".
                val path = if (slug.isNullOrEmpty()) bean.id else bean.slug
                // The URL is plain concatenation of web host, language code and path, with no
                // separator added between host and language code; the page opens with an empty
                // title and the flag false.
                BridgeWebViewActivity.start(
                    fragment.requireActivity(),
                    ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() +
                        "/announcement/detail/" + path,
                    "",
                    false
                )
            }
            9 -> {
                val info = first as CheckoutBankCardInfo?
                val model = second as CheckoutViewModel
                // A null card makes the tap a no-op and no request is sent.
                if (info != null) {
                    val srcId = info.id
                    val map = HashMap<String, String>()
                    map["id"] = srcId
                    // The body is a JSON object with the single key "id" set to the card's id.
                    val body = JsonRequestBody.createRequestBody(map)
                    // The service is bound to checkoutDisableCardLiveData, and the response is
                    // delivered through the view model's observer for that same live data, so
                    // screens observing it see the outcome.
                    val api = androidx.room.AppHelpers.serviceWithLoading(model.checkoutDisableCardLiveData, CheckoutApi::class.java) as CheckoutApi
                    // body!! throws a NullPointerException if createRequestBody returns null.
                    api.disableCheckoutCard(body!!).compose(RxSchedulersHelper.io_main())
                        .subscribe(model.createObserver(model.checkoutDisableCardLiveData))
                }
            }
            10 -> {
                val frg = first as BalanceListFragment
                val needQtyRef = second as Ref.ObjectRef<String>
                // element is read at tap time, so the quantity used is whatever was last stored in
                // the shared reference, not its value when the listener was built.
                AccountFundLauncher.start(frg.requireContext(), needQtyRef.element)
            }
            11 -> {
                val result = first as Boolean?
                val fragment = second as CardAddResultFragment
                // A null result ignores the tap.
                if (result != null) {
                    if (result) {
                        // true closes the whole host activity; the safe calls turn a detached
                        // fragment into a no-op.
                        fragment.activity?.finish()
                    } else {
                        // POP_BACK_STACK_INCLUSIVE removes the entry named "card_2" together with
                        // every entry above it.
                        fragment.activity?.supportFragmentManager?.popBackStack(
                            "card_2",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
            12 -> {
                val activity = first as BuyPaymentMethodActivity
                val info = second as CheckoutBankCardInfo
                // A fresh, unchecked GooglePayInfo replaces any earlier one, so choosing a card
                // deselects Google Pay before the card is stored.
                activity.inputData.paymentInfo.googlePay = GooglePayInfo(false)
                activity.inputData.paymentInfo.googlePay?.isCheck = false
                activity.inputData.paymentInfo.setCheckoutBankCardInfo(info)
                // Runs last, after both the Google Pay reset and the card have been written to
                // inputData.
                activity.finishWithResult()
            }
            13 -> {
                val activity = first as SelectCreditCardActivity
                val bean = second as CheckoutBankCardInfo
                val intent = Intent()
                // The caller reads the chosen card from the "out" extra of the RESULT_OK intent.
                intent.putExtra("out", bean)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            14 -> {
                val fragment = first as EarnAvailableAssetsFragment
                val bean = second as CashBalance
                // Choosing cash clears the third-party, bank-card and order-receiver choices so
                // only one payment source stays set; when inputData is null this block is skipped.
                fragment.inputData?.apply {
                    paymentInfo.cashBalance = bean
                    paymentInfo.thirdParty = null
                    paymentInfo.bankCardInfo = null
                    paymentInfo.orderReceiver = null
                }
                fragment.requireActivity().apply {
                    val intent = Intent()
                    // When inputData is null the "out" extra is null, yet the activity still
                    // returns RESULT_OK and finishes.
                    intent.putExtra("out", fragment.inputData?.paymentInfo)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            15 -> {
                val fragment = first as MultiAssetsResultFragment
                // data may be null, and then the default assets passed on are null.
                val data = second as EarnResultActivity.InputData?
                ActivityBuySellConvert.launch(
                    fragment.requireActivity(),
                    QuickTradeType.EARN,
                    data?.defAssets,
                    "",
                    null,
                    "0",
                )
            }
            16 -> {
                val holder = first as VBViewHolder<ItemPaymentInfoBinding>
                val value = second as PaymentInfoValue
                // The clipboard is read at tap time through the paste icon's context.
                val pasted = Utils.pasteFromClipboard(holder.binding.ivPasteInfo.context)
                // Null or empty clipboard text is ignored.
                if (!TextUtils.isEmpty(pasted)) {
                    val trimmed = pasted!!.trim()
                    // Because && binds tighter than ||, input type 1 accepts any non-empty paste,
                    // while type 2 accepts only digit groups separated by single whitespace
                    // characters, so "1234 5678" passes and "12a4" or "12  34" fail; every other
                    // type accepts nothing.
                    if (Regex("\\d+(\\s\\d+)*").matches(trimmed) && value.getInputType() == 2 || value.getInputType() == 1) {
                        holder.binding.etInfoContent.requestFocus()
                        // The untrimmed clipboard text goes into the field; the trimmed copy is
                        // used only for the pattern check.
                        holder.binding.etInfoContent.setText(pasted)
                        // A task built with the holder and the pasted text is posted on the field
                        // to run 100 ms after the text is set.
                        holder.binding.etInfoContent.postDelayed(s2.PasteCursorTask(15, holder, pasted), 100L)
                    }
                }
            }
            17 -> {
                val bean = first as RewardTaskList
                val fragment = second as RewardPointsFragment
                // Task types are matched as exact strings; any other type returns with no action.
                when (bean.taskType) {
                    "DAILY_FUTURES_TRADE", "ACCUMULATED_FUTURES_TRADE" -> {
                        val activity = fragment.requireActivity()
                        // Futures tasks open trading with a null coin name and the FUTURES
                        // exchange type, while spot tasks below open BTC/USDT.
                        val coin = CoinNameBean(null, TradingType.BUY, ExchangeType.FUTURES)
                        MainActivity.openTradeWithCoin(activity, coin)
                    }
                    "ACCUMULATED_SIGN_IN" -> {
                        val backgroundMode = BackgroundMode.background
                        // All three welfare tasks open the Flutter screen on the welfare_center
                        // route and differ only in the query; the engine is destroyed together
                        // with the activity.
                        val intent = Intent(fragment.requireContext(), MainFlutterActivity::class.java)
                            .putExtra("route", "welfare_center?taskTabIndex=1")
                            .putExtra("background_mode", backgroundMode)
                            .putExtra("destroy_engine_with_activity", true)
                        fragment.startActivity(intent)
                    }
                    "DAILY_INVITE", "ACCUMULATED_INVITE" -> {
                        val backgroundMode = BackgroundMode.background
                        // The invite tasks add isScrollBottom=1 to the same route.
                        val intent = Intent(fragment.requireContext(), MainFlutterActivity::class.java)
                            .putExtra("route", "welfare_center?isScrollBottom=1")
                            .putExtra("background_mode", backgroundMode)
                            .putExtra("destroy_engine_with_activity", true)
                        fragment.startActivity(intent)
                    }
                    "DAILY_DEPOSIT" -> CoinListActivity.start(
                        fragment.requireActivity(),
                        CoinListActivity.FromPage.FROM_DEPOSIT,
                        null
                    )
                    "KYC1", "KYC3" -> KYCActivity.start(fragment.context)
                    "DAILY_SIGN_IN" -> {
                        val backgroundMode = BackgroundMode.background
                        // Daily sign-in uses the bare route with no query.
                        val intent = Intent(fragment.requireContext(), MainFlutterActivity::class.java)
                            .putExtra("route", "welfare_center")
                            .putExtra("background_mode", backgroundMode)
                            .putExtra("destroy_engine_with_activity", true)
                        fragment.startActivity(intent)
                    }
                    "ACCUMULATED_SPOT_TRADE", "DAILY_SPOT_TRADE" -> {
                        val activity = fragment.requireActivity()
                        val coin = CoinNameBean("BTC/USDT", TradingType.BUY)
                        MainActivity.openTradeWithCoin(activity, coin)
                    }
                    else -> return
                }
            }
            18 -> {
                val activity = first as BuyCoinWithBankCardActivity
                val bean = second as ActivityListInfo.TagsBean
                // extraUrl is passed as is, with an empty title.
                BridgeWebViewActivity.start(activity, bean.extraUrl, "", false)
            }
            19 -> {
                val fContext = first as Context
                val ftem = second as DeFiProduct.YieldFarmingProducts
                // Logged-out users are sent to login; nothing here opens the product once login
                // succeeds.
                if (!UserSession.instance.isLoggedIn()) {
                    // Both branches cast the context to Activity, so a non-Activity context throws
                    // ClassCastException.
                    SsoLoginActivity.start(fContext as Activity)
                } else {
                    DeFiProductDetailActivity.start(
                        fContext as Activity,
                        ftem.yieldAsset
                    )
                }
            }
            20 -> {
                val fragment = first as ZalvaraInfoFragment
                val bean = second as ZalvaraEntity.StakingRuleListBean
                val dialog = SampleDialogFragment()
                // The single-button dialog is shown on the fragment's child fragment manager, so
                // it belongs to that fragment rather than the activity.
                dialog.singleButton = true
                // The staking asset is inserted into the localized title template.
                dialog.title = fragment.getString(R.string.app_zalvara_deposit_amount, bean.stakingAsset)
                dialog.content = fragment.getString(R.string.app_zalvara_dialog_end_deposit_amount_tip)
                val positiveText = fragment.getString(R.string.app_balance_dialog_lock_know)
                dialog.confirmListener = androidx.constraintlayout.core.state.AccountFormChecks(19)
                dialog.confirmText = positiveText
                dialog.show(fragment.childFragmentManager, "zalvara_settlement_tip_dialog")
            }
            21 -> {
                val adapter = first as PriceNotificationChildListAdapter
                val dataBean = second as PriceNotificationEntity.UserCoinPriceAlertRuleInfo
                // A rule without an id throws here. When no childClickListener is set, nothing
                // happens.
                adapter.childClickListener?.invoke(dataBean.id!!.toString())
            }
            22 -> {
                val adapter = first as FavoriteEditMarketAdapter
                val holder: RecyclerView.ViewHolder = second as ItemTouchHelperViewHolder
                // With no clickHandler set the tap does nothing; the holder's current adapter
                // position is passed on as read.
                val clickHandler = adapter.clickHandler
                if (clickHandler != null) {
                    clickHandler.startTopItem(view, holder.adapterPosition)
                }
            }
            23 -> {
                val activity = first as PlateDetailActivity
                val item = second as Plate2Item
                // The title is the zone name, a space, then the localized introduction text; the
                // description goes unchanged into the "description" extra.
                val name = item.assetZoneName + " " + activity.getString(R.string.app_kline_currency_introduction)
                val content = item.assetZoneDescription
                val `in` = Intent(activity, PlateDescriptionActivity::class.java)
                `in`.putExtra("description", content)
                `in`.putExtra("title", name)
                activity.startActivity(`in`)
            }
            24 -> {
                val fragment = first as SearchHotFragment
                val coinName = second as String
                // A "-" anywhere in the name selects futures, so "ABC-DEF" opens the futures chart
                // and "BTC/USDT" the cash chart.
                if (coinName.contains("-")) {
                    // fragment.activity may be null after detach and is passed through as is.
                    KLineNewActivity.start(
                        fragment.activity, coinName, ExchangeType.FUTURES
                    )
                } else {
                    KLineNewActivity.start(
                        fragment.activity, coinName, ExchangeType.CASH
                    )
                }
            }
            25 -> {
                val activity = first as FollowerAgreementActivity
                val viewModel = second as TraderOrderListViewModel
                // The agreement checkbox gates the request; when it is unchecked a toast is shown
                // and nothing is sent.
                if (activity.binding.cbAgree.isChecked) {
                    val liveData = viewModel.agreementLiveData
                    // agreementLiveData gets a new LoadResult before the request goes out, and the
                    // response reaches the same live data later through createObserver.
                    liveData.value = LoadResult()
                    // The request body is built from an empty map.
                    val map = HashMap<String, Any>()
                    val api = RetrofitFactory.create(RalvoVoApi::class.java)
                    val body = JsonRequestBody.createRequestBody(map)
                    api.updateFollowerRule(body).compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(liveData))
                } else {
                    ToastUtils.showStringRes(R.string.app_trade_check_agreement)
                }
            }
            26 -> {
                val adjustBalanceInputFragment = first as AdjustBalanceInputFragment
                val binding = second as FmAdjustBalanceInputLayoutBinding
                val etAmount = binding.etAmount
                if (adjustBalanceInputFragment.isAdd) {
                    // Double.MAX_VALUE stands for no limit, so without a trader id the available
                    // balance alone decides.
                    var remainingLimit = Double.MAX_VALUE
                    if (!adjustBalanceInputFragment.traderId.isNullOrEmpty()) {
                        remainingLimit =
                            BigDecimalUtils.bigDecimal(adjustBalanceInputFragment.remainingLimit)
                                .toDouble()
                    }
                    // With available "120.5", remaining limit "100" and a trader id the field gets
                    // 100.0; without a trader id it gets 120.5. Double.toString writes whole
                    // numbers with ".0".
                    etAmount.setText(
                        Math.min(
                            BigDecimalUtils.bigDecimal(adjustBalanceInputFragment.availableBalance)
                                .toDouble(), remainingLimit
                        ).toString()
                    )
                } else {
                    // When removing, the field gets maxTransferable unchanged.
                    etAmount.setText(adjustBalanceInputFragment.maxTransferable)
                }
                // Runs after setText in both branches, so it acts on the new text.
                UIUtils.selectionLast(etAmount)
            }
            27 -> {
                val fragment = first as DataAnalysisFragment
                val entry = second as PieEntry
                val entries = fragment.pieEntries
                // Slices match by label ignoring case, so the slice found can be a different
                // object from the tapped entry.
                val selectedEntry = entries.firstOrNull {
                    it.label.equals(entry.label, true)
                }
                if (selectedEntry != null) {
                    // amount!! throws if formatPercentValue returns null.
                    val amount = DecimalUtil.formatPercentValue(selectedEntry.value.toString())
                    // The center text is rebuilt from the matched slice's label and percent.
                    val centerText = fragment.buildCenterText(selectedEntry.label, amount!!)
                    fragment.binding.pieChart.centerText = centerText
                    // The highlight index comes from the tapped entry, not from selectedEntry;
                    // indexOf gives -1 when no element of pieEntries equals it.
                    val index = entries.indexOf(entry).toFloat()
                    val chart: Chart<*> = fragment.binding.pieChart
                    // Highlight the tapped slice only when the chart has data sets
                    if (chart.isEmpty) {
                        chart.highlightValue(null)
                    } else {
                        chart.highlightValue(com.github.mikephil.charting.highlight.Highlight(index))
                    }
                    // invalidate redraws the chart with the new center text and highlight.
                    fragment.binding.pieChart.invalidate()
                }
            }
            28 -> {
                val dialog = first as TraderOrderCloseBottomDialog
                val posBean = second as TraderOrderEntity
                // Builds a market, reduce-only order that closes the position held in second, for
                // that position's symbol.
                val futuresOrderBuilder = FuturesOrderBuilder(dialog.requireContext(), posBean.symbol)
                futuresOrderBuilder.lastPrice = DecimalUtil.getSafeDouble(dialog.futuresViewModel.getLastPrice())
                // The average open price is set as price even though the order type is market.
                futuresOrderBuilder.price = DecimalUtil.getSafeDouble(posBean.avgOpenPx)
                // Position size can be signed; if it parses to -3.0, abs gives an order amount of
                // 3.0.
                futuresOrderBuilder.amount = Math.abs(DecimalUtil.getSafeDouble(posBean.position))
                futuresOrderBuilder.tradingOrderType = TradingOrderType.MARKET
                futuresOrderBuilder.reduceOnly = true
                // A long position closes with a sell and mode "multil", a short one with a buy and
                // mode "multis".
                if (posBean.isLong) {
                    futuresOrderBuilder.side = "sell"
                    futuresOrderBuilder.positionMode = "multil"
                } else {
                    futuresOrderBuilder.side = "buy"
                    futuresOrderBuilder.positionMode = "multis"
                }
                // The position id ties the order to the position being closed.
                futuresOrderBuilder.positionId = posBean.positionId
                futuresOrderBuilder.isRalvoVo = true
                // The order is sent only when validate returns true; otherwise nothing is placed.
                if (futuresOrderBuilder.validate()) {
                    // The dialog stays open in this branch, unlike the Contracts branch below.
                    dialog.futuresViewModel.placeOrder(futuresOrderBuilder.buildRequestBody())
                }
            }
            else -> {
                // The same closing order as above, built from a Contracts value whose open price
                // field is avgOpenPrice.
                val dialog = first as TraderOrderCloseBottomDialog
                val contract = second as Contracts
                val futuresOrderBuilder = FuturesOrderBuilder(dialog.requireContext(), contract.symbol)
                futuresOrderBuilder.lastPrice = DecimalUtil.getSafeDouble(dialog.futuresViewModel.getLastPrice())
                futuresOrderBuilder.price = DecimalUtil.getSafeDouble(contract.avgOpenPrice)
                futuresOrderBuilder.amount = Math.abs(DecimalUtil.getSafeDouble(contract.position))
                futuresOrderBuilder.tradingOrderType = TradingOrderType.MARKET
                futuresOrderBuilder.reduceOnly = true
                if (contract.isLong) {
                    futuresOrderBuilder.side = "sell"
                    futuresOrderBuilder.positionMode = "multil"
                } else {
                    futuresOrderBuilder.side = "buy"
                    futuresOrderBuilder.positionMode = "multis"
                }
                futuresOrderBuilder.positionId = contract.positionId
                futuresOrderBuilder.isRalvoVo = true
                if (futuresOrderBuilder.validate()) {
                    dialog.futuresViewModel.placeOrder(futuresOrderBuilder.buildRequestBody())
                    // The dialog is dismissed after placing the order only when its host is
                    // MainActivity; under any other host it stays open.
                    if (dialog.requireActivity() is MainActivity) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

}
