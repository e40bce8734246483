package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetEmptyLayoutBinding

/**
 * Empty state of the dashboard asset list; its button opens the markets to explore cryptos.
 */
class FragmentYourAssetEmpty : BaseFragment() {
    lateinit var binding: FmYourAssetEmptyLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmYourAssetEmptyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exploring the cryptos opens the markets tab of the main screen.
        binding.btnExploreCryptos.setOnClickListener(DialogActionClickListener(this, 2))
    }

    companion object
}
