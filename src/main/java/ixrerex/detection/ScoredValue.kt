/*
 * Serializable pair of a string value and its float confidence, offering map and quoted-string
 * forms and value-based equality.
 */
package ixrerex.detection

import java.io.Serializable

class ScoredValue(val value: String, val confidence: Float) : Serializable {

    fun toMap(): Map<String, String> {
        return mapOf(Pair("confidence", confidence.toString()), Pair("value", value))
    }

    override fun toString(): String {
        // This writes two quoted fields without enclosing braces, and the value is inserted as is.
        return "\"confidence\":\"$confidence\", \"value\":\"$value\""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoredValue) return false

        if (value != other.value) return false
        if (confidence != other.confidence) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // The hash combines the same two fields that equals compares, so instances that are equal
        // produce the same hash.
        result = 31 * result + confidence.hashCode()
        return result
    }
}
