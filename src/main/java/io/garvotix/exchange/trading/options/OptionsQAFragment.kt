/*
 * Shows one question and its answer in a dialog whose window width comes from the dialog_width
 * dimension. The text is read from the fragment arguments only once the view exists, and the close
 * icon is wired to a shared ClickHandler. newInstance only forwards to QaFragmentFactory.
 */
package io.garvotix.exchange.trading.options

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickHandler
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogOptionsQaLayoutBinding
import app.util.display.DisplayUtil

/**
 * Dialog answering one options question: the question as title ("about_title") and the answer
 * below it ("about_text"). Built through newInstance.
 */
class OptionsQAFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so it is ready there; reading it
     * earlier throws.
     */
    lateinit var binding: DialogOptionsQaLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOptionsQaLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout draws its own rounded background.
        dialog.window!!.setBackgroundDrawable(BitmapDrawable())
        // Only the width is replaced, in pixels; the height stays as the base dialog set it.
        dialog.window!!.attributes.width =
            resources.getDimensionPixelSize(R.dimen.dialog_width)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key gives null, and the TextView then shows no text.
        binding.tvTitle.text = arguments?.getString("about_title")
        binding.tvContent.text = arguments?.getString("about_text")
        binding.ivClose.setOnClickListener(ClickHandler(this, 17))
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, content: String): OptionsQAFragment =
            QaFragmentFactory.newInstance(title, content)
    }
}
