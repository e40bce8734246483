/*
 * Shows a bottom sheet with two tabs, add and remove, each backed by a page in a ViewPager2 that
 * swipes cannot move. onCreateView builds the view binding by hand and fails at once when a
 * required view is absent. onViewCreated then attaches the two-page adapter, selects the add tab
 * and wires the tab clicks to selectTab. The binding is shared with the pager adapter, which
 * resizes the pager as each page reports its height, so the binding must be set before any page
 * appears.
 */
package io.garvotix.exchange.trading.ralvovo.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAdjustBalanceLayoutBinding

class DialogAdjustBalanceFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /** The dialog for the copy account of traderId, or for the trader's own account when null. */
        @JvmStatic
        fun newInstance(traderId: String?): DialogAdjustBalanceFragment = AdjustBalanceDialogFactory.newInstance(traderId)
    }

    /**
     * This is assigned only in onCreateView, and reading it earlier throws. The pager adapter's
     * height callback also depends on it.
     */
    lateinit var binding: DialogAdjustBalanceLayoutBinding

    /** 选择tab **/
    fun selectTab(isAdd: Boolean) {
        // The chosen tab turns bold and the pager jumps to its page without animation. For
        // example, selectTab(false) makes remove bold and shows page 1.
        if (isAdd) {
            binding.tvCkAdd.setTypeface(null, Typeface.BOLD)
            binding.tvCkRemove.setTypeface(null, Typeface.NORMAL)
            binding.viewPager.setCurrentItem(0, false)
        } else {
            binding.tvCkAdd.setTypeface(null, Typeface.NORMAL)
            binding.tvCkRemove.setTypeface(null, Typeface.BOLD)
            binding.viewPager.setCurrentItem(1, false)
        }

        /** 还原所有Tab选中状态 **/
        binding.tvCkAdd.isSelected = false
        // Both flags are cleared first, so exactly one tab ends up selected whatever the previous
        // state was.
        binding.tvCkRemove.isSelected = false
        if (isAdd) {
            binding.tvCkAdd.isSelected = true
        } else {
            binding.tvCkRemove.isSelected = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_adjust_balance_layout, container, false)
        /** 记录缺失的View ID，用于异常信息 **/
        var missingId = R.id.ll_tab
        // Before each lookup, missingId is set to the view about to be checked, so the thrown
        // message names the first absent view. For example, if tv_title is missing, missingId is
        // tv_title when the chain stops. ll_tab, tv_title and v_line are only checked and are not
        // kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_tab) != null) {
            missingId = R.id.tv_ck_add
            val tvCkAdd = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ck_add)
            if (tvCkAdd != null) {
                missingId = R.id.tv_ck_remove
                val tvCkRemove = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ck_remove)
                if (tvCkRemove != null) {
                    missingId = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        missingId = R.id.v_line
                        if (ViewBindings.findChildViewById<View>(view, R.id.v_line) != null) {
                            missingId = R.id.view_pager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                            if (viewPager != null) {
                                // The layout root must be a ConstraintLayout, otherwise this cast
                                // throws.
                                val root = view as ConstraintLayout
                                binding = DialogAdjustBalanceLayoutBinding(root, tvCkAdd, tvCkRemove, viewPager)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** 适配器初始化 ViewPager设置适配器 **/
        val adapter = TabPagerAdapter(this, this)
        binding.viewPager.adapter = adapter

        // With a limit of 1 and only two pages, the page that is not shown also stays created.
        binding.viewPager.offscreenPageLimit = 1
        /** 禁止滑动 **/
        binding.viewPager.isUserInputEnabled = false

        /** 默认第一个Tab **/
        selectTab(true)

        /** 设置Tab点击事件监听 **/
        binding.tvCkAdd.setOnClickListener(DialogAdjustBalanceClickListener(this, 0))
        binding.tvCkRemove.setOnClickListener(DialogAdjustBalanceClickListener(this, 1))
    }

}
