/*
 * Handles the terms dialog's buttons: index 0 closes it, and any other index records that the
 * terms were accepted.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import app.api.P2pApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class P2PProtocolClickListener(private val fragment: P2PProtocolDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.dismiss()
            else -> {
                fragment.run {
                    // Sends {"acceptTerm": true} on the IO scheduler and observes the result on
                    // the main thread.
                    RetrofitFactory.createService(P2pApi::class.java).acceptTerm(JsonRequestBody.createJson(JSONObject().apply {
                        put("acceptTerm", true)
                    }.toString())).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ dismiss() }, { dismiss() })
                }
            }
        }
    }

}
