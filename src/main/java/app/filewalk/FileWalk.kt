package app.filewalk

import java.io.File

/**
 * A walk over the file tree under start. maxDepth limits how many directory levels are entered;
 * by default there is no limit.
 */
class FileWalk(
  val start: File,
  val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
  val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {
  override fun iterator(): Iterator<File> = FileTreeWalkIterator(this)
}
