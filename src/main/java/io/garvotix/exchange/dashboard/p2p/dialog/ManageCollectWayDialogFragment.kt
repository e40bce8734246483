/*
 * Shows the user's saved collection ways in a centered dialog and lets them pick or delete one.
 * After the view is created, payMethodInfoList is read from the arguments and the list is loaded
 * from the server, optionally narrowed to the allowed payment methods. Tapping a row passes it to
 * onPaymentClickListener and closes the dialog. Deleting a row calls the server and then reloads
 * the list, so the adapter always shows server data.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.garvotix.exchange.base.ui.AdjustCenterContentDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse
import io.garvotix.exchange.databinding.DialogManageCollectWayBinding
import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.P2pApi
import app.http.RetrofitFactory
import app.datetime.JsonRequestBody
import org.json.JSONObject
import toast.ToastUtils

class ManageCollectWayDialogFragment : AdjustCenterContentDialogFragment() {

    private lateinit var binding: DialogManageCollectWayBinding

    private val collectionWayAdapter by lazy {
        CollectionWayAdapter()
    }

    var onPaymentClickListener: ((UserPaymentResponse?) -> Unit)? = null

    var payMethodInfoList: ArrayList<PaymethodInfoList>? = null

    /**
     * The binding is set here and is lateinit, so the view getters below work only after this has
     * run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogManageCollectWayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * These getters hand the binding's views to the base class.
     */
    override val containerLayout: RelativeLayout
        get() = binding.llTopBar

    override val scrollView: MaxHeightScrollView
        get() = binding.mhsvManagePayWay

    override val contentLayout: LinearLayoutCompat
        get() = binding.llBottomAction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This replaces any value set on payMethodInfoList before the view existed, and sets it to
        // null when the argument is missing, which turns filtering off.
        payMethodInfoList = arguments?.getParcelableArrayList("payMethodInfoList")

        binding.ivBack.setOnClickListener {
            dismiss()
        }

        // Opens the add form; the list reloads once a new collection way has been added.
        binding.llBtnAdd.setOnClickListener(ManageCollectWayClickListener(this, 1))

        binding.rvManageCollectionWay.layoutManager = LinearLayoutManager(requireContext())
        binding.rvManageCollectionWay.adapter = collectionWayAdapter
        // The dialog closes even when no onPaymentClickListener is set; the selection is then
        // simply dropped.
        collectionWayAdapter.setOnItemClickListener { adapter, _, position ->
            val paymentInfo = (adapter.data[position] as UserPaymentResponse)
            onPaymentClickListener?.invoke(paymentInfo)
            dismiss()
        }
        collectionWayAdapter.setOnItemChildClickListener { adapter, _, position ->
            val paymentInfo = (adapter.data[position] as UserPaymentResponse)
            // A child click on a row removes that payment by its userPaymentInfoId. The list reloads only
            // once the server call succeeds.
            removePayment(paymentInfo.userPaymentInfoId)
        }
        // This runs after payMethodInfoList is read, so the first load already applies the filter.
        fetchPayments()
    }

    fun fetchPayments() {
        RetrofitFactory.createService(P2pApi::class.java)
            .queryUserPayment()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null response or null data gives an empty list, which clears the adapter.
                val paymentList = it?.data ?: emptyList()
                val filterPayWayList = payMethodInfoList
                // A null or empty filter shows every payment. For example, with the allowed ids
                // [A] and payments with methods A, B and A, the two A rows remain.
                if (!filterPayWayList.isNullOrEmpty()) {
                    // Keep only the payments whose method is in the given list
                    val finalPayWayList = paymentList.filter { userSinglePay ->
                        filterPayWayList.any { hasContain -> hasContain.paymethodId == userSinglePay.paymethodId }
                    }
                    collectionWayAdapter.setList(finalPayWayList)
                } else {
                    collectionWayAdapter.setList(paymentList)
                }
            }, {
                // The error text falls back to "error" only when the throwable is null.
                ToastUtils.showShort(if (it != null) it.message else "error")
            })
    }

    private fun removePayment(paymentId: String) {
        RetrofitFactory.createService(P2pApi::class.java)
            .removeUserPayment(JsonRequestBody.createJson(JSONObject().put("userPaymentInfoId", paymentId).toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reloading applies the current filter again.
                fetchPayments()
            }, {
                ToastUtils.showShort(if (it != null) it.message else "error")
            })
    }

    companion object
}
