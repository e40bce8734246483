/*
 * Side drawer menu for the home screen. It inflates its layout, gives each menu entry a
 * HomeDrawMenuClickListener carrying an integer action code, and sets entry visibility from
 * account state. The view model is scoped to the host activity, so its state is shared with other
 * users of that activity. On each resume it hides the rewards center for sub-users and calls
 * refresh, while the observer registered in onViewCreated shows or hides the buy entry from
 * krRestrictCheck. selectMainTab and closeDrawer are public so callers can switch MainActivity
 * tabs and dismiss the drawer.
 */
package io.garvotix.exchange.dashboard.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentDrawHomeLayoutBinding
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.UIUtils
import app.auth.session.UserSession

class HomeDrawFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentDrawHomeLayoutBinding

    /**
     * Lazy and activity-scoped: first access must come after the fragment is attached, and every
     * fragment of that activity gets the same HomeInitViewModel instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(HomeInitViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrawHomeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Visibility is recomputed on every resume, so a change between main user and sub-user shows
     * up when the drawer returns.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.instance.isSubuser()) {
            UIUtils.makeGone(binding.tvDrawRewardsCenter)
        } else {
            UIUtils.makeVisibility(binding.tvDrawRewardsCenter)
        }
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is not touched after that.
        viewModel.krRestrictCheck.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                val checkResult = result.data
                // Only an explicit true hides buy; a null result or a null or false flag keeps it
                // visible. An error also shows it, and results that are neither success nor error
                // leave it as it was.
                if (checkResult != null && checkResult.fiatPaymentRestricted == true) {
                    UIUtils.makeGone(binding.tvDrawBuy)
                } else {
                    UIUtils.makeVisibility(binding.tvDrawBuy)
                }
            } else if (result.isError()) {
                UIUtils.makeVisibility(binding.tvDrawBuy)
            }
        }

        // Each number is the action code handed to HomeDrawMenuClickListener; setOnClickListener
        // keeps only the last listener set on a view.
        binding.tvDrawHome.setOnClickListener(HomeDrawMenuClickListener(this, 0))
        binding.tvDrawMarket.setOnClickListener(HomeDrawMenuClickListener(this, 11))
        binding.tvDrawCash.setOnClickListener(HomeDrawMenuClickListener(this, 16))
        binding.tvDrawWallet.setOnClickListener(HomeDrawMenuClickListener(this, 17))
        binding.tvDrawEarn.setOnClickListener(HomeDrawMenuClickListener(this, 18))
        binding.tvDrawBuy.setOnClickListener(HomeDrawMenuClickListener(this, 19))
        binding.tvDrawP2p.setOnClickListener(HomeDrawMenuClickListener(this, 20))
        binding.tvDrawSwap.setOnClickListener(HomeDrawMenuClickListener(this, 21))
        binding.tvDrawMargin.setOnClickListener(HomeDrawMenuClickListener(this, 22))
        binding.tvDrawOptions.setOnClickListener(HomeDrawMenuClickListener(this, 23))
        binding.tvDrawWallet.setOnClickListener(HomeDrawMenuClickListener(this, 1))
        binding.tvDrawZalvaRa.setOnClickListener(HomeDrawMenuClickListener(this, 2))
        binding.tvDrawLuckDrop.setOnClickListener(HomeDrawMenuClickListener(this, 3))
        binding.tvDrawRewardsCenter.setOnClickListener(HomeDrawMenuClickListener(this, 4))
        binding.tvDrawFutures.setOnClickListener(HomeDrawMenuClickListener(this, 5))
        binding.tvDrawFuturesBonus.setOnClickListener(HomeDrawMenuClickListener(this, 6))
        binding.tvDrawBrc20.setOnClickListener(HomeDrawMenuClickListener(this, 7))
        binding.tvDrawFuturesPartnersRecruit.setOnClickListener(HomeDrawMenuClickListener(this, 8))
        binding.tvDrawPointCard.setOnClickListener(HomeDrawMenuClickListener(this, 9))
        binding.tvDrawInvestmentMultipleCard.setOnClickListener(HomeDrawMenuClickListener(this, 10))
        binding.tvDrawSupport.setOnClickListener(HomeDrawMenuClickListener(this, 12))
        binding.tvDrawLeverage.setOnClickListener(HomeDrawMenuClickListener(this, 13))
        binding.tvDrawAsd.setOnClickListener(HomeDrawMenuClickListener(this, 14))
        binding.ivClose.setOnClickListener(HomeDrawMenuClickListener(this, 15))
    }

    /**
     * The tab switch happens only when the host is a MainActivity, and closeDrawer runs in either
     * case.
     */
    fun selectMainTab(targetIndex: Int) {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).apply {
                setCurrentTab(targetIndex)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        closeDrawer()
    }

    fun closeDrawer() {
        // Does nothing when getHostActivity yields null or no view with id drawer_layout exists;
        // otherwise the drawer closes with animation.
        val activity = getHostActivity() ?: return
        activity.findViewById<DrawerLayout?>(R.id.drawer_layout)
            ?.closeDrawer(GravityCompat.START, true)
    }

    companion object {
        const val defaultTab = 0
    }


}
