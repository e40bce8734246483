/*
 * Shows one page of a how-to guide: an icon, a title and a body text. newInstance puts the three
 * values into the arguments bundle under fixed keys, and onViewCreated reads them back into the
 * views that onCreateView inflated.
 */
package io.garvotix.exchange.trading.options.howtoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHowToPlayContentBinding

class HowToPlayContentFragment : BaseFragment() {

    private lateinit var mBinding: FmHowToPlayContentBinding

    override fun onCreateView(inflate: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FmHowToPlayContentBinding.inflate(inflate, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no arguments were set, the page keeps the icon and texts from its inflated layout.
        arguments?.let { it ->
            val drawable = it.getInt("icon")
            val title = it.getString("title")
            val content = it.getString("content")
            mBinding.ivIcon.setImageResource(drawable)
            mBinding.tvTitle.text = title
            mBinding.tvContent.text = content
        }
    }

    companion object {

        fun newInstance(icon: Int, title: String, content: String): HowToPlayContentFragment {
            val fragment = HowToPlayContentFragment()
            // These keys must match the ones read in onViewCreated. Otherwise the icon reads as 0
            // and the texts as null.
            fragment.arguments = Bundle().apply {
                putInt("icon", icon)
                putString("title", title)
                putString("content", content)
            }
            return fragment
        }
    }

}
