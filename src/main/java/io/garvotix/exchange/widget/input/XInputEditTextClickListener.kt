/*
 * Handles clicks on an XInputEditTextLayout's icon, either switching masking of the typed text or
 * emptying it. The layout's clearEnabled flag doubles as the record of whether the text is
 * currently masked, and each toggle flips the flag, the transformation and the icon together.
 */
package io.garvotix.exchange.widget.input

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.ascendex.exchange.R

class XInputEditTextClickListener(
    private val layout: XInputEditTextLayout,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 toggles the password visibility, anything else clears the input
        when (action) {
            0 -> {
                with(layout) {
                    // When clearEnabled is true the text is masked, so this branch reveals it: it
                    // swaps to HideReturnsTransformationMethod, sets the flag to false and shows
                    // the visibility-on icon.
                    if (clearEnabled) {
                        binding.etInput.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        clearEnabled = false
                        binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_on)
                    } else {
                        binding.etInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        clearEnabled = true
                        binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                    }
                }

                // After the swap, the cursor is put after the last character and text selection is
                // turned off.
                with(layout.binding.etInput) {
                    setSelection(editableText.length)
                    setTextIsSelectable(false)
                }
            }

            else -> {
                with(layout) {
                    // Empties the existing Editable in place rather than setting new text.
                    binding.etInput.editableText.clear()
                }
            }
        }
    }

}
