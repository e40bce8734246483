package ixrerex.liveness

/** How far the face is from the camera in a two-distance face capture. */
object LivenessDistance {
    enum class Distance {
        NEAR,
        FAR
    }
}
