/*
 * Shows a full-width popup listing the given identity document types and reports the tapped one
 * back to the KYC flow. setupViews builds the binding from the popup's content view. The init
 * block then attaches AuthTypeAdapter to the RecyclerView. A tap passes the chosen IdTypeResult to
 * presenter and closes the popup, and AuthTypeAdapter labels each row and shows its checked flag.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.account.ui.mine.kyc.IdTypeEnum
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthCallback
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult
import io.garvotix.exchange.databinding.PopupKycCardTypeBinding
import app.popup.BasePopup
import android.widget.CheckedTextView

class CardTypePopupWindow(activity: Kyc1AuthActivity, parent: CoordinatorLayout, idTypeList: ArrayList<IdTypeResult>) : BasePopup(activity, parent) {
    /**
     * Receives the selected type; when it is null a tap still closes the popup, but nothing is
     * reported.
     */
    var presenter: Kyc1AuthCallback? = null
    /**
     * Assigned only in setupViews, yet read in init, so setupViews must already have run when init
     * executes, or the lateinit access throws.
     */
    private lateinit var binding: PopupKycCardTypeBinding

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = AuthTypeAdapter(idTypeList)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as IdTypeResult
            presenter?.selectIdType(data)
            dismiss()
        }
    }

    override fun getAnimationStyle(): Int {
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.popup_kyc_card_type
    }

    override fun setupViews() {
        val root = contentView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView))
        binding = PopupKycCardTypeBinding(root as LinearLayoutCompat, recyclerView)
    }

    override fun getPopupWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getPopupHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * toMutableList copies the list, so later changes to the caller's ArrayList do not reach the
     * adapter.
     */
    class AuthTypeAdapter(data: ArrayList<IdTypeResult>) : BaseQuickAdapter<IdTypeResult, BaseViewHolder>(R.layout.item_popup_kyc_card_type, data.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: IdTypeResult) {
            // Matching ignores case; a type equal to none of the three enum values gets no label
            // set here.
            if (item.idType.equals(IdTypeEnum.NATIONALID.value, ignoreCase = true)) {
                //国民身份证
                holder.setText(R.id.ckt_id, holder.itemView.resources.getString(R.string.app_account_id_national))
            } else if (item.idType.equals(IdTypeEnum.PASSPORT.value, ignoreCase = true)) {
                //护照
                holder.setText(R.id.ckt_id, holder.itemView.resources.getString(R.string.app_account_id_passport))
            } else if (item.idType.equals(IdTypeEnum.DRIVERLICENSE.value, ignoreCase = true)) {
                //驾驶证
                holder.setText(R.id.ckt_id, holder.itemView.resources.getString(R.string.app_account_id_driver))
            }
            // Runs for every row, whatever its type, so the check mark always follows the item's
            // own flag.
            holder.getView<CheckedTextView>(R.id.ckt_id).isChecked = item.isChecked()
        }
    }
}
