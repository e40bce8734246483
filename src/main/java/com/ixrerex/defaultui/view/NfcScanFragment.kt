/*
 * Drives the chip-reading step: while resumed it turns on NFC reader mode, and each detected tag
 * is tried as an ISO-DEP connection. Progress travels as a text and percentage pair through the
 * view model's nfcStatus, which this fragment also observes to update its label and bar. A
 * successful connection calls partDone with the NFC part; Skip calls next instead. Reader mode is
 * turned off on pause and when the step leaves NFC.
 */
package com.ixrerex.defaultui.view

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.observer.NfcScanObserver
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep

/**
 * Reads the document's chip: the user holds the phone to it and the chip is detected through the
 * NFC reader mode. Without NFC the step is skipped.
 */
class NfcScanFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private lateinit var statusView: TextView
    private lateinit var progressView: ProgressBar
    /**
     * Kept from onResume so onPause and step changes turn off reader mode on the same adapter;
     * null when the device has no NFC.
     */
    private var adapter: NfcAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        statusView = Screens.text(context, "Hold your phone against the document's chip")
        progressView = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        return Screens.column(context).apply {
            addView(Screens.title(context, "Read the chip"))
            addView(statusView)
            addView(progressView)
            addView(Screens.button(context, "Skip") { viewModel.next() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.nfcStatus.observe(viewLifecycleOwner, NfcScanObserver(this, 0))
        viewModel.step.observe(viewLifecycleOwner, NfcScanObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
        val nfc = NfcAdapter.getDefaultAdapter(requireContext())
        adapter = nfc
        // With no adapter, or with NFC switched off, the status shows a message at 0 and reader
        // mode is not requested.
        if (nfc == null || !nfc.isEnabled) {
            viewModel.nfcStatus.value = "NFC is not available on this device" to 0
            return
        }
        // Listens for NFC-A and NFC-B tags only, with no extra options; the reader callback runs
        // off the main thread.
        nfc.enableReaderMode(requireActivity(), { tag -> onTag(tag) }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B, null)
    }

    override fun onPause() {
        adapter?.disableReaderMode(requireActivity())
        super.onPause()
    }

    /** A chip was found: once it answers, the part is done. */
    private fun onTag(tag: Tag) {
        // postValue rather than value, because this runs on the reader's thread.
        viewModel.nfcStatus.postValue("Reading the chip…" to 50)
        // Null when the tag does not support ISO-DEP, which ends as not ok.
        val isoDep = IsoDep.get(tag)
        val ok = try {
            isoDep?.connect()
            isoDep?.isConnected == true
        } catch (e: Exception) {
            false
        } finally {
            try {
                isoDep?.close()
            } catch (e: Exception) {
                // The chip moved away; the connection is gone either way.
            }
        }
        viewModel.nfcStatus.postValue(if (ok) "Chip read" to 100 else "Keep the phone still on the chip" to 0)
        // partDone is moved to the main thread through the view; if the view is already gone it is
        // not called.
        if (ok) view?.post { viewModel.partDone(IxrerexCredentialPart.NFC) }
    }

    companion object {
        /** Reader status and progress. */
        @JvmStatic
        fun onStatusChanged(fragment: NfcScanFragment, status: Pair<*, *>) {
            // Safe casts: a first value that is not text shows empty, and a second that is not an
            // Int sets progress 0.
            fragment.statusView.text = status.first as? String ?: ""
            fragment.progressView.progress = status.second as? Int ?: 0
        }

        /** Leaving the chip step turns the reader off. */
        @JvmStatic
        fun onStepChanged(fragment: NfcScanFragment, step: IxrerexScanStep) {
            if (step != IxrerexScanStep.NFC && fragment.isResumed) {
                fragment.adapter?.disableReaderMode(fragment.requireActivity())
            }
        }
    }
}
