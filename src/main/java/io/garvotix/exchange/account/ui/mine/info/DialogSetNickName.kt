/*
 * A bottom-sheet dialog for editing a nickname and, for approved traders using Chinese, an English
 * nickname. newInstance puts the initial names into fragment arguments, which prefill the two
 * fields. Cancel and OK clicks and edits to each field go to helper listeners told apart by 0 and
 * 1. The dialog shares the activity-scoped AccountInfoViewModel and watches nickNameStatus to
 * drive the activity's loading display. On success it dismisses itself and reloads the trader
 * status.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAccountSetNickNameBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.core.language.LanguageUtil

class DialogSetNickName : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Either name may be null, in which case that field is left empty.
         */
        fun newInstance(nickname: String?, nickNameEn: String?): DialogSetNickName {
            val args = Bundle()
            args.putString("nickName", nickname)
            args.putString("nickNameEn", nickNameEn)
            val fragment = DialogSetNickName()
            fragment.arguments = args
            return fragment
        }

        /**
         * An English nickname: 1 to 20 Latin letters, digits, spaces, dots, dashes or underscores.
         */
        @JvmStatic
        fun checkEn(name: String): Boolean = name.matches(Regex("^[A-Za-z0-9 ._-]{1,20}$"))
    }
    lateinit var binding: DialogAccountSetNickNameBinding
    lateinit var viewModel: AccountInfoViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAccountSetNickNameBinding.bind(
            inflater.inflate(
                R.layout.dialog_account_set_nick_name,
                container,
                false
            )
        )
        // The view model is scoped to the activity, not this fragment, so nickNameStatus outlives
        // each dialog and can still hold an earlier result.
        viewModel = ViewModelProvider(requireActivity()).get(AccountInfoViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("nickName")?.let {
            binding.edNickname.setText(it)
        }
        arguments?.getString("nickNameEn")?.let {
            binding.edEnNickname.setText(it)
        }

        binding.tvCancel.setOnClickListener(NickNameClickListener(this, 0))
        binding.tvOk.setOnClickListener(NickNameClickListener(this, 1))

        binding.edNickname.addTextChangedListener(NickNameTextWatcher(this, 0))
        binding.edEnNickname.addTextChangedListener(NickNameTextWatcher(this, 1))

        // On success, close the dialog and reload the trader status.
        // The value held from an earlier dialog is skipped when it is redelivered on first observe.
        val staleStatus = viewModel.nickNameStatus.value
        var firstDelivery = true
        viewModel.nickNameStatus.observe(viewLifecycleOwner) {
            // The check compares by identity, so a new result equal to the old one still counts,
            // and only the very first callback can be skipped.
            val isStale = firstDelivery && staleStatus != null && it === staleStatus
            firstDelivery = false
            if (isStale) return@observe
            (requireActivity() as BaseActivity).updateLoading(it, true)
            if (it.isSuccess) {
                dismiss()
                // The reload runs after dismiss and fills traderStatus, not this dialog.
                viewModel.loadTraderApplyStatus()
            }
        }

        // The English fields are shown only when isTraderApproved holds, the same condition under
        // which postNickName sends nickNameEn.
        if (viewModel.isTraderApproved() && LanguageUtil.isChinese()) {
            UIUtils.makeVisibility(binding.edEnNickname)
            UIUtils.makeVisibility(binding.tvEnNicknameTips)
            binding.tvEnNicknameErrorTips.visibility
        }
    }
}
