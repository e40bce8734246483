/*
 * Binds payment-detail rows that show either an upload box for file-type fields or an editable
 * text field for the rest. Typed or pasted text is written straight back into item.value, and
 * onItemEvent fires after each text change so the owner can respond. Clicks on the upload box go
 * through the adapter's child-click listener.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import android.content.ClipboardManager
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue
import io.garvotix.exchange.databinding.ItemPaymentInfoBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

class P2PPaymentInfoAdapter : BaseBindingAdapter<PaymentInfoValue, ItemPaymentInfoBinding>(ItemPaymentInfoBinding::inflate) {
    init {
        addChildClickViewIds(R.id.ll_upload_file)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var onItemEvent: (() -> Unit)? = null

    override fun convert(holder: VBViewHolder<ItemPaymentInfoBinding>, item: PaymentInfoValue) {
        holder.binding.apply {
            tvInfoTitle.text = item.name
            if (item.isFileType()) {
                llUploadFile.isVisible = true
                clInfoContent.isVisible = false

                // A null or empty value shows the upload prompt; any other value hides it and
                // loads that value as the uploaded image.
                ivUploadIcon.isVisible = item.value.isNullOrEmpty() == true
                tvUpload.isVisible = item.value.isNullOrEmpty() == true

                ivUploadedImg.isVisible = item.value.isNullOrEmpty() == false

                if (item.value.isNullOrEmpty() == false) {
                    Glide.with(ivUploadedImg.context)
                        .load(item.value)
                        .into(ivUploadedImg)
                }
            } else {
                llUploadFile.isVisible = false
                clInfoContent.isVisible = true
                etInfoContent.inputType = item.getInputType()
                (etInfoContent.tag as? TextWatcher)?.let { etInfoContent.removeTextChangedListener(it) }
                etInfoContent.setText(item.value ?: "")

                // doAfterTextChanged returns the watcher it adds, and storing it in the tag lets
                // the next binding remove it.
                etInfoContent.tag = etInfoContent.doAfterTextChanged {
                    item.value = it?.toString()
                    onItemEvent?.invoke()
                }

                // Paste the clipboard text into the input field
                ivPasteInfo.setOnClickListener {
                    val context = holder.itemView.context
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    // Only the first clip item is used, coerced to text. A missing or empty clip
                    // gives null.
                    val text = clipboard?.primaryClip
                        ?.takeIf { clip -> clip.itemCount > 0 }
                        ?.getItemAt(0)
                        ?.coerceToText(context)
                        ?.toString()
                    // An empty paste is ignored. Setting the text also triggers the watcher, which
                    // assigns item.value again and calls onItemEvent.
                    if (!text.isNullOrEmpty()) {
                        item.value = text
                        holder.binding.etInfoContent.setText(text)
                    }
                }
            }
        }
    }

}
