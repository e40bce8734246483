package image.cache;

import java.security.MessageDigest;

import pool.PoolState;
import pool.Poolable;

/**
 * A pooled SHA-256 digest, reused by SafeKeyGenerator for one key at a time.
 */
public final class BuySuccessFragmentConstants implements Poolable {

    public final MessageDigest messageDigest;
    private final PoolState poolState = new PoolState();

    public BuySuccessFragmentConstants(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public PoolState getPoolState() {
        return poolState;
    }
}
