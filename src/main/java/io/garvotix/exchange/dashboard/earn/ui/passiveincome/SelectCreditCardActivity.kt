package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import app.callback2.DelegatingCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.ActivitySelectCreditCardBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo

/**
 * Lists the user's saved bank cards; the tapped card goes back to the caller under "out"
 * (SelectCreditCardContract). A card added from here is returned at once.
 */
class SelectCreditCardActivity : BaseActivity() {

    lateinit var binding: ActivitySelectCreditCardBinding
    lateinit var viewModel: BuySellConvertViewModel

    /** Opens the card form; the added card arrives through DelegatingCallback kind 18. */
    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(AddCardContract(), DelegatingCallback(this, 18))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[BuySellConvertViewModel::class.java]

        binding.tvAddCard.setOnClickListener(SelectCreditCardClickListener(this, 0))
        binding.ivBack.setOnClickListener(SelectCreditCardClickListener(this, 1))

        viewModel.bankCardListLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                val cards = result.data.orEmpty()
                binding.layoutCards.removeAllViews()
                cards.forEach { addCardRow(it) }
                binding.tvEmpty.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.loadBankCardList()
    }

    private fun addCardRow(card: CheckoutBankCardInfo) {
        val row = layoutInflater.inflate(R.layout.item_earn_payment_method_layout, binding.layoutCards, false)
        row.findViewById<ImageView>(R.id.iv_bank_logo)?.setImageResource(
            if (card.isVisa()) R.mipmap.ic_qew_visa else R.mipmap.ic_qew_master
        )
        row.findViewById<TextView>(R.id.tv_bank_name)?.text = if (card.isVisa()) "Visa" else "MasterCard"
        row.findViewById<TextView>(R.id.tv_bank_code)?.text = "•••• ${card.last4}"
        row.setOnClickListener { selectCard(card, true) }
        binding.layoutCards.addView(row)
    }

    /**
     * Marks the card as chosen; with returnNow it goes back to the caller, which closes this
     * screen.
     */
    fun selectCard(card: CheckoutBankCardInfo, returnNow: Boolean) {
        card.isCheck = true
        if (returnNow) {
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_OUTPUT, card))
            finish()
        }
    }

    /** The card form, started without restrictions; its result is the added CheckoutCardInfo. */
    class AddCardContract : ActivityResultContract<String, Any?>() {
        private val cardForm = CardAddActivity.CardAddResultContract()

        override fun createIntent(context: Context, input: String): Intent = cardForm.createIntent(context, null)

        override fun parseResult(resultCode: Int, intent: Intent?): Any? = cardForm.parseResult(resultCode, intent)
    }

    /** Opens this picker; the result is the chosen card, or null when nothing was picked. */
    class SelectCreditCardContract : ActivityResultContract<String, CheckoutBankCardInfo?>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SelectCreditCardActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): CheckoutBankCardInfo? =
            if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra(KEY_OUTPUT) as CheckoutBankCardInfo? else null
    }

    companion object {
        /** The extra the chosen card travels under. */
        const val KEY_OUTPUT = "out"
    }
}
