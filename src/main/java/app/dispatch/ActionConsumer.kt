/*
 * Routes values from RxJava streams to screens and view models by a fixed action number. Each
 * ActionConsumer pairs one target object with one number, and accept casts both the target and the
 * incoming value to the types that number expects. Most branches only update a view, set or post a
 * LiveData, or close a screen. A few do more: validating card fields before opening the second
 * card step, ranking mining balances by USDT value, or updating and persisting the HTTP and socket
 * hosts. A target or value of the wrong type for its number fails with a ClassCastException, and
 * any number not listed falls to the last branch.
 */
package app.dispatch

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.jiguang.privates.push.api.JPushPrivatesApi

import com.ascendex.exchange.R
import com.checkout.android_sdk.Utils.CardUtils
import com.tencent.mmkv.MMKV

import app.http.RetrofitFactory
import app.api.AccountApi
import app.datetime.JsonRequestBody
import app.messages.AppServices
import app.core.MultiTypeHandler
import app.websocket.WsHostConfig
import app.websocket.WsEventDispatcher
import app.websocket.HostConfigObserver
import app.balance.dalnoza.DalnoZaCallback
import app.asset.NewCoinAssetPair
import app.auth.session.UserSession
import app.loadstate.LoadResult
import app.password.PasswordStrengthUtil
import toast.ToastUtils

import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.balance.ui.farming.entity.MiningBalance
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.configcache.AssetCache
import io.garvotix.exchange.core.configcache.RateCache
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepOneFragment
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepTwoFragment
import io.garvotix.exchange.home.entity.ConversionAsset
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.functions.Consumer

import java.util.Locale

/**
 * 按 action 编号分发的 Rx Consumer：每个编号对应一个界面或 ViewModel 的回调，target 为其所属对象。
 */
