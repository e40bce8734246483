package com.jallelor.sdk.protocol

import org.json.JSONObject

// Only the JSON variant keeps the value it is built from.
sealed interface Value {
    class BooleanValue(value: Boolean) : Value

    class DoubleValue(value: Double) : Value

    class StringValue(value: String) : Value

    /**
     * NullValue is one shared instance, unlike the other variants, which are built per value.
     */
    object NullValue : Value

    class JsonValue(val value: JSONObject) : Value
}
