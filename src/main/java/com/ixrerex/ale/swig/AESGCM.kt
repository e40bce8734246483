/*
 * Callers set the key and IV, call setMode and init, push the file through update in chunks of any
 * size, then call finish. init derives the hash key and the starting counter block. update sends
 * each ciphertext byte both through a CTR cipher and into the running GHASH state, with
 * pendingBlock carrying partial 16-byte blocks and tail carrying the held-back bytes from one call
 * to the next. finish closes the hash and compares the result with tail.
 */
package com.ixrerex.ale.swig

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Streaming AES-GCM decryption for the scan's downloaded model files, whose last 16 bytes are the
 * authentication tag. update() hands out plaintext as the ciphertext arrives (the counter-mode
 * part of GCM), always holding back the last 16 bytes seen; finish() checks those against the tag
 * computed over everything and throws when they differ, so a damaged file never passes as a good
 * one. Mode 0 is decryption, the only mode the model files need.
 */
class AESGCM {
    private var key: ByteArray = ByteArray(0)
    private var iv: ByteArray = ByteArray(0)
    private var mode = 0
    /**
     * Only init assigns this, so update and finish throw UninitializedPropertyAccessException
     * until init has run.
     */
    private lateinit var ctr: Cipher
    /**
     * H is the key's encryption of a zero block, held as two big-endian longs; every GHASH step
     * multiplies by it.
     */
    private lateinit var hashKey: LongArray
    /**
     * The pre-counter block: its encryption masks the tag in finish, and data decryption starts
     * one counter above it.
     */
    private lateinit var j0: ByteArray
    private val ghash = LongArray(2)
    /**
     * Holds ciphertext bytes that have not yet filled a 16-byte block; pendingBlockSize counts
     * them.
     */
    private val pendingBlock = ByteArray(16)
    private var pendingBlockSize = 0
    /**
     * Counts the ciphertext bytes hashed, for the length block in finish.
     */
    private var cipherLength = 0L
    private var tail = ByteArray(0)

    fun setKey(key: ByteArray) {
        this.key = key
    }

    fun setIV(iv: ByteArray) {
        this.iv = iv
    }

    fun setMode(mode: Int) {
        require(mode == 0) { "Only decryption (mode 0) is supported" }
        this.mode = mode
    }

