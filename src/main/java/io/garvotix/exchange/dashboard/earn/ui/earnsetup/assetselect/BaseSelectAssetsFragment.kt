/*
 * Base for the asset-selection pages: it fetches the activity-scoped EarnViewModel and
 * BuySellConvertViewModel, turns the opportunity list's success state into an enabled or disabled
 * submit button through setSubmitEnabled, and registers the launchers for editing eligible assets
 * and picking a yield generator. Subclasses receive data through the empty onOpportunityLoaded and
 * onAssetsLoaded hooks and must call super.onViewCreated before touching either view model.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.YieldGeneratorSelectActivity
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment

abstract class BaseSelectAssetsFragment : BaseFragment() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var earnViewModel: EarnViewModel
    lateinit var buySellConvertViewModel: BuySellConvertViewModel

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    val editAssetsLauncher =
        registerForActivityResult(EditEligibleAssetsActivity.EditEligibleAssetsContact()) { result ->
            // The edited selection replaces the eligible-assets list (BaseSelectResultCallback 0).
            BaseSelectResultCallback(this, 0).onActivityResult(result)
        }

    val yieldGeneratorLauncher =
        registerForActivityResult(YieldGeneratorSelectActivity.YieldGeneratorSelectContract()) { result ->
            // The picked yield generator's opportunity goes to the page (BaseSelectResultCallback 1).
            BaseSelectResultCallback(this, 1).onActivityResult(result)
        }

    fun showYieldGeneratorInfo() {
        AboutExposureFragment.newInstance(
            getString(R.string.app_dashboard_earn_yield_generator),
            getString(R.string.app_dashboard_earn_yield_generator_expain_2)
        ).show(childFragmentManager, "AboutExposureFragment")
    }

    abstract fun setSubmitEnabled(enabled: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so fragments of the same activity that ask this way get the same
        // instance and its LiveData.
        earnViewModel = ViewModelProvider(requireActivity()).get(EarnViewModel::class.java)
        earnViewModel.opportunityListLiveData.observe(
            viewLifecycleOwner,
            { resultHolder ->
                if (resultHolder.isSuccess) {
                    // A failed load leaves the button as it was, while a successful but empty or
                    // null list disables it.
                    setSubmitEnabled(!resultHolder.data.isNullOrEmpty())
                }
            })
        buySellConvertViewModel = ViewModelProvider(requireActivity()).get(
            BuySellConvertViewModel::class.java
        )
    }

    open fun onOpportunityLoaded(opportunityEntity: EarnOpportunityListEntity) {
    }

    open fun onAssetsLoaded(data: List<EligibleAssetsAvgParams>) {

    }
}
