/*
 * A bottom sheet built from the same layout as the USD explanation, with a title and content read
 * from the arguments when the view is created. The confirm click goes to EarnClickDispatcher.
 * newInstance is the way to supply both strings.
 */
package io.garvotix.exchange.market.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.databinding.DialogAboutUsdLayoutBinding

/** Explains the USDTR futures bonus; title and text come in the arguments. */
class AboutUSDTRDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogAboutUsdLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAboutUsdLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(KEY_TITLE)
        binding.tvTitle.text = title.orEmpty()
        // A null or empty title hides the title view, so no blank line shows above the content.
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A missing content argument shows empty text instead of failing.
        binding.tvContent.text = arguments?.getString(KEY_CONTENT).orEmpty()
        binding.btnConfirm.setOnClickListener(EarnClickDispatcher(this, 28))
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"

        /**
         * The strings go into the fragment's arguments, which the framework restores when the
         * fragment is recreated, so onViewCreated finds them again after, for example, a rotation.
         */
        @JvmStatic
        fun newInstance(title: String, content: String): AboutUSDTRDialogFragment = AboutUSDTRDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CONTENT, content)
            }
        }
    }
}
