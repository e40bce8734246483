/*
 * Lets the user pick a payment fiat currency and returns that pick to the caller as an activity
 * result. A caller starts it through SelectPaymentCurrency with an InputData. onCreate then reads
 * that input and asks BuySellConvertViewModel for the currency list. It keeps the entries that
 * match defaultFiat in filteredCurrencies and pre-marks the entry matching defaultCurrency. A
 * search box narrows the shown rows by name prefix. Tapping a row marks it, returns it under
 * "checkData" with RESULT_OK and closes the screen, while the back button closes it with no
 * result, so the contract gives null.
 */
package io.garvotix.exchange.dashboard.buysell.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.ActivitySelectPayCurrencyBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.binding.TextViewObservables
import java.io.Serializable
import java.util.concurrent.TimeUnit

class SelectPayCurrencyActivity : BaseActivity() {

    companion object {

        const val defaultResultCode = 0
    }

    /**
     * Typed launch contract that sends the InputData under the "inputData" extra read in onCreate
     * and turns the reply into the chosen currency.
     */
    class SelectPaymentCurrency : ActivityResultContract<InputData, CheckoutCurrencyList?>() {
        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, SelectPayCurrencyActivity::class.java).apply {
                putExtra("inputData", input)
            }

        /**
         * Gives the currency only when resultCode is RESULT_OK and a "checkData" extra is present.
         * A cancel, such as the back button finishing without setResult, gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CheckoutCurrencyList? {
            val checkData = intent?.getSerializableExtra("checkData")
            return when {
                resultCode == Activity.RESULT_OK && checkData != null ->
                    checkData as CheckoutCurrencyList
                else -> null
            }
        }
    }

    private lateinit var binding: ActivitySelectPayCurrencyBinding
    private var inputData: InputData? = null
    /**
     * Row currently marked. The list observer sets the default here, and the click listener moves
     * the mark from it to the tapped row.
     */
    var selectedCurrency: CheckoutCurrencyList? = null
    lateinit var paymentCurrencyAdapter: PreviewPaymentCurrencyAdapter
    /**
     * Full matching list from the loaded currencies. The search filter always starts from it, so
     * clearing the query brings back every row.
     */
    val filteredCurrencies: ArrayList<CheckoutCurrencyList> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPayCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.backButton.setOnClickListener { finish() }
        // The activity must be started with an "inputData" extra, as createIntent supplies;
        // without it the cast to the non-null InputData throws.
        inputData = intent?.getSerializableExtra("inputData") as InputData
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        paymentCurrencyAdapter = PreviewPaymentCurrencyAdapter()
        binding.recyclerView.adapter = paymentCurrencyAdapter

        paymentCurrencyAdapter.setOnItemClickListener { adapter, _, position ->
            // The previous pick is unmarked first, so one row at most shows as selected.
            selectedCurrency?.isCheck = false
            selectedCurrency =
                paymentCurrencyAdapter.getItem(position)

            selectedCurrency?.isCheck = true
            // Redraws every row because both the old and the new isCheck flags changed.
            adapter.notifyDataSetChanged()
            // The pick goes back under "checkData", the key SelectPaymentCurrency reads.
            setResult(Activity.RESULT_OK, Intent().putExtra("checkData", selectedCurrency as Serializable))
            finish()
        }

        val viewModel: BuySellConvertViewModel =
            ViewModelProvider(this).get<BuySellConvertViewModel>(BuySellConvertViewModel::class.java)
        // Registered before loadCurrencyList is called below. Because the observer is tied to this
        // activity's lifecycle, results are delivered once it is started.
        viewModel.currencyListLazy.value.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess) {
                it.data?.let { currencies ->
                    currencies.forEach { item ->
                        if (item.symbols!!.any { symbol -> symbol.digitalCurrency.equals(inputData?.defaultFiat, true) }) {
                            filteredCurrencies.add(item)
                        }
                    }
                    // Pre-selects the row whose fiatCurrency equals defaultCurrency, ignoring
                    // case. When no row matches, selectedCurrency stays null and no row is marked.
                    selectedCurrency = filteredCurrencies.find {
                        it.fiatCurrency.equals(inputData?.defaultCurrency, true)
                    }
                    selectedCurrency?.isCheck = true

                    // The adapter shows filteredCurrencies, so the click listener's
                    // getItem(position) returns these same objects and its isCheck changes show on
                    // screen.
                    paymentCurrencyAdapter.setList(filteredCurrencies)
                }
            }
        }
        viewModel.loadCurrencyList()
        //监听输入
        TextViewObservables.textChanges(binding.searchEditText)
            .debounce(300, TimeUnit.MILLISECONDS)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // skip(1) drops the first text emission, and debounce waits for 300 ms without
                // typing. The match is a case-sensitive prefix on fiatCurrency and an empty query
                // shows the full list. For example, "EU" keeps "EUR" but "eu" keeps nothing.
                // isCheck lives on the shared items, so a mark survives filtering.
                paymentCurrencyAdapter.setList(filteredCurrencies.filter { item ->
                    it.toString().isEmpty() || item.fiatCurrency.startsWith(it.toString())
                })
            }
    }

    data class InputData(
        val defaultCurrency: String,
        val defaultFiat: String,
    ) : Serializable
}
