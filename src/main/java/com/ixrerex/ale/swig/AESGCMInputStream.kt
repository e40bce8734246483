/*
 * Decrypts or transforms a wrapped stream by passing every byte read from the source through an
 * AESGCM cipher, which the constructor configures once with the given key and IV. Each read fills
 * a reused internal buffer from the source and hands it to the cipher's update. When the source
 * ends, finish runs once and then end of stream is reported.
 */
package com.ixrerex.ale.swig

import java.io.FilterInputStream
import java.io.InputStream

class AESGCMInputStream(ins: InputStream, key: ByteArray, iv: ByteArray) : FilterInputStream(ins) {

    @JvmField
    val source: InputStream = ins
    @JvmField
    val cipher: AESGCM = AESGCM()
    @JvmField
    var eofReached = false
    /**
     * Grows to the largest count asked for so far and is then reused, so it never shrinks.
     */
    @JvmField
    var buffer = ByteArray(0)

    init {
        cipher.setKey(key)
        cipher.setIV(iv)
        cipher.setMode(0)
        cipher.init()
    }

    override fun available() = source.available()

    override fun close() = source.close()

    override fun markSupported() = false

    override fun read(buffer: ByteArray) = read(buffer, 0, buffer.size)

    override fun skip(byteCount: Long): Long {
        if (byteCount <= 0) return 0
        // The scratch array is capped at DEFAULT_BUFFER_SIZE, so a large skip is read in chunks;
        // skipped adds up the counts returned by the cipher, not source bytes.
        val scratch = ByteArray(minOf(byteCount, DEFAULT_BUFFER_SIZE.toLong()).toInt())
        var skipped = 0L
        while (skipped < byteCount) {
            val n = read(scratch, 0, minOf(byteCount - skipped, scratch.size.toLong()).toInt())
            if (n == -1) break
            skipped += n
        }
        return skipped
    }

    override fun read(buffer: ByteArray, offset: Int, count: Int): Int {
        val size = count
        if (this.buffer.size < size) {
            this.buffer = ByteArray(size)
        }

        val sourceCount = source.read(this.buffer, 0, size)
        if (sourceCount != -1) {
            return cipher.update(this.buffer, sourceCount, buffer, offset)
        } else if (!eofReached) {
            eofReached = true
            return cipher.finish(buffer, offset)
        }
        return -1
    }
}
