package app.io

/**
 * A run of bytes of a [Buffer]: the readable bytes are data[pos until limit]. The segments of a
 * buffer form a ring through next and prev.
 */
class Segment(
    @JvmField val data: ByteArray = ByteArray(SIZE),
    @JvmField var pos: Int = 0,
    @JvmField var limit: Int = 0
) {
    @JvmField
    var next: Segment? = null

    @JvmField
    var prev: Segment? = null

    companion object {
        const val SIZE = 8192
    }
}
