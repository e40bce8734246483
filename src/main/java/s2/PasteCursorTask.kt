package s2

import io.garvotix.exchange.databinding.ItemPaymentInfoBinding
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

/**
 * Work posted to a view's queue with its inputs. kind picks the task; holder and value must have
 * the types it casts them to.
 */
class PasteCursorTask(
    @JvmField val kind: Int,
    @JvmField val holder: Any,
    @JvmField val value: Any?
) : Runnable {

    /**
     * Kind 15: after pasted text has been put into a payment detail field, the cursor moves to the
     * end of it, so the user can keep typing there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val row = holder as VBViewHolder<ItemPaymentInfoBinding>
        val field = row.binding.etInfoContent
        val length = (value as String?)?.length ?: 0
        field.setSelection(minOf(length, field.text?.length ?: 0))
    }
}
