/*
 * Shows the loading and error states for the asset overview, taking them from the
 * accountBalanceLiveData of an activity-scoped OverViewViewModel. The view binding is built by
 * hand in onCreateView, so it must exist before onViewCreated starts observing. Because the
 * ViewModel is scoped to the activity, this fragment shares its load results with any other
 * fragment of that activity that uses the same ViewModel.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.google.android.material.card.MaterialCardView
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.overview.OverViewViewModel
import io.garvotix.exchange.databinding.FmYourAssetLoadingLayoutBinding
import io.garvotix.exchange.widget.EmptyLayout
import app.loadstate.LoadResult

class AssetLoadingFragment : BaseFragment() {
    lateinit var binding: FmYourAssetLoadingLayoutBinding
    lateinit var viewModel: OverViewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fm_your_asset_loading_layout, container, false)
        // The binding is built by hand. If the layout has no empty_layout child, the fragment
        // fails at once with the resource name in the message, and the root must be a
        // MaterialCardView or the cast throws.
        val emptyLayout = ViewBindings.findChildViewById<EmptyLayout>(view, R.id.empty_layout)
        if (emptyLayout == null) {
            val resourceName = view.resources.getResourceName(R.id.empty_layout)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as MaterialCardView
        binding = FmYourAssetLoadingLayoutBinding(root, emptyLayout)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the ViewModel to requireActivity lets this fragment see the same balance loads
        // as its sibling fragments.
        viewModel = ViewModelProvider(requireActivity())[OverViewViewModel::class.java]
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A result
        // that is neither an error nor loading (a success) changes nothing here.
        viewModel.accountBalanceLiveData.observe(viewLifecycleOwner) { result: LoadResult<AccountBalance> ->
            if (result.isError) {
                binding.emptyLayout.showError(result.errorCode, result.errorMessage,
                    AssetListClickListener(this)
                )
            } else if (result.isLoading) {
                binding.emptyLayout.showLoading()
            }
        }
    }

    companion object
}
