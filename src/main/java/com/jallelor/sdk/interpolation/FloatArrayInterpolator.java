/*
 * Interpolates two float arrays element by element, returning a new array on each call.
 */
package com.jallelor.sdk.interpolation;

import android.support.v4.media.CommonHelpers;

public class FloatArrayInterpolator extends Interpolator2<float[]> {
    public FloatArrayInterpolator(long duration, float[] startValue, float[] endValue) {
        super(duration, startValue, endValue);
    }

    @Override
    public float[] interpolate(float f) {
        // Output length follows startValues, and an endValues shorter than that throws
        // ArrayIndexOutOfBoundsException.
        float[] fArr = new float[this.startValues.length];
        for (int i = 0; i < fArr.length; i++) {
            float f2 = this.startValues[i];
            fArr[i] = CommonHelpers.scaleOffset(this.endValues[i], f2, f, f2);
        }
        return fArr;
    }
}
