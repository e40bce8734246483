/*
 * Loads the user's eligible assets through EarnViewModel, checks all of them, and shows their
 * total USD value. The adapter and this activity share the same list objects, so toggling an
 * item's checked flag in place changes what updateTotal sums and what entity hands onward.
 * updateTotal runs after each load and on every item range change the adapter reports.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.DelegatingCallback
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.adapter.EligibleAssetsAdapter
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityDepositAllEligibleAssetsBinding
import java.math.BigDecimal

/**
 * Puts all of the user's eligible assets into earn at once. Lists the eligible assets, all checked
 * to start with; at least one stays checked. Confirm opens the earn preview for the checked ones.
 */
class DepositAllEligibleAssetsActivity : BaseActivity() {

    lateinit var binding: ActivityDepositAllEligibleAssetsBinding

    lateinit var earnViewModel: EarnViewModel

    /** The eligible assets with their checked state, once loaded. */
    var assetList: MutableList<EligibleAssetsAvgParams>? = null

    /** What the preview receives: the same list as assetList. */
    val entity: MutableList<EligibleAssetsAvgParams>?
        get() = assetList

    /**
     * Holds the same list instances as assetList after each load.
     */
    val editEligibleAssetsAdapter = EligibleAssetsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositAllEligibleAssetsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)

        binding.btnConfirm.setOnClickListener(DepositAllEligibleAssetsClickListener(this, 0))
        binding.ivBack.setOnClickListener(DepositAllEligibleAssetsClickListener(this, 1))
        binding.ivInfo.setOnClickListener(DepositAllEligibleAssetsClickListener(this, 2))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = editEligibleAssetsAdapter
        // Item clicks go to DelegatingCallback with code 19.
        editEligibleAssetsAdapter.setOnItemClickListener(DelegatingCallback(this, 19))
        // Only item range changes, such as a single toggled row, trigger a new total. setList does
        // not call this, which is why the load path calls updateTotal itself.
        editEligibleAssetsAdapter.registerAdapterDataObserver(object :
            androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                updateTotal()
            }
        })

        earnViewModel.getEligibleAssetsBalanceListLiveData().observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val list = (result.data as List<EligibleAssetsAvgParams>?)?.toMutableList() ?: mutableListOf()
                // Every loaded asset starts checked, whatever state it arrived with.
                list.forEach { it.product.isChecked = true }
                assetList = list
                editEligibleAssetsAdapter.setList(list)
                binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // Confirm stays disabled when there is nothing to deposit.
                binding.btnConfirm.isEnabled = list.isNotEmpty()
                updateTotal()
            }
        }
        earnViewModel.loadEligibleAssetsBalance()
    }

    /** The USD value of the checked assets. */
    fun updateTotal() {
        val checked = assetList.orEmpty().filter { it.product.isChecked }
        // The calculator's total text is turned into a BigDecimal for formatting; nothing checked
        // gives the total of an empty list.
        val total = BigDecimal(EarnRewardCalculator.totalUsdtValue(checked))
        binding.tvTotal.text = getString(R.string.dashboard_earn_total_value, BuySellFormat.formatUsd(total))
    }

    companion object
}
