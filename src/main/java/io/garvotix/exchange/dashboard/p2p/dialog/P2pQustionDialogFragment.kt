/*
 * Bottom sheet of three question-and-answer blocks with a buy tab and a sell tab. Both tab methods
 * rewrite the same text views and swap which tab is selected. The `selectedBuy` argument picks
 * which set is shown first.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogP2pQuestionBinding

class P2pQustionDialogFragment : BaseNoDragBottomSheetDialogFragment() {

    companion object;

    lateinit var binding: DialogP2pQuestionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogP2pQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buy is the default. Missing arguments or a missing key both show buy, and only an
        // explicit false shows sell.
        if (arguments?.getBoolean("selectedBuy", true) != false) {
            showBuyQuestions()
        } else {
            showSellQuestions()
        }
        binding.tvBuyTab.setOnClickListener(P2pQuestionClickListener(this, 0))
        binding.tvSellTab.setOnClickListener(P2pQuestionClickListener(this, 1))
        binding.mbtCancel.setOnClickListener(P2pQuestionClickListener(this, 2))
    }

    /**
     * Neither method sets the first title, so it keeps its value from the layout on both tabs.
     * Only the first content text changes.
     */
    fun showBuyQuestions() {
        binding.tvBuyTab.isSelected = true
        binding.tvSellTab.isSelected = false
        binding.tvQuestionContent1.text = getString(R.string.app_p2p_question_content_1)
        binding.tvQuestionTitle2.text = getString(R.string.app_p2p_question_title_2)
        // The second buy answer is a format string, and the name of the already-paid-and-notify
        // step is filled into it.
        binding.tvQuestionContent2.text = getString(R.string.app_p2p_question_content_2, getString(R.string.app_p2p_already_paid_and_notify))
        binding.tvQuestionTitle3.text = getString(R.string.app_p2p_question_title_3)
        binding.tvQuestionContent3.text = getString(R.string.app_p2p_question_content_3)
    }

    fun showSellQuestions() {
        binding.tvBuyTab.isSelected = false
        binding.tvSellTab.isSelected = true
        binding.tvQuestionContent1.text = getString(R.string.app_p2p_question_content_6)
        binding.tvQuestionTitle2.text = getString(R.string.app_p2p_question_title_4)
        binding.tvQuestionContent2.text = getString(R.string.app_p2p_question_content_4)
        binding.tvQuestionTitle3.text = getString(R.string.app_p2p_question_title_5)
        binding.tvQuestionContent3.text = getString(R.string.app_p2p_question_content_5)
    }
}
