/*
 * Handles the buttons on the passive-income result screen. Action 0 opens
 * PassiveIncomeModalActivity on top of this screen. Any other action finishes the screen with
 * RESULT_OK and an "outData" extra of false.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.app.Activity
import android.content.Intent
import android.view.View

class PassiveIncomeModalResultClickListener(
    val activity: PassiveIncomeModalResultActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.startActivity(
                Intent(
                    activity,
                    PassiveIncomeModalActivity::class.java
                )
            )
            else -> {
                // setResult is called before finish so that the calling screen receives this
                // result.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("outData", false)
                    })
                activity.finish()
            }
        }
    }
}
