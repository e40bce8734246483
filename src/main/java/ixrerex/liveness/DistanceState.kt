/*
 * Lists the liveness distance states, printed as their lowercase names.
 */
package ixrerex.liveness

import java.util.Locale

enum class DistanceState {
    INITIAL,
    NEAR,
    TRANSITION,
    FAR;

    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
