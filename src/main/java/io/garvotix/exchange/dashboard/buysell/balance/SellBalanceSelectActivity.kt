/*
 * Activity for picking which balance pays for a sale. onCreate binds the layout and reads the
 * "input" extra. If the extra is present, it places a SellBalanceListFragment in fm_content,
 * holding the filtered balances under the "data_" argument. onResume refreshes HomeInitViewModel
 * every time the activity returns to the foreground.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.ActivityBscChooseCashBalanceBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel

class SellBalanceSelectActivity: BaseActivity() {
    /**
     * Created lazily on first access, which in this class happens in onResume.
     */
    private val homeInitViewModel: HomeInitViewModel by lazy { ViewModelProvider(this).get(HomeInitViewModel::class.java) }

    lateinit var binding : ActivityBscChooseCashBalanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflate= layoutInflater.inflate(R.layout.activity_bsc_choose_cash_balance, null, false)

        binding = ActivityBscChooseCashBalanceBinding.bind(
            inflate
        )

        // The same inflated view is both bound and set as content, so binding refers to the views
        // actually on screen.
        setContentView(inflate)

        val viewModel = ViewModelProvider(this).get(BuySellConvertViewModel::class.java)

        binding.xToolbar.onclick = View.OnClickListener { finish() }

        // If the extra is missing, no fragment is added and the toolbar title is left unchanged.
        val input = intent?.getParcelableExtra<SelectedSellAssetContracts.InputData>("input")

        input?.let {
            // The asset being sold is not offered as a payment balance
            val data = SellBalanceListFragment.InData(input.list.filter { it.assetCode != input.forAsset }, input.forAmount, input.def_check_asset)
            val fragment = SellBalanceListFragment()
            fragment.arguments = Bundle().apply { putParcelable("data_", data) }

            supportFragmentManager.beginTransaction()
                .replace(com.ascendex.exchange.R.id.fm_content, fragment)
                .commit()

            binding.xToolbar.binding.tvTitle.text = resources.getString(R.string.bsc_swap_choose_asset_title)
        }
    }

    override fun onResume() {
        super.onResume()
        homeInitViewModel.refresh()
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
}
