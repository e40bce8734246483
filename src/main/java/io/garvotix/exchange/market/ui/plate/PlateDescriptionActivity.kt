/*
 * Shows a market zone's title and description, both taken from the launching intent's extras; a
 * missing extra shows as empty text, and the back arrow closes the screen.
 */
package io.garvotix.exchange.market.ui.plate

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPlateDescriptionBinding

/** The description of a market zone. Extras: "title" and "description". */
class PlateDescriptionActivity : BaseActivity() {

    lateinit var binding: ActivityPlateDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlateDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.centerTitle.text = intent.getStringExtra("title").orEmpty()
        // The toolbar's right button is hidden, so the screen offers no toolbar action.
        binding.toolBar.rightButton.visibility = View.GONE
        binding.toolBar.toolbar.setNavigationOnClickListener { finish() }
        binding.textView.text = intent.getStringExtra("description").orEmpty()
    }
}
