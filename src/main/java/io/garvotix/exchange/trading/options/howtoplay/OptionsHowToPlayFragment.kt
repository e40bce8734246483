/*
 * Shows a dialog that steps through five guide pages in a ViewPager2 with swiping turned off, so
 * pages change only through the next and back arrows. The pageIndex field holds the current page.
 * The arrow click handlers change it, and updateNavigation then pushes it to the pager, the arrow
 * visibility and the five numbered indicators. Vp2 builds each page as a HowToPlayContentFragment
 * from fixed string and image resources. onViewCreated sets up the first page by hand and fills
 * the indicator list, which updateNavigation indexes from 0 to 4.
 */
package io.garvotix.exchange.trading.options.howtoplay

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogOptionsHowToPlayLayoutBinding
import io.garvotix.exchange.utils.UIUtils

class OptionsHowToPlayFragment : BaseDialogFragment() {
    private lateinit var mBinding: DialogOptionsHowToPlayLayoutBinding
    /**
     * This is meant to stay within 0..4, the pager's item range. Hiding the back arrow on page 0
     * and the next arrow on page 4 keeps the clicks inside that range.
     */
    private var pageIndex: Int = 0
    /**
     * Holds cb1..cb5 in page order, so position i is the indicator for page i.
     */
    private val indicators = ArrayList<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogOptionsHowToPlayLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // An empty BitmapDrawable draws nothing, so the window shows no default background behind
        // the layout.
        dialog.window!!.setBackgroundDrawable(BitmapDrawable())
        dialog.window!!.attributes.width =
            resources.getDimensionPixelSize(R.dimen.dialog_width)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivClose.setOnClickListener { dismiss() }

        // With swiping off, the pager cannot move on its own and drift out of step with pageIndex.
        mBinding.viewPage2.isUserInputEnabled = false
        val adapter = Vp2(this)
        mBinding.viewPage2.adapter = adapter

        // This is the page-0 state set by hand, because updateNavigation runs only after the first
        // arrow click. The texts of cb2..cb5 come from the layout.
        mBinding.ivLast.visibility = View.INVISIBLE
        pageIndex = 0
        mBinding.cb1.isSelected = true
        mBinding.cb2.isSelected = false
        mBinding.cb3.isSelected = false
        mBinding.cb4.isSelected = false
        mBinding.cb5.isSelected = false
        mBinding.cb1.text = "1"
        mBinding.tvPlayNow.setOnClickListener {
            dismiss()
        }
        indicators.add(mBinding.cb1)
        indicators.add(mBinding.cb2)
        indicators.add(mBinding.cb3)
        indicators.add(mBinding.cb4)
        indicators.add(mBinding.cb5)

        mBinding.ivNext.setOnClickListener {
            pageIndex += 1
            updateNavigation()
        }
        mBinding.ivLast.setOnClickListener {
            pageIndex -= 1
            updateNavigation()
        }
    }

    private fun updateNavigation() {
        mBinding.viewPage2.currentItem = pageIndex
        when (pageIndex) {
            0 -> {
                UIUtils.makeInVisibility(mBinding.ivLast)
                UIUtils.makeVisibility(mBinding.ivNext)
            }
            1, 2, 3 -> {
                UIUtils.makeVisibility(mBinding.ivLast)
                UIUtils.makeVisibility(mBinding.ivNext)
            }
            4 -> {
                UIUtils.makeVisibility(mBinding.ivLast)
                // This clears any tint on the back arrow. No other branch sets a tint again.
                mBinding.ivLast.imageTintList = null
                UIUtils.makeInVisibility(mBinding.ivNext)
            }
        }
        // For example, with pageIndex 2, indicators 0 and 1 are disabled and blank, indicator 2 is
        // selected and shows "3", and indicators 3 and 4 stay enabled showing "4" and "5".
        for (i in 0..4) {
            when {
                i == pageIndex -> {
                    indicators[i].isEnabled = true
                    indicators[i].isSelected = true
                    indicators[i].text = (pageIndex + 1).toString()
                }
                i < pageIndex -> {
                    indicators[i].isEnabled = false
                    indicators[i].isSelected = false
                    indicators[i].text = ""
                }
                else -> {
                    indicators[i].isEnabled = true
                    indicators[i].isSelected = false
                    indicators[i].text = (i + 1).toString()
                }
            }
        }
    }

    /**
     * As an inner class, its getString calls resolve through the enclosing dialog fragment. The
     * count of 5 must match the five indicators and the 0..4 range of pageIndex.
     */
    inner class Vp2(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 5
        override fun createFragment(position: Int): Fragment {
            var title: String? = null
            var content: String? = null
            val icon: Int
            // The else branch serves position 4, and it would also serve any position beyond it.
            return when (position) {
                0 -> {
                    title = getString(R.string.app_options_play_title_1)
                    content = getString(R.string.app_options_play_content_1)
                    icon = R.mipmap.ic_options_play_1
                    HowToPlayContentFragment.newInstance(icon, title, content)
                }
                1 -> {
                    title = getString(R.string.app_options_play_title_2)
                    content = getString(R.string.app_options_play_content_2)
                    icon = R.mipmap.ic_options_play_2
                    HowToPlayContentFragment.newInstance(icon, title, content)
                }
                2 -> {
                    title = getString(R.string.app_options_play_title_3)
                    content = getString(R.string.app_options_play_content_3)
                    icon = R.mipmap.ic_options_play_3
                    HowToPlayContentFragment.newInstance(icon, title, content)
                }
                3 -> {
                    title = getString(R.string.app_options_play_title_4)
                    content = getString(R.string.app_options_play_content_4)
                    icon = R.mipmap.ic_options_play_4
                    HowToPlayContentFragment.newInstance(icon, title, content)
                }
                else -> {
                    title = getString(R.string.app_options_play_title_5)
                    content = getString(R.string.app_options_play_content_5)
                    icon = R.mipmap.ic_options_play_5
                    HowToPlayContentFragment.newInstance(icon, title, content)
                }
            }
        }
    }

    companion object {

        /**
         * This takes no arguments, because all of the dialog's state is built in onViewCreated.
         */
        @JvmStatic
        fun newInstance() = OptionsHowToPlayFragment()
    }
}
