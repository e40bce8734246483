package ixrerex.core

/** A library a plugin needs at run time, found by class name. */
enum class PluginDependency(val className: String) {
    TFLITE("org.tensorflow.lite.Interpreter")
}
