/*
 * Shows a modal dialog that asks the user to accept the P2P user agreement, with a link that opens
 * the agreement page in an in-app web view. Confirm is enabled only while the agree toggle is
 * checked. Pressing it sends acceptTerm to the P2P API on an IO thread and handles the reply on
 * the main thread. On success a per-user flag is written to MMKV, and the dialog closes after any
 * reply or error.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import app.api.P2pApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogP2pProtocolBinding
import app.auth.session.UserSession
import toast.ToastUtils

class P2PProtocolDialogFragment : BaseDialogFragment() {

    /**
     * Nullable because it is bound only in onCreateView; the setup code reaches it through
     * binding?.let.
     */
    private var binding: DialogP2pProtocolBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_p2p_protocol, container, false)
        binding = DialogP2pProtocolBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it, so only the close icon or a confirm reply
        // dismisses it.
        isCancelable = false
        binding?.let {
            it.tvReadAgree.apply {
                val protocolText = getString(R.string.app_agree_p2p_user_protocol)
                val text = getString(R.string.app_staking_agree_to) + protocolText
                val hint = SpannableString(text)
                // Because text ends with protocolText, indexOf never returns -1, but it finds the
                // first match, so a prefix already containing the phrase would move the span
                // there. For example, an 11-character prefix and an 18-character phrase give start
                // 11 and end 29.
                val start = text.indexOf(protocolText)
                val end = start + protocolText.length
                hint.setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.theme_color)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                hint.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The clickable range is the same as the colour and underline range, so exactly
                // the styled words respond to taps.
                hint.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url =
                            "https://support.example/hc/en-us/articles/23541496630299-P2P-Service-Agreement"
                        BridgeWebViewActivity.start(
                            requireContext(),
                            url,
                            getString(R.string.app_agree_p2p_user_protocol),
                            false
                        )
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = hint
                // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the
                // span never fires.
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight hides the tint the text view would otherwise draw over
                // the link while it is pressed.
                highlightColor = requireContext().getColor(R.color.transparent)
            }
            it.ivAgreeProtocolClose.setOnClickListener {
                dismiss()
            }
            // Unchecking disables confirm again, so the request can be sent only while the toggle
            // is on.
            it.radioAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
                it.tvAgreeProtocolConfirm.isEnabled = isChecked
            }
            it.tvAgreeProtocolConfirm.setOnClickListener {
                // The body is the JSON object {"acceptTerm":true}. The call runs on the IO
                // scheduler, and both callbacks run on the main thread, where dismiss and the
                // toast are called.
                RetrofitFactory.createService(P2pApi::class.java)
                    .acceptTerm(JsonRequestBody.createJson(JSONObject().put("acceptTerm", true).toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.isSuccess) {
                            // The flag is stored under agreeP2PProtocolKey followed by the current
                            // user's id, so each account on the device keeps its own answer.
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.encode(
                                "agreeP2PProtocolKey" + UserSession.getInstance()?.getUser()?.userId.orEmpty(),
                                true
                            )

                        }
                        // Closes on a non-success result too; only success records the flag.
                        dismiss()
                    }, {
                        // Shows the failure's message, then closes without recording the flag.
                        ToastUtils.showShort(if (it != null) it.message else "error")
                        dismiss()
                    })
            }
        }
    }

}
