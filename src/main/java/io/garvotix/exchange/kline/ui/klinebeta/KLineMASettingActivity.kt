package io.garvotix.exchange.kline.ui.klinebeta

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKlineMaSettingBinding
import io.garvotix.exchange.kline.ui.adapter.MASettingAdapter
import io.garvotix.exchange.kline.ui.entity.MAItem

/**
 * Edits the moving-average lines of the K-line charts: which of the six lines are drawn, with
 * what period and colour. Confirm stores the checked lines; reset restores the defaults.
 */
class KLineMASettingActivity : BaseActivity() {

    lateinit var binding: ActivityKlineMaSettingBinding

    val adapterLazy: Lazy<MASettingAdapter?> = lazy { MASettingAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKlineMaSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = adapterLazy.value!!
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.ivBack.setOnClickListener(MaSettingClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(MaSettingClickListener(this, 1))
        binding.tvReset.setOnClickListener(MaSettingClickListener(this, 2))
        adapter.setList(currentItems())
    }

    /**
     * All six lines, each taking the saved period and colour when it is one of the saved lines.
     */
    private fun currentItems(): List<MAItem> {
        val saved = MaConfig.getMaItems()
        return MaConfig.allMaItems().map { item ->
            saved.find { it.name == item.name }?.let { stored ->
                MAItem(item.name, stored.value, stored.color, stored.isChecked)
            } ?: item
        }
    }
}
