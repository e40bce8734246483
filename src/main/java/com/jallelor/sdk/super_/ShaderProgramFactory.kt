/*
 * Builds a GL program from two raw-resource shader sources. Each shader is compiled on its own,
 * and the two are linked only if both compiled. Any failed step returns 0, and compile and link
 * failures write the GL info log to IPLog. The GL calls need a current GL context on the calling
 * thread.
 */
package com.jallelor.sdk.super_

import android.content.Context
import android.opengl.GLES20
import com.jallelor.sdk.logging.IPLog

internal object ShaderProgramFactory {
    /**
     * Compiles the two shaders from raw resources and links them. Returns 0 when either fails; the
     * reason is logged.
     */
    fun createProgram(context: Context, vertexShaderId: Int, fragmentShaderId: Int): Int {
        val vertex = compile(GLES20.GL_VERTEX_SHADER, read(context, vertexShaderId))
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentShaderId))
        // A shader that did compile is deleted so it does not leak when the other one failed.
        if (vertex == 0 || fragment == 0) {
            if (vertex != 0) GLES20.glDeleteShader(vertex)
            if (fragment != 0) GLES20.glDeleteShader(fragment)
            return 0
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // The shaders are not needed once linked; GL frees attached shaders together with the
        // program.
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        if (status[0] == 0) {
            IPLog.e("ShaderProgramFactory", "Link failed: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private fun read(context: Context, resourceId: Int): String =
        context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        // glCreateShader returns 0 on failure, which is passed on as the failure value.
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            IPLog.e("ShaderProgramFactory", "Compile failed: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }
}
