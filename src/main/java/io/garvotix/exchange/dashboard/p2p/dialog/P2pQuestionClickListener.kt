/*
 * Routes a click on the question sheet: action 0 shows the buy questions, 1 the sell questions,
 * and any other value closes the sheet.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class P2pQuestionClickListener(private val fragment: P2pQustionDialogFragment,
    private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.showBuyQuestions()
            }
            1 -> {
                fragment.showSellQuestions()
            }
            else -> fragment.dismiss()
        }
    }
}
