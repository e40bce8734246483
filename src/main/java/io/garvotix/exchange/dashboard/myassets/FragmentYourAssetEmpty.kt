package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetEmptyLayoutBinding

/**
 * Empty state. What the button does depends on the host activity.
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
        binding.btnExploreCryptos.setOnClickListener {
            // Only these three hosts react, and only if they also implement
            // DialogActionClickListener. The exchange host gets a different callback. In any other
            // activity the button does nothing.
            if (activity is HomeActivity && activity is DialogActionClickListener) {
                (activity as DialogActionClickListener).openCrypto()
            } else if (activity is YourAssetActivity && activity is DialogActionClickListener) {
                (activity as DialogActionClickListener).openCrypto()

            } else if (activity is AssetExchangeActivity && activity is DialogActionClickListener) {
               (activity as DialogActionClickListener).loadAssetExchangeToExchangeView()
            }
        }
    }

    companion object
}
