/*
 * Bottom sheet for editing the account signature, sharing AccountInfoViewModel with its host
 * activity. Its buttons and text field hand this fragment to separate listeners, and a tab layout
 * switches between Chinese and English input fields.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAccountSetSignBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.core.language.LanguageUtil

class DialogSetSignFragment : BaseBottomSheetDialogFragment(),
  TabLayout.OnTabSelectedListener {

  companion object {

  }

  lateinit var binding: DialogAccountSetSignBinding
  lateinit var viewModel: AccountInfoViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogAccountSetSignBinding.inflate(inflater, container, false)
    // Scoped to requireActivity() rather than this fragment, so this is the same instance the
    // activity uses, and loadTraderInfo below refreshes the activity's data.
    viewModel = ViewModelProvider(requireActivity()).get(AccountInfoViewModel::class.java)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.tvCancel.setOnClickListener(SignDialogClickListener(this, 0))
    binding.tvOk.setOnClickListener(SignDialogClickListener(this, 1))
    binding.edSign.addTextChangedListener(InputTextWatcher(this, 0))
    // Every emission updates the host's loading indicator, which needs the host to be a
    // BaseActivity. Only a success dismisses the sheet and reloads trader info.
    viewModel.accountState.observe(viewLifecycleOwner) {
      (requireActivity() as BaseActivity).updateLoading(it, true)
      when {
        it.isSuccess() -> {
          this.dismiss()
          viewModel.loadTraderInfo()
        }
      }
    }
    // In both branches the Chinese field starts visible, and only Chinese-language users get the
    // tabs that can reveal the English field.
    if (LanguageUtil.isChinese()) {
      UIUtils.makeVisibility(binding.tabLayout)
      UIUtils.makeVisibility(binding.tlZh)
      UIUtils.makeGone(binding.tlEn)
    } else {
      UIUtils.makeGone(binding.tabLayout)
      UIUtils.makeVisibility(binding.tlZh)
      UIUtils.makeGone(binding.tlEn)
    }
    binding.tabLayout.addOnTabSelectedListener(this)
  }

  /**
   * Tab position 0 shows the Chinese field and any other position shows the English one.
   */
  override fun onTabSelected(tab: TabLayout.Tab) {
    if (tab.position == 0) {
      UIUtils.makeVisibility(binding.tlZh)
      UIUtils.makeGone(binding.tlEn)
    } else {
      UIUtils.makeGone(binding.tlZh)
      UIUtils.makeVisibility(binding.tlEn)
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {

  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

}
