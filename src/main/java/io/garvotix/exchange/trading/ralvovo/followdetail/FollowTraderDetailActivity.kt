package io.garvotix.exchange.trading.ralvovo.followdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowTraderDetailBinding

/**
 * A followed trader as the follower sees it. Extras: "traderId" and "field", the
 * FollowTradeField to show; CO_COPYINGALLORDER lists every position copied from the trader.
 */
class FollowTraderDetailActivity : BaseActivity() {

    lateinit var binding: ActivityFollowTraderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowTraderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        val traderId = intent.getStringExtra(KEY_TRADER_ID).orEmpty()
        val field = intent.getSerializableExtra(KEY_FIELD) as? FollowTradeField
            ?: FollowTradeField.CO_COPYINGALLORDER
        // The fragment is added once; after a recreation the restored one stays.
        if (savedInstanceState == null && field == FollowTradeField.CO_COPYINGALLORDER) {
            val fragment = FollowTraderOrderPositionFragment().apply {
                arguments = Bundle().apply {
                    putString("traderId", traderId)
                    putBoolean("isSummary", false)
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commit()
        }
    }

    companion object {
        const val KEY_TRADER_ID = "traderId"
        const val KEY_FIELD = "field"

        /** Opens the trader traderId on the given field. */
        fun go(context: Context, traderId: String, field: FollowTradeField) {
            context.startActivity(
                Intent(context, FollowTraderDetailActivity::class.java)
                    .putExtra(KEY_TRADER_ID, traderId)
                    .putExtra(KEY_FIELD, field)
            )
        }
    }
}
