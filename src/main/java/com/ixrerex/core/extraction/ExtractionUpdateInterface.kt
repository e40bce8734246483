package com.ixrerex.core.extraction

/** One update from an extraction client: a state name and the data that goes with it. */
class ExtractionUpdateInterface<T>(val state: String?, val data: T?) {
    override fun toString(): String = "Update($state)"

    companion object {
        fun <T> build(state: String?, data: T?): ExtractionUpdateInterface<T> = ExtractionUpdateInterface(state, data)
    }
}
