package io.garvotix.exchange.dashboard.buysell.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityBscChooseCashBalanceBinding

/**
 * Hosts BalanceListFragment, built from the "input" extra, as the pay-with-balance list of a buy.
 * The fragment sets the balance picked as this screen's result under "out".
 */
class BalanceSelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBscChooseCashBalanceBinding.bind(
            layoutInflater.inflate(R.layout.activity_bsc_choose_cash_balance, null, false)
        )
        setContentView(binding.root)
        binding.xToolbar.onclick = View.OnClickListener { finish() }
        binding.xToolbar.binding.tvTitle.text = getString(R.string.bs2_pay_with_balance)

        val input = intent?.getParcelableExtra<BalanceListFragment.Companion.InData>("input")
        if (input != null && savedInstanceState == null) {
            val fragment = BalanceListFragment()
            fragment.arguments = Bundle().apply { putParcelable("data_", input) }
            supportFragmentManager.beginTransaction().replace(R.id.fm_content, fragment).commit()
        }
    }

    /** Opens the list; the result is the balance picked with what it pays, null when left without one. */
    internal class SelectBalanceContracts :
        ActivityResultContract<BalanceListFragment.Companion.InData, SelectedSellAssetContracts.PaymentInfo?>() {

        override fun createIntent(context: Context, input: BalanceListFragment.Companion.InData): Intent =
            Intent(context, BalanceSelectActivity::class.java).putExtra("input", input)

        override fun parseResult(resultCode: Int, intent: Intent?): SelectedSellAssetContracts.PaymentInfo? =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("out") else null
    }
}
