/*
 * Shader effect that builds its program at construction from the default vertex shader and the
 * vignette fragment shader, and sets no uniforms of its own.
 */
package com.jallelor.sdk.import_

import android.content.Context
import com.jallelor.sdk.R
import com.jallelor.sdk.super_.ShaderProgramFactory

internal class VignetteEffect(context: Context) : ShaderEffect() {

    init {
        program = ShaderProgramFactory.createProgram(
            context = context,
            vertexShaderId = R.raw.vertex_default,
            fragmentShaderId = R.raw.fragment_vignette,
        )
    }

    override fun setUniforms() {}
}