class ActionConsumer(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : Consumer<Any?> {

    /**
     * Runs on whatever thread the stream delivers on. Branches 1 and 27 assign LiveData.value and
     * so must run on the main thread, while the branches that use postValue may run on any thread.
     */
    override fun accept(value: Any?) {
        when (action) {
            1 -> {
                val activity = target as io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity
                // The invite code is the text of the two inputs joined in order and upper-cased
                // with the device locale, e.g. "ab" and "12c" become "AB12C".
                val code = activity.firstCodeInput.text.toString() + activity.secondCodeInput.text.toString()
                val viewModel = activity.inviteViewModel
                val inviteCode = code.uppercase(Locale.getDefault())
                // Nothing is sent when no user is logged in, and the emitted value itself is never
                // read in this branch.
                if (UserSession.instance.isLoggedIn()) {
                    val liveData = viewModel.inviteCodeLiveData
                    // A new empty LoadResult is put on the live data before the request, and the
                    // observer built from that same live data then receives the server response.
                    liveData.value = LoadResult<Any>()
                    val map = HashMap<String, Any>()
                    map["inviteCode"] = inviteCode
                    // The request body is a JSON object with the single key inviteCode.
                    RetrofitFactory.create(AccountApi::class.java).updateInviteCode(JsonRequestBody.fromMap(map))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(liveData))
                }
            }
            0 -> {
                val activity = target as io.garvotix.exchange.account.ui.countr.SearchCountryActivity
                // Each delivered Country is appended with no duplicate check, so a country sent
                // twice appears twice.
                activity.countries.add(value as Country)
            }
            2 -> {
                val activity = target as io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity
                activity.binding.hostText.text = value as String
            }
            3 -> {
                val activity = target as io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity
                // The button is enabled only for text of 4 to 20 characters inclusive: 3
                // characters or a null value disable it, and exactly 20 enables it.
                activity.binding.confirmButton.isEnabled = value?.let { (it as CharSequence).length in 4..20 } ?: false
            }
            4 -> {
                val fragment = target as io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
                // The array holds the old, new and repeated password at indices 0, 1 and 2, so it
                // must have at least three entries.
                val list = value as Array<String>
                val oldPassword = list[0]
                val newPassword = list[1]
                val repeatPassword = list[2]
                // Checks run in order: an empty repeat field or a weak new password disables the
                // button, then a mismatch between new and repeat shows an error, then a new
                // password equal to the old one shows an error.
                if (!android.text.TextUtils.isEmpty(repeatPassword) && PasswordStrengthUtil.isStrongPassword(newPassword)) {
                    if (!android.text.TextUtils.equals(newPassword, repeatPassword)) {
                        fragment.binding.passwordHint.showError(fragment.getString(R.string.app_login_password_no_same))
                        fragment.binding.confirmButton.isEnabled = false
                    } else if (android.text.TextUtils.equals(oldPassword, newPassword)) {
                        fragment.binding.passwordHint.showError(fragment.getString(R.string.app_login_password_no_same_old))
                        fragment.binding.confirmButton.isEnabled = false
                    } else {
                        fragment.binding.passwordHint.refreshHelpText()
                        // This is the only path that can enable the button, and only when the old
                        // password is not empty; e.g. an empty old password with a matching strong
                        // new one leaves it disabled.
                        fragment.binding.confirmButton.isEnabled = oldPassword.length > 0
                    }
                } else {
                    fragment.binding.confirmButton.isEnabled = false
                    fragment.binding.passwordHint.refreshHelpText()
                }
            }
            5 -> {
                val fragment = target as io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep2VerifyDialogFragment
                fragment.binding.confirmButton.isEnabled = value as Boolean
            }
            6 -> {
                val fragment = target as io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment
                fragment.binding.confirmButton.isEnabled = value as Boolean
            }
            7 -> {
                val activity = target as io.garvotix.exchange.balance.ui.TransferBtmxpActivity
                // The emitted value is ignored, and the trade screen always opens on the fixed
                // ASDP/USDT pair as a cash buy.
                io.garvotix.exchange.main.MainNavigator.openTradeWithCoin(
                    activity,
                    io.garvotix.exchange.balance.entity.CoinNameBean("ASDP/USDT", io.garvotix.exchange.trading.entitytype.TradingType.BUY, io.garvotix.exchange.trading.entitytype.ExchangeType.CASH)
                )
            }
            8 -> {
                val viewModel = target as io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
                val balances = value as List<MiningBalance?>?
                if (balances != null && balances.isNotEmpty()) {
                    // Tracks the largest value seen; starting at 0.0 means only positive values
                    // can win, and if none is positive the initial asset string is posted
                    // unchanged.
                    var bestHoldings = 0.0
                    var bestAsset = ""
                    for (balance in balances) {
                        if (balance != null && !android.text.TextUtils.isEmpty(balance.total) && !android.text.TextUtils.isEmpty(balance.priceInUsdt)) {
                            // The score is total times USDT price, multiplied as a BigDecimal and
                            // then turned into a double.
                            var holdingsValueUsd = DecimalUtil.mulForBigDecimal(balance.total, balance.priceInUsdt).toDouble()
                            // A zero product falls back to the raw total, so an asset priced at
                            // zero is ranked by its amount. E.g. total "2" at price "0" scores 2.0
                            // and loses to total "1" at price "3", which scores 3.0.
                            if (holdingsValueUsd == 0.0) {
                                holdingsValueUsd = DecimalUtil.getSafeDouble(balance.total)
                            }
                            // The comparison is strictly greater, so on a tie the earlier entry
                            // keeps its place.
                            if (holdingsValueUsd > bestHoldings) {
                                bestHoldings = holdingsValueUsd
                                bestAsset = balance.asset
                            }
                        }
                    }
                    // Posted only for a non-null, non-empty list; a null or empty list posts
                    // nothing.
                    viewModel.transferResult.postValue(bestAsset)
                }
            }
            9 -> {
                val activity = target as io.garvotix.exchange.balance.ui.farming.ElectricityPaymentSuccessActivity
                // The value is ignored here and in the other finish branches; the event only
                // closes the screen.
                activity.finish()
            }
            10 -> {
                val activity = target as io.garvotix.exchange.balance.ui.future.FuturePaperActivity
                activity.finish()
            }
            11 -> {
                val callback = target as DalnoZaCallback
                val rateEntity = value as RateEntity
                // The rate is wrapped in a LoadResult and posted to the model held by the
                // callback.
                callback.model.rateData.postValue(LoadResult(rateEntity))
            }
            12 -> {
                val activity = target as io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity
                activity.finish()
            }
            13 -> {
                val activity = target as io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity
                activity.finish()
            }
            14 -> {
                val fragment = target as io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment
                TransactionHistoryActivity.start(fragment.requireActivity(), "", "")
            }
            15 -> {
                val activity = target as io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
                Utils.hideKeyBoard(activity)
                activity.finish()
            }
            16 -> {
                val observer = target as HostConfigObserver
                val hosts = value as Array<String>
                val services = observer.repository
                // The new host is the stored config host updated with the delivered host array
                // through updateHttpUse, and the same database object then serves as the store.
                val host = (services.database as MultiTypeHandler).getConfigHost().updateHttpUse(hosts)
                val store = services.database as MultiTypeHandler
                store.secondary = host
                (store.primary as MMKV).encode("config_host_2", host)
                (services.hostState as WsHostConfig).config = host
                // The steps run in a fixed order. The host is computed, kept in memory, persisted
                // under "config_host_2" and given to the socket config before the hosts are raced
                // again. The flag is set afterwards, so the race runs only on the first delivery and
                // later deliveries just refresh the host.
                if (!(services.bridge as Boolean)) {
                    services.selectAvailableHost()
                }
                services.bridge = true
            }
            17 -> {
                val dispatcher = target as WsEventDispatcher
                // Only the first endpoint is used, so an empty array throws. Every "https" in it
                // is replaced by "wss", so a value starting with https becomes one starting with
                // wss.
                val endpoints = value as Array<String>
                ((dispatcher.target as AppServices).hostState as WsHostConfig).setWsHost(endpoints[0].replace("https", "wss"))
            }
            18 -> {
                val textView = target as TextView
                // A null value clears the text, and invalidate then requests a redraw.
                textView.text = value as String?
                textView.invalidate()
            }
            19 -> {
                val fragment = target as io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
                fragment.binding.okButton.isEnabled = value as Boolean
            }
            20 -> {
                val fragment = target as io.garvotix.exchange.base.ui.verify.AuthVerifyInstructionFragment
                fragment.binding.okButton.isEnabled = value as Boolean
            }
            21 -> {
                // This branch and the next ignore the value and refresh the cache held as the
                // listener's target.
                val listener = target as app.callback.SwitchCallback
                (listener.target as AssetCache).refresh()
            }
            22 -> {
                val listener = target as app.callback.SwitchCallback
                (listener.target as RateCache).refresh()
            }
            23 -> {
                // Uses the application instance rather than target, so this branch does not depend
                // on which target is set; the value is also ignored.
                val application = BMApplication.getInstance()
                // Three tags are sent: a fixed version string, a fixed channel string and a
                // language code.
                val tags = arrayOfNulls<String>(3)
                tags[0] = "3.6.0"
                tags[1] = "GooglePlay"
                // Simplified Chinese maps to zh_cn, Traditional Chinese to zh_tw, and every other
                // language to en_us.
                if (LanguageUtil.isSimplifiedChinese()) {
                    tags[2] = "zh_cn"
                } else if (LanguageUtil.isTraditionalChinese()) {
                    tags[2] = "zh_tw"
                } else {
                    tags[2] = "en_us"
                }
                JPushPrivatesApi.addTag(application, 1020, *tags)
                val session = UserSession.instance
                // A logged-in user is set as the alias by UID; otherwise the alias is cleared.
                if (session.isLoggedIn()) {
                    JPushPrivatesApi.setAlias(BMApplication.getInstance(), 1030, session.getUser().getUID())
                } else {
                    JPushPrivatesApi.clearAlias(BMApplication.getInstance(), 1030)
                }
            }
            24 -> {
                val fragment = target as CardAddStepOneFragment
                val cardNumber = fragment.binding.etCardNum.text?.trim().toString()
                // Validation stops at the first failure and shows a toast. The order is card
                // number, then CVV checked against the card type derived from the number, then
                // expiry date.
                if (!CardUtils.isValidCard(cardNumber)) {
                    ToastUtils.showShort(fragment.getString(R.string.app_checkout_card_valid))
                } else {
                    val cvv = fragment.binding.etSecurityCode.text?.trim().toString()
                    if (!CardUtils.isValidCvv(cvv, CardUtils.getType(cardNumber))) {
                        ToastUtils.showShort(fragment.getString(R.string.app_checkout_cvv_valid))
                    } else {
                        val month = fragment.month
                        // A month or year of 0 counts as not chosen and fails before the date
                        // check runs.
                        if (month != 0 && fragment.year != 0 &&
                            CardUtils.isValidDate(month.toString(), fragment.year.toString())
                        ) {
                            val activity = fragment.requireActivity() as CardAddActivity
                            val firstName = fragment.binding.etFirstName.text?.trim()
                            val lastName = fragment.binding.etLastName.text?.trim()
                            // The name is the trimmed first name and trimmed last name joined by
                            // one space.
                            val name = "$firstName $lastName"
                            val expiryMonth = fragment.month.toString()
                            val expiryYear = fragment.year.toString()
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            val stepTwo: Fragment = CardAddStepTwoFragment()
                            val bundle = Bundle()
                            // The step two fragment is given the card details as string arguments
                            // under these keys.
                            bundle.putString("name", name)
                            bundle.putString("card_num", cardNumber)
                            bundle.putString("card_cvv", cvv)
                            bundle.putString("expiry_month", expiryMonth)
                            bundle.putString("expiry_year", expiryYear)
                            stepTwo.arguments = bundle
                            // add keeps step one underneath step two, and the card_2 back stack
                            // entry lets Back return to step one.
                            transaction.add(com.ixrerex.core.R.id.container, stepTwo, "CardAddStepTwoFragment")
                                .addToBackStack("card_2").commit()
                        } else {
                            ToastUtils.showShort(fragment.getString(R.string.app_checkout_date_valid))
                        }
                    }
                }
            }
            25 -> {
                val fragment = target as io.garvotix.exchange.home.ui.bank.dialog.CurrencyListBottomDialogFragment
                // The value is ignored here and in the next branch; the event only dismisses the
                // dialog.
                fragment.dismiss()
            }
            26 -> {
                val fragment = target as io.garvotix.exchange.home.ui.bank.dialog.PaymentMethodListBottomDialogFragment
                fragment.dismiss()
            }
            27 -> {
                val viewModel = target as io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
                // A null list leaves the live data unchanged.
                val currencies = value as List<CheckoutCurrencyList>?
                if (currencies != null) {
                    val symbols = ArrayList<String?>()
                    for (item in currencies) {
                        // Items with null symbols contribute nothing; the digitalCurrency of every
                        // symbol is collected, nulls included.
                        item.symbols?.forEach { symbol ->
                            symbols.add(symbol.digitalCurrency)
                        }
                    }
                    // distinct keeps the order of first occurrence, e.g. BTC, ETH, BTC gives BTC,
                    // ETH.
                    viewModel.checkoutStateLiveData.value = symbols.distinct().toList()
                }
            }
            28 -> {
                val viewModel = target as io.garvotix.exchange.home.ui.conversion.ConversionViewModel
                val assets = value as List<ConversionAsset>
                // found counts every match, and the loop stops after the second match. With one
                // USDT and one BTC entry, each is posted once and any later entries are never
                // read.
                var found = 0
                for (asset in assets) {
                    if (android.text.TextUtils.equals(asset.asset, "USDT")) {
                        viewModel.usdtAsset.postValue(asset)
                        found++
                    }
                    if (android.text.TextUtils.equals(asset.asset, "BTC")) {
                        viewModel.btcAsset.postValue(asset)
                        found++
                    }
                    if (found >= 2) break
                }
            }
            else -> {
                // Every action number without its own branch ends here, so the target must be a
                // DeFiProductViewModel and the value a NewCoinAssetPair.
                val viewModel = target as io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel
                viewModel.holdingData.postValue(LoadResult(value as NewCoinAssetPair))
            }
        }
    }
}
