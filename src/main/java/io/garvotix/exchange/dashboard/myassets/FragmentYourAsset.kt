/*
 * Hosts the dashboard assets section, which shows only for a logged-in user and picks its child
 * content from the account balance. The OverViewViewModel is scoped to the activity, so the
 * balance and the advanced switch state are shared with other fragments of that activity.
 * onViewCreated obtains the view model and starts observing. Each onResume then asks it to reload
 * the balance, and every emitted result replaces the child in R.id.container with an empty, list
 * or loading fragment. The viewModel field is set in onViewCreated, which runs before onResume, so
 * the load call there finds it initialized.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.overview.OverViewViewModel
import io.garvotix.exchange.databinding.FragmentYouAssetLayoutBinding
import io.garvotix.exchange.utils.UIUtils

class FragmentYourAsset : BaseFragment() {
    lateinit var binding: FragmentYouAssetLayoutBinding
    lateinit var viewModel: OverViewViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYouAssetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users see nothing: the whole root is made gone and no balance load is
        // requested.
        val login = UserSession.instance.isLoggedIn
        if (login) {
            UIUtils.makeVisibility(binding.root)
            if (UserSession.instance.isLoggedIn) {
                viewModel.loadAccountBalance()
            }
        } else {
            UIUtils.makeGone(binding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[OverViewViewModel::class.java]
        // Seeds the shared state with the switch's current position before the first result is
        // observed.
        viewModel.assetsIsAdvancedLiveData.value = binding.scAppYourAsset.isChecked
        viewModel.accountBalanceLiveData
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    val accountBalance = it.data
                    if (accountBalance != null) {
                        // A balance with total 0.0 and no assets counts as empty, as does a
                        // missing data payload below. Both cases hide the switch and its labels
                        // with INVISIBLE, which keeps their layout space.
                        if (accountBalance.total == 0.0 && accountBalance.assets.isEmpty()) {
                            childFragmentManager.beginTransaction().replace(
                                R.id.container, FragmentYourAssetEmpty().apply {
                                        arguments = Bundle()
                                    }).commit()
                            binding.scAppYourAsset.visibility = View.INVISIBLE
                            binding.tvAdvanced.visibility = View.INVISIBLE
                            binding.tvBasic.visibility = View.INVISIBLE
                        } else {
                            // The list is added with its simple class name as the tag, and the
                            // non-success branch looks up that same tag.
                            childFragmentManager.beginTransaction().replace(
                                R.id.container,
                                FragmentDashboardYourAssetList().apply {
                                    arguments = Bundle()
                                }, FragmentDashboardYourAssetList::class.simpleName
                            ).commit()
                            binding.scAppYourAsset.visibility = View.VISIBLE
                            binding.tvAdvanced.visibility = View.VISIBLE
                            binding.tvBasic.visibility = View.VISIBLE
                        }
                    } else {
                        childFragmentManager.beginTransaction().replace(
                            R.id.container, FragmentYourAssetEmpty()
                                .apply {
                                    arguments = Bundle()
                                }).commit()
                        binding.scAppYourAsset.visibility = View.INVISIBLE
                        binding.tvAdvanced.visibility = View.INVISIBLE
                        binding.tvBasic.visibility = View.INVISIBLE
                    }
                } else {
                    // When the result is not a success, the loading screen replaces the content
                    // only if no list is shown yet, so a list already on screen stays in place.
                    val findFragmentByTag =
                        childFragmentManager.findFragmentByTag(FragmentDashboardYourAssetList::class.simpleName)
                    if (findFragmentByTag == null) {
                       childFragmentManager.beginTransaction().replace(
                            R.id.container, AssetLoadingFragment()
                                .apply {
                                    arguments = Bundle()
                                }).commit()
                        binding.scAppYourAsset.visibility = View.INVISIBLE
                        binding.tvAdvanced.visibility = View.INVISIBLE
                        binding.tvBasic.visibility = View.INVISIBLE
                    }
                }
            }

        binding.scAppYourAsset.setOnCheckedChangeListener(
            AssetTextColorListener(
                this
            )
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
