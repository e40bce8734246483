/*
 * Finds one dotted name in a sorted byte table of newline-terminated lines by binary search over
 * byte offsets. Each probe takes the middle offset and backs up to the start of that line. The
 * line is then compared byte by byte with the labels joined by '.', and the range narrows by the
 * sign of the first difference or, on a shared prefix, by which side has bytes left.
 */
package search

import java.nio.charset.StandardCharsets

class LineSearch {

    companion object {

        /**
         * Binary-searches [file], a sorted list of '\n'-terminated entries, for the entry that equals
         * the labels of [search] from index [startRow] on, joined with '.'.
         */
        fun findLine(
            lineSearch: LineSearch,
            file: ByteArray,
            search: Array<ByteArray>,
            startRow: Int
        ): String? {

            val fileLen = file.size

            var top = 0
            var lower = fileLen
            while (top < lower) {

                // The probe may land in the middle of a line, so scanning back to the previous
                // '\n', or to before index 0, and then stepping forward gives the line's first
                // byte.
                var start = (top + lower) / 2
                while (start > -1 && file[start] != '\n'.toByte()) {
                    start--
                }
                start++

                var end = start + 1
                // Every entry, the last included, must end with '\n', or this scan runs past the
                // array.
                while (file[end] != '\n'.toByte()) {
                    end++
                }
                val lineLen = end - start

                var searchPos = 0
                var labelPos = 0
                var searchIndex = startRow
                var isReturn = false
                var delta = 0

                loop@ while (true) {
                    // While isReturn is set, the expected byte is the '.' between labels instead
                    // of a label byte, and all bytes compare as unsigned values from 0 to 255.
                    delta = if (isReturn) '.'.code - (file[start + searchPos].toInt() and 0xFF)
                    else (search[searchIndex][labelPos].toInt() and 0xFF) - (file[start+searchPos].toInt() and 0xFF)
                    when {
                        delta != 0 -> break@loop
                        else -> {
                            searchPos++
                            labelPos++
                        }
                    }
                    isReturn = false
                    if (searchPos == lineLen) {
                        break@loop
                    }
                    if (search[searchIndex].size == labelPos) {
                        if (searchIndex == search.size - 1) {
                            break@loop
                        }
                        // move on to the next label; a '.' separator is expected first
                        searchIndex++
                        labelPos = -1
                        isReturn = true
                    }
                }

                // A negative delta means the search sorts before this line, so lower drops to just
                // before the line. A positive delta moves top past the line's '\n'.
                lower = if (delta < 0) {
                    start - 1
                } else if (delta > 0) {
                    top = end+1
                    continue
                } else {
                    // On an equal prefix, the remaining lengths decide. For labels a and b against
                    // the line "a.bc", all search bytes match after 'a', '.' and 'b', giving
                    // missing 0 against notMatched 1, so the search sorts before the line.
                    val notMatched = lineLen - searchPos
                    var missing = search[searchIndex].size - labelPos
                    for (index in searchIndex + 1 until search.size) {
                        missing += search[index].size
                    }

                    when {
                        missing < notMatched -> start - 1
                        missing > notMatched -> {
                            top = end+1
                            continue
                        }
                        else -> return String(file, start, lineLen, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }
    }
}
