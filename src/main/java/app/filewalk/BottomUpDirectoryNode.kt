/*
 * Feeds the walk iterator bottom-up. The iterator descends into each child directory before asking
 * this node again, so a directory appears only after everything below it.
 */
package app.filewalk

import java.io.File

// Returns the directory's children first and the directory itself last.
class BottomUpDirectoryNode(val walker: FileTreeWalkIterator, root: File) : DirectoryNode(root) {
  var rootVisited: Boolean = false
  var children: Array<File>? = null
  var childIndex: Int = 0
  /**
   * Set when listFiles returns null, such as for an unreadable path or a non-directory. The
   * listing is then not retried, and the node yields only its root.
   */
  var listingFailed = false

  override fun nextFile(): File? {
    if (!listingFailed && children == null) {
      val list: Array<File>? = root.listFiles()
      children = list
      if (children == null) {
        listingFailed = true
      }
    }
    val currentChildren = children
    if (currentChildren != null) {
      if (childIndex < currentChildren.size) {
        return currentChildren[childIndex++]
      }
    }

    if (!rootVisited) {
      rootVisited = true
      return root
    } else {
      return null
    }
  }
}
