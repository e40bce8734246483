/*
 * Handles the clicks on the slatepack deposit screen, with one instance per view and the integer
 * action choosing what a click does. Action 0 pastes the clipboard into the input and submits it
 * at once if it is a well-formed slatepack and deposits are not suspended. Actions 1 and 2 copy
 * the address or response text, and action 3 opens a help article. Any other action submits the
 * current input. Submissions go to the fragment's view model, whose result the fragment observes.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit

import android.view.View

import com.ascendex.exchange.R

import app.websocket.ApiHostProvider
import toast.ToastUtils
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LanguageUtil

class DepositMwcClickListener(val fragment: DepositMwcCoinFragment, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val content = Utils.pasteFromClipboard(fragment.context)
                fragment.binding.etSlackpack.setText(content)
                // Moves the caret to the end of the pasted text.
                fragment.binding.etSlackpack.setSelection(content.length)
                // When deposits are suspended the pasted text stays in the field, but nothing is
                // sent.
                if (fragment.greyDepositButtonLazy.value) {
                    return
                }
                if (DepositMwcCoinFragment.isValidSlatepack(content)) {
                    fragment.vm.value.depositSlatepack(fragment.assetLazy.value, fragment.blockchainLazy.value, content)
                }
            }
            1 -> {
                Utils.copyText(fragment.binding.tvWalletAddress, fragment.requireContext())
                ToastUtils.showShort(fragment.getString(R.string.app_commot_copy_success))
            }
            2 -> {
                Utils.copyText(fragment.binding.tvResponse, fragment.requireContext())
                ToastUtils.showShort(fragment.getString(R.string.app_commot_copy_success))
            }
            3 -> {
                val activity = fragment.requireActivity()
                val languageCode = LanguageUtil.getLanguageCode()
                // The language segment is the app's own code only for Chinese, English or
                // Vietnamese; any other locale, French for example, gets "en" between the web URL
                // and the article path.
                BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebUrl()
                            + (if (LanguageUtil.isChinese() || LanguageUtil.isEnglish() || LanguageUtil.isVietnamese()) languageCode else "en")
                            + "/support/articles/123670", "", false)
            }
            else -> {
                // The text is sent without a slatepack check here; the button's enabled state, set
                // by refreshSubmitButton and the result observer, is what gates this branch.
                val slate = fragment.binding.etSlackpack.text?.toString()
                fragment.vm.value.depositSlatepack(fragment.assetLazy.value, fragment.blockchainLazy.value, slate)
            }
        }
    }
}
