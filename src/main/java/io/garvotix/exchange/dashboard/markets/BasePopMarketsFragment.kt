/*
 * Inflates the markets panel layout by hand, checks that each needed child view exists, wraps them
 * in a binding, and gives subclasses a shared sort control built on that binding. onCreateView
 * must run first, because onViewCreated and onDismiss both read binding. Taps on the sort area go
 * to a SortPopupConsumer built with this fragment. The class also serves as the dismiss listener
 * for a sort popup and turns the sort arrow back to its resting angle when the popup closes. The
 * chosen sort option lives in sortItem, which subclasses update through selectSortItem.
 */
package io.garvotix.exchange.dashboard.markets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import rxview.ViewClicks
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import io.garvotix.exchange.databinding.FmMarketsLayoutBinding
import io.garvotix.exchange.widget.EmptyLayout

open class BasePopMarketsFragment: BaseFragment(), PopupWindow.OnDismissListener {

    /**
     * Set only in onCreateView. Reading it before then, or after onCreateView has thrown, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmMarketsLayoutBinding

    var popupWindow: PopupWindow? = null
    /**
     * Has no value until selectSortItem or a subclass assigns it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortItem: MarketsSortItem

    /**
     * This base version only records the option. Subclasses override it to also refresh whatever
     * the chosen option drives.
     */
    open fun selectSortItem(sortItem: MarketsSortItem) {
        this.sortItem = sortItem
    }

    /**
     * Rotation 0 is the arrow's resting angle. Because the method is final, subclasses cannot
     * change this reset.
     */
    final override fun onDismiss() {
        binding.ivSort.rotation = 0.0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set here because the framework calls onCreateView before
        // onViewCreated. Each click on viewSort is handed to a SortPopupConsumer that holds this
        // fragment.
        ViewClicks.clicks(binding.viewSort).subscribe(SortPopupConsumer(this))
    }

    /**
     * Final because the binding is built here by hand, and binding depends on it being set.
     */
    final override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val rootView = inflater.inflate(R.layout.fm_markets_layout, container, false)

        // Every required child view must be present; the first missing one is reported by name
        var missingId = R.id.empty_layout
        // Before each lookup, missingId is moved to the ID about to be searched, so whichever
        // check fails leaves missingId naming the view that was not found.
        val emptyLayout = ViewBindings.findChildViewById<EmptyLayout>(rootView, R.id.empty_layout)
        if (emptyLayout != null) {
            missingId = R.id.iv_sort
            val sortView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_sort)
            if (sortView != null) {
                missingId = R.id.line1
                // line1, tv_dashboard_markets, tv_price_sort and view_list are only checked for
                // presence and are not passed to the binding.
                if (ViewBindings.findChildViewById<View>(rootView, R.id.line1) != null) {
                    missingId = R.id.recycler_view
                    val idRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler_view)
                    if (idRecyclerView != null) {
                        missingId = R.id.tv_cryptos
                        val marketsLayoutTvCryptos = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_cryptos)
                        if (marketsLayoutTvCryptos != null) {
                            missingId = R.id.tv_dashboard_markets
                            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_dashboard_markets) != null) {
                                missingId = R.id.tv_price_sort
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price_sort) != null) {
                                    missingId = R.id.tv_view_full_market
                                    val marketsLayoutTvViewMarket = ViewBindings.findChildViewById<TextView>(rootView,
                                            R.id.tv_view_full_market)
                                    if (marketsLayoutTvViewMarket != null) {
                                        missingId = R.id.view_list
                                        if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.view_list) != null) {
                                            missingId = R.id.view_sort
                                            val idViewSort = ViewBindings.findChildViewById<LinearLayout>(rootView,
                                                    R.id.view_sort)
                                            if (idViewSort != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException here rather than the
                                                // missing-view error.
                                                binding = FmMarketsLayoutBinding(
                                                        rootView as ConstraintLayout,
                                                        emptyLayout,
                                                        sortView,
                                                        idRecyclerView,
                                                        marketsLayoutTvCryptos,
                                                        marketsLayoutTvViewMarket,
                                                        idViewSort
                                                )
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into a
        // readable name, for example one ending in id/iv_sort when the sort icon is absent.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
