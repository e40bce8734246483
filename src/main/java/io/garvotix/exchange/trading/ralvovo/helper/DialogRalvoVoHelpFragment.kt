/*
 * Bottom sheet that shows three help pages in a ViewPager2 with swiping turned off, so pages
 * change only through the next and skip buttons. Both clicks go to HelpNavClickListener, which
 * gets this fragment and a button index. A page-change callback relabels the two buttons for the
 * first and last pages. On destroy the fragment writes a true "has_Cp_Help" flag to the default
 * MMKV store and unregisters that callback.
 */
package io.garvotix.exchange.trading.ralvovo.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import com.tencent.mmkv.MMKV

import app.ralvovo.HelpNavClickListener

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FragmentDialogRalvoVoHelpLayoutBinding

class DialogRalvoVoHelpFragment : BaseBottomSheetDialogFragment() {
    /**
     * Public and assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDialogRalvoVoHelpLayoutBinding

    companion object {
        fun newInstance(): DialogRalvoVoHelpFragment {
            return DialogRalvoVoHelpFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dialog_ralvo_vo_help_layout, container, false)
        // Bind the views; report the first one that is missing
        var id = R.id.mbt_next
        val mbtNext = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_next)
        if (mbtNext != null) {
            id = R.id.mbt_skip
            val mbtSkip = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_skip)
            if (mbtSkip != null) {
                id = R.id.view_page2
                val viewPage2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_page2)
                if (viewPage2 != null) {
                    val root = view as LinearLayoutCompat
                    binding = FragmentDialogRalvoVoHelpLayoutBinding(root, mbtNext, mbtSkip, viewPage2)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is written on every destroy, whether or not the user reached the last page.
        MMKV.defaultMMKV().encode("has_Cp_Help", true)
        binding.viewPage2.unregisterOnPageChangeCallback(callBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this fragment makes the pages child fragments tied to this dialog's lifecycle.
        binding.viewPage2.adapter = Vp2A(this)
        // Only user swipes are blocked; page changes made from code through the pager still work.
        binding.viewPage2.isUserInputEnabled = false
        binding.viewPage2.registerOnPageChangeCallback(callBack)

        // The index selects which button's action the listener runs
        binding.mbtNext.setOnClickListener(
            HelpNavClickListener(this, 0)
        )
        binding.mbtSkip.setOnClickListener(
            HelpNavClickListener(this, 1)
        )
    }

    inner class Vp2A(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * The count of 3 matches CopyHelpCenterFragment's three content branches (0, 1 and the
         * rest) and the position thresholds in callBack.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // Positions 0, 1 and 2 become the "index" argument that picks the page content.
            return CopyHelpCenterFragment.newInstance(bundleOf("index" to position))
        }
    }
    /**
     * A property initializer, so it exists once the object is constructed and is ready before
     * onViewCreated registers it.
     */
    private val callBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // With three pages, position 2 is the last one and gets the success label; positions 0
            // and 1 show next.
            binding.mbtNext.text =
                if (position >= 2)
                    getString(R.string.copy_trading_help_success) else
                    getString(R.string.copy_trading_help_next)
            // Only position 0 shows skip; positions 1 and 2 show previous.
            binding.mbtSkip.text =
                if (position > 0)
                    getString(R.string.copy_trading_help_previous) else
                    getString(R.string.copy_trading_help_skip)
        }
    }
}
