/*
 * Shader effect whose program is built at construction from the default vertex shader and the
 * broadcast fragment shader; it sets no uniforms of its own.
 */
package com.jallelor.sdk.import_

import android.content.Context
import com.jallelor.sdk.R
import com.jallelor.sdk.super_.ShaderProgramFactory

internal class BroadcastEffect(context: Context) : ShaderEffect() {

    init {
        program = ShaderProgramFactory.createProgram(
            context = context,
            vertexShaderId = R.raw.vertex_default,
            fragmentShaderId = R.raw.fragment_broadcast,
        )
    }

    override fun setUniforms() {}
}
