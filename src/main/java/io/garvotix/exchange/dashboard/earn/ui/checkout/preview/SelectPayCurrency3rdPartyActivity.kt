/*
 * Shows a searchable list of bank currencies and returns the one the user taps to the caller.
 * Callers launch it through the SelectPaymentCurrency contract, which puts InputData into the
 * intent. initData reads that input and loads the list through the view model. It keeps only
 * entries whose symbols offer the requested digital currency, or USDT, and pre-checks the entry
 * matching the default currency. Searches filter a copy held in currencies, and a tap on an
 * unchecked entry is sent back in the result intent before the screen finishes.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySelectPayCurrencyBinding
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.reactivex.Observable
import app.loadstate.LoadResult
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.binding.TextViewObservables
import toast.ToastUtil as ToastHelper
import java.util.concurrent.TimeUnit

class SelectPayCurrency3rdPartyActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivitySelectPayCurrencyBinding

    private val viewModel: BuyCoinWithBankCardViewModel by lazy {
        ViewModelProvider(this)[BuyCoinWithBankCardViewModel::class.java]
    }

    private var inputData: InputData? = null

    /**
     * Set when the list loads and again on a tap, and it is the entity sent back as the result.
     */
    var selectedEntity: BankCurrencyEntity? = null
    /**
     * Holds the whole narrowed list, so clearing the search can restore it after the adapter was
     * given a filtered subset.
     */
    val currencies = ArrayList<BankCurrencyEntity>()

    lateinit var paymentCurrencyAdapter: PreviewPaymentCurrency3rdPartyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectPayCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        initView()
        initData()
    }

    private fun initView() {
        binding.backButton.setOnClickListener(this::onBackClicked)
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // Stays null if the extra is absent, and the comparisons below then compare against null
        // defaults.
        inputData = intent?.getParcelableExtra("inputData")
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        paymentCurrencyAdapter = PreviewPaymentCurrency3rdPartyAdapter()
        binding.recyclerView.adapter = paymentCurrencyAdapter
        paymentCurrencyAdapter.setOnItemClickListener { _, _, position -> onCoinSelect(position) }

        // A search runs only after typing pauses for 300 ms, and skip(1) drops the first debounced
        // value.
        val searchObs = TextViewObservables.textChanges(binding.searchEditText)
            .debounce(300, TimeUnit.MILLISECONDS).skip(1)
            .observeOn(AndroidSchedulers.mainThread())
        searchObs.subscribe { onSearch(it as CharSequence?) }

        viewModel.currencyList.observe(
            this
        ) { value ->
            // The view model's list holds the bank currencies (FiatPaymentApi.getCurrencyList).
            @Suppress("UNCHECKED_CAST")
            val it = value as LoadResult<List<BankCurrencyEntity>>
            if (it.isSuccess) {
                hideLoading()
                val currencyList = it.data
                // Matching ignores case, so a symbol listed as "eth" matches a requested "ETH",
                // and an entry with null symbols never matches.
                val hasFiat = currencyList.any { c ->
                    c.symbols?.any { s ->
                        s.digitalCurrency.equals(inputData?.defaultFiat, true)
                    } == true
                }
                // Fall back to USDT when no entry offers the requested currency
                val crypto = if (hasFiat) {
                    inputData?.defaultFiat
                } else {
                    "USDT"
                }
                // With no match for defaultFiat, only entries offering USDT remain.
                val filtered = currencyList.filter { c ->
                    c.symbols?.any { s ->
                        s.digitalCurrency.equals(crypto, true)
                    } == true
                }
                // If no remaining entry has the default fiat currency, nothing is pre-checked and
                // selectedEntity stays null.
                selectedEntity = filtered.firstOrNull { c ->
                    c.fiatCurrency.equals(inputData?.defaultCurrency, true)
                }
                selectedEntity?.isCheck = true
                // Clearing first keeps a repeated success from duplicating entries.
                currencies.clear()
                currencies.addAll(filtered)
                paymentCurrencyAdapter.setList(currencies)
            } else if (it.isError) {
                hideLoading()
                ToastHelper.showShort(it.errorMessage)
            } else if (it.isLoading) {
                showProgressbarLoading()
            }
        }

        // Loading starts after the observer is attached, so its loading, success and error states
        // drive the spinner and the toast.
        viewModel.loadCurrencyList()
    }

    @SuppressLint("CheckResult")
    private fun onSearch(input: CharSequence?) {
        // Matching is case-sensitive after trimming, so "usd" does not find fiatCurrency "USD",
        // and a blank query shows the full list again.
        val key = input.toString().trim()
        if (TextUtils.isEmpty(key)) {
            paymentCurrencyAdapter.setList(currencies)
            return
        }
        // The filter runs on the calling thread over the in-memory list, and observeOn only hands
        // the result to the main thread.
        Observable.fromIterable(currencies)
            .filter { it.fiatCurrency?.contains(key) ?: false }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    paymentCurrencyAdapter.setList(it)
                },
                {
                    it.printStackTrace()
                }
            )
    }

    private fun onCoinSelect(position: Int) {
        if (position < 0 || position >= paymentCurrencyAdapter.data.size) {
            return
        }
        val bankCurrencyEntity = paymentCurrencyAdapter.data[position]
        // Tapping the entry that is already checked does nothing and keeps the screen open, so
        // only a different entry ends it.
        if (bankCurrencyEntity == null || bankCurrencyEntity.isCheck) {
            return
        }

        selectedEntity = bankCurrencyEntity
        selectedEntity?.isCheck = true
        // The entity goes out under "checkData", the key that parseResult reads.
        setResult(RESULT_OK, Intent().putExtra("checkData", selectedEntity))
        finish()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") v: View?) {
        finish()
    }

    /**
     * Launch contract for this screen, which sends the input under "inputData", the key initData
     * reads.
     */
    class SelectPaymentCurrency : ActivityResultContract<InputData, BankCurrencyEntity?>() {
        override fun createIntent(context: Context, input: InputData): Intent {
            return Intent(context, SelectPayCurrency3rdPartyActivity::class.java).putExtra(
                "inputData",
                input
            )
        }

        /**
         * A cancel, any code other than RESULT_OK, or a missing extra gives null, which
         * CheckoutResultCallback ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): BankCurrencyEntity? {
            val currency = intent?.getParcelableExtra<BankCurrencyEntity>("checkData")
            return if (resultCode == Activity.RESULT_OK && currency != null) {
                currency
            } else {
                null
            }
        }
    }

    data class InputData(
        val defaultCurrency: String,
        val defaultFiat: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * PayCurrencyInputDataCreator has to read the two strings back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(defaultCurrency)
            dest.writeString(defaultFiat)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputData> = PayCurrencyInputDataCreator()
        }
    }
}
