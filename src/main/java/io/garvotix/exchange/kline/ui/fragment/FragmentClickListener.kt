/*
 * Serves three fragments with one class, chosen by the constructor's fragment and type. As a
 * ViewClickListener, type 0 reloads EtfMergeSplitRecordFragment and any other type reloads
 * EtfRebalancedRecordFragment. As an OnItemClickListener, it records the tapped color on
 * ColorPickerDialogFragment and dismisses that dialog. The fragment passed must be the class that
 * the type or click path casts to, otherwise a ClassCastException is thrown.
 */
package io.garvotix.exchange.kline.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.kline.ui.entity.MAColorItem
import io.garvotix.exchange.widget.ViewClickListener

class FragmentClickListener constructor(
    private val fragment: Fragment,
    private val type: Int
) : ViewClickListener, OnItemClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (fragment as EtfMergeSplitRecordFragment)
                fragment.loadRecords(true)
            }
            else -> {
                (fragment as EtfRebalancedRecordFragment)
                fragment.loadRecords(true)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment as ColorPickerDialogFragment).apply {
            // selectedItem must be set before dismiss, because the dialog's onDismiss reads it to
            // choose the color it reports.
            selectedItem = adapter.data[position] as MAColorItem
            dismiss()
        }
    }
}
