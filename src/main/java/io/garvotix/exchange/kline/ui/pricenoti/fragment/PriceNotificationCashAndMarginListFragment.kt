/*
 * Shows the user's price alert rules for one asset type and lets a rule be deleted. onViewCreated
 * builds the adapter, routes a rule click to a delete request in the view model, and registers two
 * PriceNotificationObserver instances, one for list results and one for delete results, before
 * requesting the list. binding, mAdapter and pendingAlertId are public so those observers can
 * change the screen and the loaded data. The click listener sets pendingAlertId, and the delete
 * observer reads and clears it.
 */
package io.garvotix.exchange.kline.ui.pricenoti.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.ActivityPriceNotificationCashMarginListBinding
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotiViewModel
import io.garvotix.exchange.kline.ui.pricenoti.adapter.PriceCashAndMarginNotificationListAdapter
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration

class PriceNotificationCashAndMarginListFragment : BaseFragment() {

    lateinit var binding: ActivityPriceNotificationCashMarginListBinding
    lateinit var viewModel: PriceNotiViewModel
    lateinit var mAdapter: PriceCashAndMarginNotificationListAdapter
    // Id of the alert rule whose deletion is in progress, -1 when none
    var pendingAlertId: Int = -1

    companion object FragmentFactory {
        /**
         * Puts the values in the fragment's arguments Bundle, which Android restores when the
         * fragment is recreated; assetType may be null.
         */
        fun newInstance(assetType: String?, symbol: String): PriceNotificationCashAndMarginListFragment {
            val b = Bundle().also {
                it.putString("assetType", assetType)
                it.putString("symbol", symbol)
            }
            return PriceNotificationCashAndMarginListFragment().also { it.arguments = b }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ActivityPriceNotificationCashMarginListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the asset type "2" is cash; the adapter takes the price scale of a futures contract
        // for any other type. A missing or null argument reads as "", which counts as futures.
        val isCash = TextUtils.equals(arguments?.getString("assetType", ""), "2")
        mAdapter = PriceCashAndMarginNotificationListAdapter(!isCash)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_text_line_color), 1))
            setHasFixedSize(true)
            adapter = mAdapter
        }
        // The clicked rule's id is also kept as an Int so the delete observer can remove just that
        // rule from the shown data without reloading. A non-numeric id makes toInt throw
        // NumberFormatException. RESULT_OK tells the hosting activity that the alerts changed.
        mAdapter.childClickListener = { id: String ->
            viewModel.deletePriceNotification(id)
            pendingAlertId = id.toInt()
            requireActivity().setResult(Activity.RESULT_OK)
        }
        // viewModel is assigned after the click listener that uses it; this works because the
        // listener only runs on a click, after onViewCreated has returned.
        viewModel = ViewModelProvider(this).get(PriceNotiViewModel::class.java)
        // The second argument picks the observer's branch: 0 for list results, 1 for delete
        // results. Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.priceNotificationListLiveData.observe(viewLifecycleOwner, PriceNotificationObserver(this, 0))
        viewModel.deletePriceNotificationLiveData.observe(viewLifecycleOwner, PriceNotificationObserver(this, 1))
        requestList()
    }

    /**
     * Also used as the retry action on the error page shown by the list observer.
     */
    fun requestList() {
        val assetType = arguments?.getString("assetType", "") as String
        viewModel.requestPriceNotificationList(assetType, "")
    }
}
