/*
 * Buffer helpers for reading lines and matching byte prefixes against a set of options. Line
 * reading consumes the text and its terminator together. Option selection walks the options'
 * flattened trie while reading bytes across the buffer's circular list of segments, and returns
 * the index of the matched option. It does not consume the bytes it matches.
 */
package app.okio.util

import app.io.Buffer
import app.io.Options
import app.io.Segment

object BufferUtils {
    @JvmField
    val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * `newline` is the index of the '\n' byte. For example, with "abc\r\n" it is 4: byte 3 is
     * '\r', so 3 bytes are read and 2 are skipped.
     */
    fun Buffer.readUtf8Line(newline: Long): String {

        return when {
            // The `newline > 0` check keeps index -1 from being read when the line is empty and
            // starts at the '\n'.
            newline > 0 && this[newline - 1] == (13).toByte() -> {
                // The line is followed by \r\n.
                val result = this.readUtf8(newline - 1)
                this.skip(2L)
                result
            }
            else -> {
                // The line is followed by \n.
                val result = this.readUtf8(newline)
                this.skip(1L)
                result
            }
        }
    }

    /**
     * Returns the matched option index, -1 when nothing matches, or -2 when `selectTruncated` is
     * set and the buffer ran out before a decision.
     */
    fun Buffer.selectFromOptions(options: Options, selectTruncated: Boolean): Int {
        // An empty buffer has no head segment, so it is reported at once as truncated or
        // unmatched.
        val head = this.head ?: return if (selectTruncated) -2 else -1

        var buffer = head.data
        var pos = head.pos
        var limit = head.limit

        var triePos: Int = 0

        var result: Int = -1

        var segment: Segment? = head

        loop@ while (true) {
            val trie = options.trie
            // Each trie node starts with a pair: a negative length for a scan, or a positive
            // choice count for a select, followed by the option index that ends at this node, or
            // -1.
            val scanOrSelect = trie[triePos++]
            val possibleResult = trie[triePos++]
            if (possibleResult != -1) {
                result = possibleResult
            }

            if (segment == null) {
                break
            }

            var node = 0
            var nextPos = pos
            if (scanOrSelect < 0) {
                // SCAN: every byte of the key has to match in order
                val scanEnd = scanOrSelect * -1 + triePos

                while (true) {
                    nextPos = pos + 1
                    val scanByte = buffer[pos].toInt() and 0xff
                    val nextTriePos = triePos + 1
                    if (scanByte != trie[triePos]) {
                        // Key mismatch, we're done
                        return result
                    }

                    val scanComplete = nextTriePos == scanEnd
                    if (nextPos == limit) {
                        // Advance to the next segment
                        segment = segment!!.next
                        nextPos = segment!!.pos
                        limit = segment.limit
                        buffer = segment.data

                        // Segments form a ring, so returning to the head means every byte has been
                        // read.
                        if (segment === head) {
                            if (!scanComplete) {
                                // The buffer ended before the key did
                                break@loop
                            }

                            segment = null
                        }
                    }

                    if (scanComplete) {
                        node = trie[nextTriePos]
                        break
                    }

                    pos = nextPos
                    triePos = nextTriePos
                }
            } else {
                // SELECT: look for the byte among the choices
                nextPos = pos + 1
                val selectChoice = buffer[pos].toInt() and 0xff
                val selectEnd = triePos + scanOrSelect

                while (true) {
                    if (triePos == selectEnd) {
                        // No match, we must be done
                        return result
                    }

                    if (selectChoice == trie[triePos]) {
                        // Choice bytes come first, then their node references, each the same
                        // distance `scanOrSelect` after its byte.
                        node = trie[triePos + scanOrSelect]
                        if (nextPos == limit) {
                            // Advance to the next segment
                            segment = segment!!.next
                            nextPos = segment!!.pos
                            limit = segment.limit
                            buffer = segment.data

                            if (segment === head) {
                                segment = null
                            }
                        }
                        break
                    }

                    triePos++
                }
            }

            if (node >= 0) {
                // We found a value!
                return node
            }

            // A negative node is the negated trie position of the next node to visit.
            triePos = -node
            pos = nextPos
        }
        // Reached when the bytes ran out before a terminal node. With `selectTruncated` set, -2 is
        // returned even if a shorter option already matched in `result`.
        return when {
            selectTruncated -> -2
            else -> result
        }
    }
}
