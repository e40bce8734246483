package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

/** Which capture methods are still allowed in this session; a fallback can turn one off. */
class ExtractionModeModel : StaticModel {
    var docFinderEnabled: Boolean = true
        private set

    fun setDocFinderEnabled(enabled: Boolean) {
        docFinderEnabled = enabled
    }
}
