/*
 * Lists the directory only on the second call, after its root has been handed out, so the iterator
 * yields a directory before descending into it.
 */
package app.filewalk

import java.io.File

// Returns the directory itself first, then its children.
class TopDownDirectoryNode(val walker: FileTreeWalkIterator, rootDir: File) : DirectoryNode(rootDir) {
  var rootVisited: Boolean = false
  var children: Array<File>? = null
  var childIndex: Int = 0

  override fun nextFile(): File? {
    if (!rootVisited) {
      rootVisited = true
      return root
    } else {
      val currentChildren = children
      if (currentChildren != null) {
        if (childIndex < currentChildren.size) {
          return currentChildren[childIndex++]
        }
        return null
      } else {
        // A null or empty listing returns null, which makes the iterator pop this node.
        children = root.listFiles()
        if (children != null) {
          val reChildren = children!!
          if (!reChildren.isEmpty()) {
            return reChildren[childIndex++]
          }
        }
        return null
      }
    }
  }
}
