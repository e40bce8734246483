package ixrerex.core

/** The scan's optional plugins: the class that implements each and the libraries it needs. */
enum class PluginModule(val className: String, val dependencies: List<PluginDependency>) {
    DOC_FINDER("com.ixrerex.core.extraction.docfinder.DocFinderPlugin", listOf(PluginDependency.TFLITE)),
    MRZ("com.ixrerex.core.extraction.mrz.MrzPlugin", emptyList()),
    LINE_FINDER("com.ixrerex.core.extraction.linefinder.LineFinderPlugin", emptyList())
}
