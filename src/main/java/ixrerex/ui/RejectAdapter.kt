/*
 * Shows one reject view per credential part held by a reject handler in a RecyclerView. Views come
 * from the supplied factory function, and binding hands each part's rendering to the handler
 * itself.
 */
package ixrerex.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.handler.IxrerexRejectHandler
import com.ixrerex.sdk.views.IxrerexRejectView

class RejectAdapter(private val createView: (Context) -> IxrerexRejectView) :
    RecyclerView.Adapter<RejectAdapter.RejectViewHolder>() {

    /**
     * Swapping the handler does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    private var rejectHandler: IxrerexRejectHandler? = null

    fun setRejectHandler(handler: IxrerexRejectHandler?) {
        rejectHandler = handler
    }

    /**
     * With no handler, or a handler with null parts, the list is empty.
     */
    override fun getItemCount() = rejectHandler?.parts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectViewHolder {
        return RejectViewHolder(createView(parent.context))
    }

    /**
     * With no handler set, a recycled view keeps its old content. Each part must be a
     * IxrerexCredentialPart or the cast throws.
     */
    override fun onBindViewHolder(holder: RejectViewHolder, position: Int) {
        rejectHandler?.run {
            renderPart(parts[position] as IxrerexCredentialPart, holder.getView())
        }
    }

    inner class RejectViewHolder constructor(checkView: IxrerexRejectView) : RecyclerView.ViewHolder(checkView) {

        private val view: IxrerexRejectView = checkView

        fun getView(): IxrerexRejectView {
            return view
        }
    }
}
