/*
 * Hosts SelectEarnFragment in the fmContent container. It creates the activity-scoped
 * SearchEarnViewModel that the fragment shares, and passes it the InputData received from
 * SelectEarnContracts. Clicks on the header views are routed to SelectEarnCryptoClickListener,
 * each with its own index.
 */
package io.garvotix.exchange.dashboard.earn.choose

import android.os.Bundle
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.search.SearchCallback
import io.garvotix.exchange.dashboard.search.SearchEarnViewModel
import io.garvotix.exchange.databinding.ActivitySelectEarnCryptoBinding

class SelectEarnCryptoActivity : BaseActivity(), SearchCallback {

    lateinit var viewModel: SearchEarnViewModel
    lateinit var binding: ActivitySelectEarnCryptoBinding
    var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectEarnCryptoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity, so SelectEarnFragment gets the same instance
        // from requireActivity(). Both screens therefore see one searchType and one set of
        // balances.
        viewModel = ViewModelProvider(this)[SearchEarnViewModel::class.java]

        binding.ivBack.setOnClickListener(SelectEarnCryptoClickListener(this, 0))

        // The activity must be started through SelectEarnContracts.createIntent, because a missing
        // "input" extra makes this cast throw.
        val inputData = intent?.getSerializableExtra("input") as SelectEarnContracts.InputData
        val fragment = SelectEarnFragment().apply {
            arguments = Bundle().apply {
                // The fragment reads this argument back in onAttach under the same "inputData"
                // key.
                putSerializable("inputData", inputData)
            }
        }
        supportFragmentManager.beginTransaction().replace(binding.fmContent.id, fragment, "SelectEarnFragment").commit();

        binding.ivSearchMenu.setOnClickListener(SelectEarnCryptoClickListener(this, 1))

        binding.ivStartSearch.setOnClickListener(SelectEarnCryptoClickListener(this, 2))

        binding.tvSearchType.setOnClickListener(SelectEarnCryptoClickListener(this, 3))

        // Sets the starting label of the sort selector. The label is updated elsewhere when
        // searchType changes.
        binding.tvSearchType.text = getString(R.string.app_dashboard_earn_my_asset)
    }

    companion object {
        const val ZERO = 0
    }
}
