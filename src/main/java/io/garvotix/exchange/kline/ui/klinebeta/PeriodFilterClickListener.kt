/*
 * Click handling for the period filter screen, with the constructor's type choosing the action.
 * Type 0 closes the screen. Type 1 rebuilds the period list from allPeriods and refreshes the
 * count label and adapter. Any other value confirms the selection and returns it to the caller.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ascendex.exchange.R
import com.google.gson.Gson
import io.garvotix.exchange.kline.ui.entity.KLineTime
import toast.ToastUtils

class PeriodFilterClickListener(
    private val activity: KLinePeriodFilterActivity,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // selectedCount is zeroed before buildPeriodList runs, and the label is read after
                // it, so the label shows whatever count that call leaves.
                activity.periodList.clear()
                activity.selectedCount = 0
                activity.periodList.addAll(
                    activity.buildPeriodList(
                        activity.allPeriods
                    )
                )
                activity.binding.tvSelectCount.text = activity.selectedCount.toString()
                activity.periodAdapter.setList(activity.periodList)
            }

            else -> {
                // Confirming needs at least five periods selected. Below that a toast is shown and
                // the screen stays open.
                if (activity.selectedCount < 5) {
                    ToastUtils.showStringRes(R.string.kline_period_filter_select_limit)
                } else {
                    // The result is built from the adapter's checked items, not from
                    // selectedCount. It is returned as Gson JSON under selectedList with
                    // RESULT_OK.
                    val selected: MutableList<KLineTime> = ArrayList()
                    for (app in activity.periodAdapter.data) {
                        if (app.isCheck) selected.add(app)
                    }
                    val result = Intent()
                    result.putExtra("selectedList", Gson().toJson(selected))
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }
}
