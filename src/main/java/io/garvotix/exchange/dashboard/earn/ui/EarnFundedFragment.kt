/*
 * Hosts a tab strip and a pager filled by MultiPageFragmentAdapter, with swiping off so pages
 * change only through tabs or the view model. The shared EarnViewModel's indexLiveData moves the
 * pager to page 0 or 1. Pages call onContentLayoutChanged so the pager takes the height they need.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import earn.sort.VoidCallback
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.IncludeEarnFundedBinding
import app.callback2.DelegatingCallback

class EarnFundedFragment : BaseFragment(),
    VoidCallback {

    companion object {

    }

    lateinit var binding: IncludeEarnFundedBinding

    lateinit var earnViewModel: EarnViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = IncludeEarnFundedBinding.inflate(inflater, container, false)
        // Fetched here, before onViewCreated, so the observer set there has the activity-scoped
        // instance.
        earnViewModel = ViewModelProvider(requireActivity())[EarnViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewpager.adapter =
            MultiPageFragmentAdapter(this, this)

        binding.viewpager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewpager, DelegatingCallback(this, 15)
        ).apply {
            binding.viewpager.isUserInputEnabled = false
            // The listener is added before attach links tabs to pages.
            binding.tabLayout.addOnTabSelectedListener(EarnTabSelectedListener(this@EarnFundedFragment))
            attach()
        }

        earnViewModel.indexLiveData.observe(viewLifecycleOwner) { value ->
            if (value == EarnAccountAssetsFragment.DEFAULT_INDEX || value == 1) {
                binding.viewpager.currentItem = value!!
            }
        }
    }

    /**
     * A page's content changed size: the pager takes the page's measured height at the pager's
     * width, so the whole page shows inside the scrolling parent.
     */
    fun onContentLayoutChanged(content: View) {
        content.measure(
            View.MeasureSpec.makeMeasureSpec(binding.viewpager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val params = binding.viewpager.layoutParams
        // For example, a page measuring 800 px tall at the pager's width sets the height to 800;
        // equal heights skip the reassignment and the layout pass it triggers.
        if (params.height != content.measuredHeight) {
            params.height = content.measuredHeight
            binding.viewpager.layoutParams = params
        }
    }

    /**
     * Nothing happens when this callback fires.
     */
    override fun run() {

    }
}
