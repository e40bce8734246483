/*
 * Turns a Glide Key into the hex text of its message digest and keeps results in an LRU cache of
 * size 1000. Digest holders are borrowed from a pool and returned after each hash. Hex encoding
 * goes through one shared static buffer under a lock.
 */
package image.cache;

import common.ArrayWheelAdapter;
import com.bumptech.glide.load.Key;
import pool.FactoryPool;
import pool.Pools;
import streams.Checks;
import com.bumptech.glide.util.LruCache;
import streams.StoreRegistry;

public final class SafeKeyGenerator {
    public final FactoryPool messageDigestPool;
    public final LruCache loadKeyCache;

    public SafeKeyGenerator() {
        this.loadKeyCache = new LruCache(1000L);
        this.messageDigestPool = Pools.create(10, new ArrayWheelAdapter(this, 7));
    }

    public final String computeSha(Key cacheKey) {
        Object acquire = this.messageDigestPool.acquire();
        Checks.checkNotNull(acquire);
        BuySuccessFragmentConstants digestHolder = (BuySuccessFragmentConstants) acquire;
        String key;
        try {
            // The key writes its bytes into the digest, and digest() then returns the hash and
            // resets the digest, so the holder is ready for its next user.
            cacheKey.updateDiskCacheKey(digestHolder.messageDigest);
            byte[] digestBytes = digestHolder.messageDigest.digest();
            char[] hexBuffer = StoreRegistry.hexBuffer;
            // hex-encode the digest into the shared buffer
            synchronized (hexBuffer) {
                for (int i = 0; i < digestBytes.length; i++) {
                    // Each byte gives two chars, high nibble first: byte value 171 picks
                    // hexChars[10] and then hexChars[11].
                    int value = digestBytes[i] & 255;
                    int charIndex = i * 2;
                    char[] hexChars = StoreRegistry.hexChars;
                    hexBuffer[charIndex] = hexChars[value >>> 4];
                    hexBuffer[charIndex + 1] = hexChars[value & 15];
                }
                // The string copies the whole buffer while the lock is held, before another thread
                // can overwrite it, so its length is the buffer's length.
                key = new String(hexBuffer);
            }
        } finally {
            // Released in finally, so the holder goes back to the pool even if updateDiskCacheKey
            // throws.
            this.messageDigestPool.release(digestHolder);
        }
        return key;
    }

    public final String getSafeKey(Key cacheKey) {
        Object safeKey;
        synchronized (this.loadKeyCache) {
            safeKey = this.loadKeyCache.get(cacheKey);
        }
        if (safeKey == null) {
            // Hashed outside the lock, so two threads may hash the same key at once; both get the
            // same string.
            safeKey = computeSha(cacheKey);
        }
        synchronized (this.loadKeyCache) {
            this.loadKeyCache.put(cacheKey, safeKey);
        }
        return (String) safeKey;
    }
}
