package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.SimpleEarnTypeDetail
import io.garvotix.exchange.databinding.ActivitySelectAnAssetBinding
import java.io.Serializable

/**
 * Picks the asset to put into earn, or "all my eligible assets". Lists the earn opportunities,
 * searchable and sortable; the eligible balances can be edited from here. Opened through
 * SelectAnAssetContact; the choice comes back in InputData (an empty currentAsset means all).
 */
class SelectAnAssetActivity : BaseActivity() {

    lateinit var binding: ActivitySelectAnAssetBinding

    var input: InputData? = null

    /** The same object as input. */
    val inputData: InputData?
        get() = input

    val selectAnAssetAdapter = SelectAnAssetAdapter()

    /** The label of the sort in force. */
    var filterType: String = ""

    lateinit var popupWindow: PopupWindow

    val sortItems: ArrayList<EarnSortItem> by lazy {
        arrayListOf(
            EarnSortItem(EARN_SEARCH_TAG.POP_H_L, getString(R.string.dashboard_earn_sort_volume)),
            EarnSortItem(EARN_SEARCH_TAG.HIGHEST_APY, getString(R.string.dashboard_earn_sort_apy)),
            EarnSortItem(EARN_SEARCH_TAG.MY_ELIGIBLE_ASSETS, getString(R.string.dashboard_earn_sort_balance))
        )
    }

    /** Edited eligible balances come back through SelectAnAssetCallback. */
    val editLauncher = registerForActivityResult(
        EditEligibleAssetsActivity.EditEligibleAssetsContact()
    ) { result -> SelectAnAssetCallback(this).onActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAnAssetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        input = intent.getSerializableExtra(KEY_INPUT) as InputData?
        popupWindow = PopupWindow(this)

        binding.ivBack.setOnClickListener(SelectAnAssetClickListener(this, 1))
        binding.tvAllAssets.setOnClickListener(SelectAnAssetClickListener(this, 0))
        binding.tvEditBalance.setOnClickListener(SelectAnAssetClickListener(this, 2))
        binding.tvSortBy.setOnClickListener(SelectAnAssetClickListener(this, 3))
        binding.ivInfo.setOnClickListener(SelectAnAssetClickListener(this, 4))
        binding.etSearch.addTextChangedListener(InputTextWatcher(this, 6))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = selectAnAssetAdapter
        selectAnAssetAdapter.setOnItemClickListener(SelectAnAssetCallback(this))
        selectAnAssetAdapter.selectedAsset = input?.currentAsset
        filterType = sortItems.first().label.orEmpty()
        binding.tvSortBy.text = filterType
        selectAnAssetAdapter.setList(input?.opportunityList?.toMutableList())
        sort()
        applySelection()
    }

    /** Orders the list by the sort in force. */
    fun sort() {
        val item = sortItems.firstOrNull { it.label == filterType } ?: return
        val comparator: Comparator<Any?> = when (item.tag) {
            EARN_SEARCH_TAG.HIGHEST_APY -> MaxAnnualizedReturnComparator()
            EARN_SEARCH_TAG.MY_ELIGIBLE_ASSETS -> BalanceValueComparator()
            EARN_SEARCH_TAG.POP_H_L -> Vol24hInUsdtComparator()
        }
        val sorted = selectAnAssetAdapter.data.sortedWith(comparator)
        selectAnAssetAdapter.setList(sorted.toMutableList())
    }

    /** "All my eligible assets" is highlighted while no single asset is chosen. */
    fun applySelection() {
        binding.tvAllAssets.isSelected = input?.currentAsset.isNullOrEmpty()
    }

    /** Called after a row was chosen. */
    fun notifySelection() {
        applySelection()
    }

    /** Keeps the edited eligible balances for the result. */
    fun updateBalanceList(list: MutableList<EligibleAssetsAvgParams>?) {
        input?.balanceList = list
        applySelection()
    }

    /**
     * The picker's state: the chosen asset (empty for all eligible assets), the eligible balances
     * and the opportunities to choose from. asset and productType are what the earn page reads
     * back.
     */
    class InputData(
        var currentAsset: String?,
        var balanceList: MutableList<EligibleAssetsAvgParams>?,
        val opportunityList: List<SimpleEarnTypeDetail>?
    ) : Serializable {
        var productType: String = ""

        val asset: String
            get() = currentAsset.orEmpty()
    }

    class SelectAnAssetContact : ActivityResultContract<InputData, InputData?>() {
        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, SelectAnAssetActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): InputData? =
            if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra(KEY_OUTPUT) as InputData? else null
    }

    companion object {
        const val KEY_INPUT = "input"
        const val KEY_OUTPUT = "out"

        /** Flag bits of the picker's popups; none are in use. */
        @JvmField
        var flags: Int = 0
    }
}