    fun init() {
        val aesKey = SecretKeySpec(normalizedKey(), "AES")
        val ecb = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aesKey) }
        hashKey = toLongs(ecb.doFinal(ByteArray(16)), 0)
        // A 12-byte IV becomes j0 by appending a 32-bit counter of 1. Any other IV is GHASHed with
        // zero padding, followed by a block whose low eight bytes hold the IV length in bits, e.g.
        // 16 bytes gives 128.
        j0 = if (iv.size == 12) {
            iv + byteArrayOf(0, 0, 0, 1)
        } else {
            val h = LongArray(2)
            absorb(h, iv)
            val lengths = ByteArray(16).also { writeLong(it, 8, iv.size.toLong() * 8) }
            absorb(h, lengths)
            fromLongs(h)
        }
        val counter = j0.copyOf().also { increment(it) }
        ctr = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(counter)) }
    }

    /** Decrypts length bytes of input into output at offset; returns how many plaintext bytes were written. */
    fun update(input: ByteArray, length: Int, output: ByteArray, offset: Int): Int {
        // Because tail is prepended, the withheld bytes are always the newest ones, e.g. 16 held
        // plus 100 new leaves 100 to decrypt and 16 kept, so at most length bytes reach output.
        val data = tail + input.copyOf(length)
        // With 16 or fewer bytes in total, nothing is released, since all of them may be tag.
        if (data.size <= TAG_SIZE) {
            tail = data
            return 0
        }
        val ciphertext = data.copyOfRange(0, data.size - TAG_SIZE)
        tail = data.copyOfRange(data.size - TAG_SIZE, data.size)
        // GCM authenticates the ciphertext, so the bytes are hashed as received, not as plaintext.
        hashCiphertext(ciphertext)
        val plain = ctr.update(ciphertext) ?: ByteArray(0)
        System.arraycopy(plain, 0, output, offset, plain.size)
        return plain.size
    }

    /** Checks the tag; returns the bytes written (none, since all plaintext already went out). */
    fun finish(output: ByteArray, offset: Int): Int {
        // Fewer than 16 bytes overall means no full tag ever arrived.
        if (tail.size != TAG_SIZE) throw SecurityException("Encrypted file is truncated")
        // A final partial block is hashed zero-padded to 16 bytes.
        if (pendingBlockSize > 0) {
            xorBlock(pendingBlock.copyOf().also { it.fill(0, pendingBlockSize, 16) })
            pendingBlockSize = 0
        }
        // The upper eight bytes of this block (the associated-data length) stay zero because none
        // is hashed; the lower eight bytes hold the ciphertext length in bits, e.g. 1000 bytes
        // gives 8000.
        val lengths = ByteArray(16).also { writeLong(it, 8, cipherLength * 8) }
        xorBlock(lengths)
        val ecb = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(normalizedKey(), "AES")) }
        val mask = ecb.doFinal(j0)
        val expected = fromLongs(ghash).mapIndexed { i, b -> (b.toInt() xor mask[i].toInt()).toByte() }.toByteArray()
        if (!java.security.MessageDigest.isEqual(expected, tail)) throw SecurityException("Encrypted file failed authentication")
        val rest = ctr.doFinal() ?: ByteArray(0)
        System.arraycopy(rest, 0, output, offset, rest.size)
        return rest.size
    }

    /**
     * Keys of 32 or more bytes use their first 32, and 24 to 31 bytes use their first 24; shorter
     * keys are taken to 16 bytes.
     */
    private fun normalizedKey(): ByteArray = when {
        key.size >= 32 -> key.copyOf(32)
        key.size >= 24 -> key.copyOf(24)
        else -> key.copyOf(16)
    }

    /**
     * Folds in each block as it fills, so chunk edges need not be 16-byte aligned, e.g. 10 then 10
     * bytes fold one block and leave 4 pending.
     */
    private fun hashCiphertext(data: ByteArray) {
        cipherLength += data.size
        var index = 0
        while (index < data.size) {
            val take = minOf(16 - pendingBlockSize, data.size - index)
            System.arraycopy(data, index, pendingBlock, pendingBlockSize, take)
            pendingBlockSize += take
            index += take
            if (pendingBlockSize == 16) {
                xorBlock(pendingBlock)
                pendingBlockSize = 0
            }
        }
    }

    private fun xorBlock(block: ByteArray) {
        val x = toLongs(block, 0)
        ghash[0] = ghash[0] xor x[0]
        ghash[1] = ghash[1] xor x[1]
        val product = multiply(ghash, hashKey)
        ghash[0] = product[0]
        ghash[1] = product[1]
    }

    /**
     * Used only for a non-12-byte IV, which arrives whole, so it needs no carry-over between
     * calls.
     */
    private fun absorb(state: LongArray, data: ByteArray) {
        var index = 0
        while (index < data.size) {
            val block = ByteArray(16)
            val take = minOf(16, data.size - index)
            System.arraycopy(data, index, block, 0, take)
            val x = toLongs(block, 0)
            state[0] = state[0] xor x[0]
            state[1] = state[1] xor x[1]
            val product = multiply(state, hashKey)
            state[0] = product[0]
            state[1] = product[1]
            index += take
        }
    }

    /** Multiplication in GF(2^128) with the GCM polynomial, bit by bit. */
    private fun multiply(x: LongArray, y: LongArray): LongArray {
        var z0 = 0L
        var z1 = 0L
        var v0 = y[0]
        var v1 = y[1]
        for (i in 0 until 128) {
            // Bits of x are read most significant first, which matches GCM's bit order.
            val bit = if (i < 64) (x[0] ushr (63 - i)) and 1L else (x[1] ushr (127 - i)) and 1L
            if (bit == 1L) {
                z0 = z0 xor v0
                z1 = z1 xor v1
            }
            // V shifts right one bit each round, and a 1 falling off the low end is reduced by
            // XORing R into the top word.
            val lsb = v1 and 1L
            v1 = (v1 ushr 1) or (v0 shl 63)
            v0 = v0 ushr 1
            if (lsb == 1L) v0 = v0 xor R
        }
        return longArrayOf(z0, z1)
    }

    private fun toLongs(block: ByteArray, offset: Int): LongArray {
        var a = 0L
        var b = 0L
        for (i in 0 until 8) a = (a shl 8) or (block[offset + i].toLong() and 0xff)
        for (i in 8 until 16) b = (b shl 8) or (block[offset + i].toLong() and 0xff)
        return longArrayOf(a, b)
    }

    private fun fromLongs(value: LongArray): ByteArray {
        val out = ByteArray(16)
        writeLong(out, 0, value[0])
        writeLong(out, 8, value[1])
        return out
    }

    private fun writeLong(out: ByteArray, offset: Int, value: Long) {
        for (i in 0 until 8) out[offset + i] = (value ushr (56 - 8 * i)).toByte()
    }

    /**
     * Adds one to the last four bytes as a big-endian counter that wraps without reaching byte 11,
     * e.g. 00 00 00 FF becomes 00 00 01 00.
     */
    private fun increment(counter: ByteArray) {
        for (i in 15 downTo 12) {
            counter[i] = (counter[i] + 1).toByte()
            if (counter[i].toInt() != 0) break
        }
    }

    private companion object {
        const val TAG_SIZE = 16
        const val R = -0x1f00000000000000L
    }
}
