package common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import image.cache.BuySuccessFragmentConstants;
import pool.ObjectFactory;

/**
 * Holds one value for the image cache; kind tells what for: 6 the screen's DisplayMetrics for
 * the memory size calculation, 7 the SafeKeyGenerator whose pool it fills with SHA-256 digests.
 */
public final class ArrayWheelAdapter implements ObjectFactory {

    public final Object value;
    public final int kind;

    public ArrayWheelAdapter(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object create() {
        try {
            return new BuySuccessFragmentConstants(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
