/*
 * Base of the iterator's stack entries: nextFile yields the next file, or null once the node is
 * exhausted.
 */
package app.filewalk

import java.io.File

abstract class FileNode(val root: File) {
  abstract fun nextFile(): File?
}
