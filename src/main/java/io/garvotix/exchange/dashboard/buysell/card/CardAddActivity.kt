package io.garvotix.exchange.dashboard.buysell.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.fund.AddFundFragment
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel

/**
 * Adds a bank card in two steps (card details, then billing address) and shows the outcome. A
 * card that was added comes back as the result (CardAddResultContract).
 */
class CardAddActivity : BaseActivity() {

    lateinit var checkoutViewModel: CheckoutViewModel

    /** The card added, once the server accepted it. */
    var addedCard: CheckoutCardInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)

        checkoutViewModel.checkoutAddCardLiveData.observe(this) { result ->
            val state = result as LoadResult<*>? ?: return@observe
            updateLoading(state, false)
            if (state.isSuccess) {
                // The add-card request's observer keeps the whole answer; the card is its data.
                val card = (state.data as BaseHttpResult<*>?)?.data as CheckoutCardInfo?
                addedCard = card
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_OUTPUT, card))
                showResult(true, null)
            } else if (state.isError) {
                showResult(false, state.errorMessage)
            }
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CardAddStepOneFragment(), "CardAddStepOneFragment")
                .commit()
        }
    }

    /**
     * The outcome takes the form's place; going back from a failure (popping "card_2") brings the
     * card details again.
     */
    private fun showResult(success: Boolean, reason: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CardAddResultFragment.newInstance(success, reason), "CardAddResultFragment")
            .addToBackStack("card_result")
            .commitAllowingStateLoss()
    }

    /** Takes the checkout restrictions; gives the card added, or null when none was. */
    class CardAddResultContract : ActivityResultContract<CheckoutRestrictedInfo?, CheckoutCardInfo?>() {
        override fun createIntent(context: Context, input: CheckoutRestrictedInfo?): Intent =
            Intent(context, CardAddActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): CheckoutCardInfo? =
            if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra(KEY_OUTPUT) as CheckoutCardInfo? else null
    }

    companion object {
        const val KEY_INPUT = "restrictedInfo"
        const val KEY_OUTPUT = "card"

        /** Opens the screen for the fund page, whose launcher receives the card. */
        @JvmStatic
        fun startAddCard(fragment: AddFundFragment) {
            fragment.cardAddLauncher.launch(null)
        }
    }
}
