/*
 * Holds a prompt's visual and audible text, either of which may be null.
 */
package com.jallelor.sdk.camera2

internal data class PromptMessage(
    val visual: String?,
    val audible: String?
)
