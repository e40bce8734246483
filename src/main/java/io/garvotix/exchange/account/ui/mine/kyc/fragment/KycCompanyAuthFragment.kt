/*
 * Shows the company name from a company KYC lookup in a tab fragment. onCreateView inflates the
 * view binding. onViewCreated then gets the activity-scoped UserAuthenticationViewModel, observes
 * its sessionResult, and starts getCompanyKyc through AccountApi with IO-to-main scheduling and
 * HTTP result handling. Because the view model belongs to the activity, any other fragment that
 * gets it the same way sees the same sessionResult.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers

import app.api.AccountApi

import app.loadstate.LoadResult

import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentKycCompanyAuthBinding
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 *
 * 公司标签页
 */

class KycCompanyAuthFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by the observer; using it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentKycCompanyAuthBinding

    private lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycCompanyAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the hosting activity, so each fragment that fetches
        // UserAuthenticationViewModel this way gets the same instance.
        userAuthenticationViewModel =
            ViewModelProvider(requireActivity()).get(UserAuthenticationViewModel::class.java)
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and do not
        // reach a stale binding.
        userAuthenticationViewModel.sessionResult.observe(viewLifecycleOwner) { response: LoadResult<CompanyInfo> ->
            if (response.isSuccess) {
                response.data?.let {
                    // Only a successful result with non-null data, detail and basicInfo updates
                    // tvName; failures or missing parts leave the previous text in place.
                    it.detail?.basicInfo?.let { basicInfo ->
                        binding.tvName.text = basicInfo.name
                    }
                }
            }
        }
        // A new getCompanyKyc request starts on every view creation. Its result is handed to the
        // observer built from sessionResult.
        val sessionResult = userAuthenticationViewModel.sessionResult
        (AppHelpers.serviceWithLoading(sessionResult, AccountApi::class.java) as AccountApi).getCompanyKyc()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(userAuthenticationViewModel.createObserver(sessionResult))
    }

}
