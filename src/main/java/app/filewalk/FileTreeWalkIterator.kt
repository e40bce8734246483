/*
 * Walks a file tree lazily with a stack of nodes, one per directory being read. The top node
 * supplies each file; exhausted nodes are popped, and child directories get their own node. The
 * node type chosen by direction decides whether a directory comes before or after its contents.
 */
package app.filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeWalkIterator(val walk: FileWalk) : AbstractIterator<File>() {

  val stack = ArrayDeque<FileNode>()

  init {
    // A start that is neither a directory nor a file, such as a missing path, makes the iterator
    // empty.
    if (walk.start.isDirectory) {
      stack.push(directoryNodeFor(walk.start))
    } else if (walk.start.isFile) {
      stack.push(SingleFileNode(walk.start))
    } else {
      done()
    }
  }

  override fun computeNext() {
    var nextFile: File? = null
    while (true) {
        val topNode = stack.peek()
        if (topNode == null) {
          nextFile = null
          break
        }

        nextFile = topNode.nextFile()

        if (nextFile == null) {
          stack.pop()
        } else {
          // Stops on the node's own root so that it isn't pushed again. With maxDepth 1, the
          // start's node fills the stack, so child directories are returned without being entered.
          if (nextFile == topNode.root || !nextFile.isDirectory || stack.size >= walk.maxDepth) {
            break
          }
          stack.push(directoryNodeFor(nextFile))
        }
    }

    if (nextFile != null) {
        setNext(nextFile)
    } else {
      done()
    }
  }

  fun directoryNodeFor(root: File): DirectoryNode {
    return when (walk.direction) {
      FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(this, root)
      FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(this, root)
    }
  }
}
