/*
 * Shows one page of a three-page help guide: a text and two images chosen by the Int "index"
 * argument, with the image set picked by language. Instances come from newInstance with a Bundle,
 * and DialogRalvoVoHelpFragment's pager creates one per position. onCreateView inflates the layout
 * and builds the binding by hand, throwing if a required view is absent. onViewCreated then fills
 * that binding, so it relies on onCreateView having already assigned it.
 */
package io.garvotix.exchange.trading.ralvovo.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmRalvoVoHelpCenterLayoutBinding
import io.garvotix.library.core.language.LanguageUtil

class CopyHelpCenterFragment : BaseFragment() {
    private lateinit var binding: FmRalvoVoHelpCenterLayoutBinding
    /**
     * Per LanguageUtil, true for every language other than simplified Chinese. It is read once,
     * when the fragment object is constructed, so a later language change does not affect this
     * instance.
     */
    private val isEnglish: Boolean = !LanguageUtil.isSimplifiedChinese()

    companion object {
        // The Bundle is kept as the fragment's arguments, so the page index is still there after
        // the system recreates the fragment.
        fun newInstance(args: Bundle): CopyHelpCenterFragment {
            return CopyHelpCenterFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fm_ralvo_vo_help_center_layout, container, false)
        // Bind the views; report the first one that is missing
        var id = R.id.iv_center
        val ivCenter = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_center)
        if (ivCenter != null) {
            id = R.id.iv_top
            val ivTop = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_top)
            if (ivTop != null) {
                id = R.id.tv_text
                val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                if (tvText != null) {
                    // The cast requires the layout root to be a LinearLayoutCompat; any other root
                    // type throws ClassCastException here.
                    val root = view as LinearLayoutCompat
                    binding = FmRalvoVoHelpCenterLayoutBinding(root, ivCenter, ivTop, tvText)
                    return root
                }
            }
        }
        // id still holds the ID of the lookup that failed, for example R.id.tv_text when only that
        // view is absent, and getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is set, so the text and images keep whatever the layout
        // defines.
        arguments?.let {
            // A missing "index" key falls back to 0, the first page.
            val index = it.getInt("index", 0)
            when (index) {
                0 -> {
                    binding.tvText.text = getString(R.string.copy_trading_help_text1)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top1 else R.mipmap.img_cp_help_top1
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en1 else R.mipmap.img_cp_help_center1
                    )
                }
                1 -> {
                    binding.tvText.text = getString(R.string.copy_trading_help_text2)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top2 else R.mipmap.img_cp_help_top2
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en2 else R.mipmap.img_cp_help_center2
                    )
                }
                else -> {
                    // This branch takes every index other than 0 and 1, including negatives or
                    // values above 2, so all of them show the third page.
                    binding.tvText.text = getString(R.string.copy_trading_help_text3)
                    binding.ivTop.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_en_top3 else R.mipmap.img_cp_help_top3
                    )
                    binding.ivCenter.setImageResource(
                        if (isEnglish) R.mipmap.img_cp_help_center_en3 else R.mipmap.img_cp_help_center3
                    )
                }
            }
        }
    }

}
