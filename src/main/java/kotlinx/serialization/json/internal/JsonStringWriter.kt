package kotlinx.serialization.json.internal

/** Writes strings as JSON string literals. */
object JsonStringWriter {

    /**
     * Appends the value in double quotes, escaping quotes, backslashes and control characters:
     * a"b becomes "a\"b", and a line break becomes \n.
     */
    @JvmStatic
    fun printQuoted(value: String, out: StringBuilder) {
        out.append('"')
        for (ch in value) {
            when (ch) {
                '"' -> out.append("\\\"")
                '\\' -> out.append("\\\\")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\t' -> out.append("\\t")
                '\b' -> out.append("\\b")
                '\u000C' -> out.append("\\f")
                else -> if (ch < ' ') {
                    out.append("\\u").append(String.format("%04x", ch.code))
                } else {
                    out.append(ch)
                }
            }
        }
        out.append('"')
    }
}
