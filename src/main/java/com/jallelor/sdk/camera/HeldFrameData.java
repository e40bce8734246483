/*
 * Immutable value holder for one held camera frame's start time, timestamp and supplementary flag,
 * with equality, hashing and string form all based on those three fields, so equal instances
 * behave alike as map or set keys.
 */
package com.jallelor.sdk.camera;

import android.support.v4.media.CommonHelpers;

public final class HeldFrameData {
    private final long startTimeFPS;
    private final long timestamp;
    private final boolean isSupplementary;

    public HeldFrameData(long startTimeFPS, long timestamp, boolean isSupplementary) {
        this.startTimeFPS = startTimeFPS;
        this.timestamp = timestamp;
        this.isSupplementary = isSupplementary;
    }

    public final long getStartTimeFPS() {
        return this.startTimeFPS;
    }

    public final boolean isSupplementary() {
        return this.isSupplementary;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        return CommonHelpers.appendBooleanChar(new StringBuilder("HeldFrameData(startTimeFPS=").append(this.startTimeFPS).append(", timestamp=").append(this.timestamp)
                .append(", isSupplementary="), this.isSupplementary, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeldFrameData)) {
            return false;
        }
        HeldFrameData heldFrameData = (HeldFrameData) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.startTimeFPS != heldFrameData.startTimeFPS) {
            return false;
        }
        if (this.timestamp != heldFrameData.timestamp) {
            return false;
        }
        if (this.isSupplementary != heldFrameData.isSupplementary) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by XOR of its high and low 32 bits, and the three parts
        // are combined with multiplier 31; for startTimeFPS=1, timestamp=2 and false, this gives
        // (1*31+2)*31+0 = 1023.
        return (((int) (this.startTimeFPS ^ this.startTimeFPS >>> 32) * 31 + (int) (this.timestamp >>> 32 ^ this.timestamp)) * 31) + (this.isSupplementary ? 1 : 0);
    }
}
