/*
 * Shows one market zone's header and hands its asset list to a PlateListFragment placed in the
 * container. If the caller passed the zone, showPlate runs at once. Otherwise the zone list is
 * loaded through PlateListViewModel, and the zone is picked from it by name. showPlate fills the
 * header and commits the fragment, and the plate field makes every call after the first do
 * nothing. Separately, symbols that the embedded list posts to the activity-scoped
 * MarketSearchViewModel open that market's spot chart.
 */
package io.garvotix.exchange.market.ui.plate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPlateDetailBinding
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.market.entity.Plate2Item
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.viewmodel.PlateListViewModel
import io.garvotix.exchange.trading.draw.zone.PlateListFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * One market zone: its index and change, how many assets rose and fell, and the USDT markets of
 * its assets. Extras: "plate" (the zone, when the caller has it) and "zoneName" (looked up in the
 * zone list otherwise). The question mark opens the zone's description.
 */
class PlateDetailActivity : BaseActivity() {

    lateinit var binding: ActivityPlateDetailBinding

    lateinit var viewModel: PlateListViewModel

    var plate: Plate2Item? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlateDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        // A row of the zone's list names its market here; it opens that market's chart, as a
        // Markets row does. The value is cleared so that it opens once.
        val searchViewModel = ViewModelProvider(this).get(MarketSearchViewModel::class.java)
        searchViewModel.searchResults.observe(this) { symbol ->
            if (symbol != null) {
                searchViewModel.searchResults.value = null
                // Always opens the chart as spot (CASH), whichever row posted the symbol.
                KLineNewActivity.start(this, symbol as String, ExchangeType.CASH)
            }
        }

        // May be null; the title then stays empty until showPlate sets it from the zone itself.
        val zoneName = intent.getStringExtra(KEY_ZONE_NAME)
        binding.tvTitle.text = zoneName.orEmpty()
        // A null plate from the launcher comes back here as null and takes the loading path below.
        val given = intent.getParcelableExtra<Plate2Item>(KEY_PLATE)
        if (given != null) {
            showPlate(given)
        } else {
            // viewModel is set only on this path; when a plate extra was given it stays
            // uninitialised, and reading it would throw.
            viewModel = ViewModelProvider(this).get(PlateListViewModel::class.java)
            viewModel.plateList.observe(this) { value ->
                val result = value as LoadResult<*>? ?: return@observe
                updateLoading(result, true)
                // Only the first zone whose name equals the extra, ignoring case, is shown ("defi"
                // matches "DeFi"). If none matches, or the extra is missing, the header and list
                // stay empty.
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    (result.data as List<Plate2Item>?)
                        ?.firstOrNull { it.assetZoneName.equals(zoneName, true) }
                        ?.let { showPlate(it) }
                }
            }
            viewModel.loadPlates()
        }
    }

    private fun showPlate(item: Plate2Item) {
        // The first zone shown sticks: later list emissions, such as a reload, neither rewrite the
        // header nor replace the fragment.
        if (plate != null) return
        plate = item
        binding.tvTitle.text = item.assetZoneName
        binding.tvIndex.text = DecimalUtil.beautifulDouble(item.currentSectorIndex, 2)
        // The rise and fall counts fill the string resource, and the index's percent change is
        // appended after two spaces.
        binding.tvUpDown.text = getString(R.string.market_plate_up_down, item.increaseCount, item.fallCount) +
            "  " + DecimalUtil.formatPercentValue(item.currentSectorIndexQuoteChange)
        // With an empty description the question mark is hidden, so it is never tapped.
        binding.ivDescription.visibility = if (item.assetZoneDescription.isEmpty()) View.GONE else View.VISIBLE
        binding.ivDescription.setOnClickListener(SharedClickListener(23, this, item))
        val fragment = PlateListFragment().apply {
            arguments = Bundle().apply {
                // The embedded list reads these three arguments: the PLATE_ASSET market type, the
                // zone's assets and its name.
                putSerializable("marketType", MarketType.PLATE_ASSET)
                putParcelableArrayList("assets", item.zoneAssetList)
                putString("title", item.assetZoneName)
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state is already saved; the
        // change may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(binding.flContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    /** Opens a zone. */
    object Launcher {
        /**
         * plate may be null; the activity then looks the zone up by zoneName.
         */
        fun start(context: Context, plate: Plate2Item?, zoneName: String) {
            context.startActivity(
                Intent(context, PlateDetailActivity::class.java)
                    .putExtra(KEY_PLATE, plate)
                    .putExtra(KEY_ZONE_NAME, zoneName)
            )
        }
    }

    companion object {
        const val KEY_PLATE = "plate"
        const val KEY_ZONE_NAME = "zoneName"

        @JvmField
        val launcher = Launcher

        @JvmStatic
        fun start(activity: Activity, plate: Plate2Item?, zoneName: String) {
            Launcher.start(activity, plate, zoneName)
        }
    }
}
