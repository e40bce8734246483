package app.io

import java.io.EOFException

/**
 * A byte queue held in a ring of segments: bytes are written at the tail and read from the head.
 */
class Buffer {
    @JvmField
    var head: Segment? = null

    var size: Long = 0L
        private set

    /**
     * Appends the bytes at the tail, filling the last segment before starting a new one.
     */
    fun write(source: ByteArray): Buffer {
        var offset = 0
        while (offset < source.size) {
            val tail = writableTail()
            val count = minOf(source.size - offset, Segment.SIZE - tail.limit)
            System.arraycopy(source, offset, tail.data, tail.limit, count)
            tail.limit += count
            offset += count
            size += count
        }
        return this
    }

    private fun writableTail(): Segment {
        val first = head
        if (first == null) {
            val segment = Segment()
            segment.next = segment
            segment.prev = segment
            head = segment
            return segment
        }
        val tail = first.prev!!
        if (tail.limit < Segment.SIZE) return tail
        val segment = Segment()
        segment.prev = tail
        segment.next = first
        tail.next = segment
        first.prev = segment
        return segment
    }

    /**
     * The byte at index from the head, without consuming it.
     */
    operator fun get(index: Long): Byte {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index=$index size=$size")
        var segment = head!!
        var remaining = index
        while (remaining >= segment.limit - segment.pos) {
            remaining -= segment.limit - segment.pos
            segment = segment.next!!
        }
        return segment.data[segment.pos + remaining.toInt()]
    }

    /**
     * Consumes byteCount bytes from the head and decodes them as UTF-8.
     */
    fun readUtf8(byteCount: Long): String {
        if (byteCount > size) throw EOFException()
        val bytes = ByteArray(byteCount.toInt())
        var offset = 0
        while (offset < bytes.size) {
            val segment = head!!
            val count = minOf(bytes.size - offset, segment.limit - segment.pos)
            System.arraycopy(segment.data, segment.pos, bytes, offset, count)
            offset += count
            consume(segment, count)
        }
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Discards byteCount bytes from the head.
     */
    fun skip(byteCount: Long) {
        if (byteCount > size) throw EOFException()
        var remaining = byteCount
        while (remaining > 0) {
            val segment = head!!
            val count = minOf(remaining, (segment.limit - segment.pos).toLong()).toInt()
            consume(segment, count)
            remaining -= count
        }
    }

    private fun consume(segment: Segment, count: Int) {
        segment.pos += count
        size -= count
        if (segment.pos == segment.limit) {
            // An emptied segment leaves the ring; the last one leaves the buffer empty.
            if (segment.next === segment) {
                head = null
            } else {
                segment.prev!!.next = segment.next
                segment.next!!.prev = segment.prev
                head = segment.next
            }
            segment.next = null
            segment.prev = null
        }
    }
}
