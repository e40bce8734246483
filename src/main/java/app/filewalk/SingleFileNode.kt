/*
 * Yields the start file exactly once when the walk begins at a regular file.
 */
package app.filewalk

import java.io.File

class SingleFileNode(rootFile: File) : FileNode(rootFile) {
  var visited: Boolean = false

  override fun nextFile(): File? {
    if (visited) {
      return null
    }

    visited = true
    return root
  }
}
