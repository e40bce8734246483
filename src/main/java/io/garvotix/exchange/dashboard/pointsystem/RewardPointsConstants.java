package io.garvotix.exchange.dashboard.pointsystem;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class RewardPointsConstants {

    // The argument is unused; it only selects this constructor.
    public RewardPointsConstants(int i) {
        this();
    }

    private RewardPointsConstants() {}
}
