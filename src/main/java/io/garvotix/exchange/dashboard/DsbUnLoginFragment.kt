package io.garvotix.exchange.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentDashboardUnLoginLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import app.auth.session.UserSession

class DsbUnLoginFragment : BaseFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: FragmentDashboardUnLoginLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dashboard_un_login_layout, container, false)
        val fcvAnnouncement = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fcv_announcement)
        if (fcvAnnouncement == null) {
            val missingId = view.resources.getResourceName(R.id.fcv_announcement)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val fcvBanner = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fcv_banner)
        if (fcvBanner == null) {
            val missingId = view.resources.getResourceName(R.id.fcv_banner)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val mbtLoginStick = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_login_stick)
        if (mbtLoginStick == null) {
            val missingId = view.resources.getResourceName(R.id.mbt_login_stick)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val mbtSignUpStick = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_sign_up_stick)
        if (mbtSignUpStick == null) {
            val missingId = view.resources.getResourceName(R.id.mbt_sign_up_stick)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val tvBuysell = ViewBindings.findChildViewById<TextView>(view, R.id.tv_buysell)
        if (tvBuysell == null) {
            val missingId = view.resources.getResourceName(R.id.tv_buysell)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val tvEarn = ViewBindings.findChildViewById<TextView>(view, R.id.tv_earn)
        if (tvEarn == null) {
            val missingId = view.resources.getResourceName(R.id.tv_earn)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val tvViewMarket = ViewBindings.findChildViewById<TextView>(view, R.id.tv_view_market)
        if (tvViewMarket == null) {
            val missingId = view.resources.getResourceName(R.id.tv_view_market)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        binding = FragmentDashboardUnLoginLayoutBinding(view as LinearLayout, mbtLoginStick,
            mbtSignUpStick,tvBuysell,tvEarn, tvViewMarket)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (UserSession.instance.isLoggedIn()) {
            UIUtils.makeGone(binding.root)
        } else {
            if (binding.root.visibility == View.GONE) {
                UIUtils.makeVisibility(binding.root)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = requireParentFragment().run {
            ViewModelProvider(this).get(DashBoardViewModel::class.java)
        }

        binding.mbtLoginStick.setOnClickListener(UnLoginClickListener(this, 0))
        binding.mbtSignUpStick.setOnClickListener(UnLoginClickListener(this, 1))
        binding.tvEarn.setOnClickListener(UnLoginClickListener(this, 2))
        binding.tvBuysell.setOnClickListener(UnLoginClickListener(this, 3))
        binding.tvViewMarket.setOnClickListener(UnLoginClickListener(this, 4))
    }
}
