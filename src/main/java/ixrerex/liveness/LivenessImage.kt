/*
 * Pairs a frame with its pose event, which defaults to an empty PoseEvent.
 */
package ixrerex.liveness

data class LivenessImage(
    val image: LivenessFrame,
    val poseEvent: PoseEvent = PoseEvent()
)
