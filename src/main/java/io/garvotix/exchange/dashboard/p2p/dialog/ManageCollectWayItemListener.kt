/*
 * Handles taps on rows of the payment-method list. Tapping a row hands that payment to the
 * dialog's callback and closes the dialog. Tapping a row's delete icon sends a removal request and
 * reloads the list once it succeeds. Both handlers assume every adapter item is a
 * UserPaymentResponse.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import app.api.P2pApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory

class ManageCollectWayItemListener(private val fragment: ManageCollectWayDialogFragment) : OnItemClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as UserPaymentResponse
        // Any other child view is ignored, even though the row is already cast.
        if(view.id == R.id.ivPayWayDelete) {
            val json = JSONObject().apply {
                put("userPaymentInfoId", data.userPaymentInfoId)
            }.toString()
            // The request runs on the IO scheduler and its result is handled on the main thread,
            // because fetchPayments touches the dialog. On failure the list is left unchanged.
            RetrofitFactory.createService(P2pApi::class.java).removeUserPayment(JsonRequestBody.createJson(json))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fragment.fetchPayments() }, { })
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as UserPaymentResponse
        // The callback may be null, and the dialog closes either way.
        fragment.onPaymentClickListener?.invoke(data)
        fragment.dismiss()
    }

}
