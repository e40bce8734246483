/*
 * Lets the user add funds in USD with a saved card: it lists the cards, checks a typed amount,
 * then requests a buy quote and confirms a payment against it. Each text change runs isAmountValid
 * to enable the confirm button. Confirm asks the activity-scoped BuySellConvertViewModel for a
 * quote. The quote observer stores receivingQty in payingQty and calls confirmPayment. The payment
 * observer sends the outcome to the host's result screen or to a 3-D Secure web page. The card
 * list and the amount limits come from the fragment-scoped AddFundViewModel.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import io.garvotix.exchange.home.ui.checkout.fragment.CheckoutOrderRecordsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.CheckoutLauncher
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.databinding.FragmentAddFundBinding
import io.garvotix.exchange.home.ui.checkout.CheckoutWebViewActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutPaymentsInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.input.FundEditListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loadstate.LoadResult
import app.rx.binding.TextViewObservables
import toast.ToastUtils

class AddFundFragment : BaseFragment(), FundEditListener {
    lateinit var binding: FragmentAddFundBinding
    var selectedPaymentId = ""
    lateinit var paymentMethodAdapter: FundPaymentMethodAdapter
    lateinit var amount: String
    lateinit var payingQty: String
    lateinit var buySellConvertModel: BuySellConvertViewModel
    private lateinit var addFundViewModel: AddFundViewModel

    /**
     * True only when a payment method is selected and the parsed amount lies inclusively between
     * the quote's min and max, or between 30 and 20000 if the quote is null. With the default
     * limits, "50" passes while "25" and "20000.01" fail, and every amount fails while
     * selectedPaymentId is empty.
     */
    fun isAmountValid(strAmount: String): Boolean {
        val amount = DecimalUtil.getSafeDouble(strAmount)
        // The first .value forces the lazy, which creates the LiveData with its default limits;
        // the second reads the current PriceQuote.
        val quote = addFundViewModel.liveDataCheckOutSize.value.value
        return if (quote != null) {
            val quote = addFundViewModel.liveDataCheckOutSize.value.value!!
            amount <= quote.max && quote.min <= amount && selectedPaymentId.isNotEmpty()
        } else {
            30.0 <= amount && amount <= 20000.0 && selectedPaymentId.isNotEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentAddFundBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        paymentMethodAdapter = FundPaymentMethodAdapter()
        binding.recyclerView.adapter = paymentMethodAdapter
        paymentMethodAdapter.setOnItemClickListener(AddCardResultHandler(this))
        binding.includeFund.tvDeposiExternalWallet.setOnClickListener {
            context ?: return@setOnClickListener
            CardAddActivity.startAddCard(this@AddFundFragment)
        }
        // The card payments made so far, of every asset, on this screen's back stack.
        view.findViewById<View>(R.id.tv_checkout_records).setOnClickListener {
            getBaseActivity()?.startFragment(CheckoutOrderRecordsFragment().apply {
                arguments = Bundle().apply { putString("asset", "") }
            })
        }

        val textChangeObservable: Observable<Any> = TextViewObservables.textChanges(binding.etAmount)
        // Runs on every text change, so the button follows validity as the user types, and amount
        // always holds the trimmed text that the confirm click later sends.
        textChangeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe {
            amount = binding.etAmount.text.toString().trim()
            binding.btnConfirm.isEnabled = isAmountValid(amount)
        }
        binding.etAmount.setOnCommitTextListener(this)
        binding.etAmount.requestFocus()
        Utils.showKeyBoard(binding.etAmount)
        binding.btnConfirm.setOnClickListener {
            // Only starts the request; the quote arrives through checkoutQuoteInfoLiveData,
            // observed below.
            buySellConvertModel.getCheckoutQuoteInfo("USD", "USD", amount, selectedPaymentId, ConvertType.QuoteBuy)
        }
        // Scoped to the activity, so every fragment that asks the activity's provider gets this
        // same instance; the click listener above reads it only when clicked, after this
        // assignment.
        buySellConvertModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
        addFundViewModel = ViewModelProvider(this@AddFundFragment).get(AddFundViewModel::class.java)

        buySellConvertModel.checkoutQuoteInfoLiveData
            .observe(viewLifecycleOwner, Observer<LoadResult<CheckoutQuoteInfo>> { result ->
                this.updateLoading(result)
                if (result.isSuccess) {
                    val checkoutQuoteInfo: CheckoutQuoteInfo? = result.data as CheckoutQuoteInfo?
                    if (checkoutQuoteInfo?.quoteId?.isNotBlank() == true) {
                        checkoutQuoteInfo?.run {
                            // Stored before confirming because the payment observer reports this
                            // quantity on success.
                            this@AddFundFragment.payingQty = receivingQty
                            buySellConvertModel.confirmPayment(selectedPaymentId, quoteId)
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.fund_error_quote_id_null))
                    }
                } else if (result.isError) {
                    ToastUtils.showShort(result.errorMessage)
                }
            })
        // Reading .value creates the lazy payment-result LiveData if needed; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        val checkoutConfirmPaymentLiveData = buySellConvertModel.checkoutConfirmPaymentsLazy.value
        checkoutConfirmPaymentLiveData.observe(viewLifecycleOwner, Observer<LoadResult<Any>> { result ->
            this.updateLoading(result)
            if (result.isSuccess) {
                val checkoutPaymentsInfo: CheckoutPaymentsInfo? = result.data as CheckoutPaymentsInfo?
                checkoutPaymentsInfo?.run {
                    val responseCode = response_code?.toInt()
                    // This check runs before the statusCode branches, so a code such as 20001
                    // shows the result screen with an empty quantity even when statusCode is 201.
                    if (responseCode != null && responseCode >= 20000) {
                        if (hostActivity is AccountFundActivity) {
                            (hostActivity as AccountFundActivity).showAddFundResult("")
                        }
                    } else if (statusCode == 201) { // 支付成功
                        if (hostActivity is AccountFundActivity) {
                            (hostActivity as AccountFundActivity).showAddFundResult(payingQty)
                        }
                    } else if (statusCode == 202) {//链接外部链接进行支付
                        val href = _links.redirect.href
                        // The listener is set before the launch so the 3-D Secure outcome from the
                        // web page can reach this fragment.
                        CheckoutWebViewActivity.set3DSecureListener(m3DSecureListener)
                        CheckoutLauncher.launch(requireActivity(), href)
                    } else {
                        // Any other status also ends on the result screen with an empty quantity.
                        if (hostActivity is AccountFundActivity) {
                            (hostActivity as AccountFundActivity).showAddFundResult("")
                        }
                    }
                }
            } else if (result.isError) {
                ToastUtils.showShort(result.errorMessage)
            }
        })

        addFundViewModel.checkoutQuoteData.observe(
            viewLifecycleOwner, Observer<LoadResult<*>> {
                updateLoading(it, false)

                if (it.isSuccess) {
                    // Unchecked cast; a null list leaves the adapter and the add-card label
                    // unchanged.
                    val cards = it.data as List<CheckoutBankCardInfo>?
                    if (cards != null) {
                        binding.includeFund.tvAddCreditCard.text = getString(R.string.bsc_payment_method_credit_card_or_debit)
                        binding.includeFund.tvAddCreditCard.setOnClickListener { // 添加信用卡
                            CardAddActivity.startAddCard(this@AddFundFragment)
                        }
                        paymentMethodAdapter.setList(cards)
                    }
                } else if (it.isError) {
                    // If the cards fail to load, both the checkout section and the add-card entry
                    // are hidden.
                    UIUtils.makeGone(binding.layoutCheckout)
                    UIUtils.makeGone(binding.includeFund.tvAddCreditCard)
                }
            }
        )
        // Called last, so every observer above is attached before the cards start loading.
        addFundViewModel.loadBankCards()
    }

    /**
     * Registered as a property initializer, at construction, because AndroidX requires
     * activity-result registration before the fragment reaches STARTED.
     */
    val cardAddLauncher = registerForActivityResult(CardAddActivity.CardAddResultContract(), AddCardResultHandler(this))
    private val m3DSecureListener: ThreeDsResultListener = ThreeDsResultListener(this)

    companion object {
    }
}
