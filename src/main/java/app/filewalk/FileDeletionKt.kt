/*
 * Deletes a file or tree bottom-up, so each directory is emptied first. Returns false if any entry
 * remains.
 */
package app.filewalk

import java.io.File

fun File.deleteRecursively(): Boolean {
  val walk = FileWalk(this, FileWalkDirection.BOTTOM_UP)
  val iterator: Iterator<File> = FileTreeWalkIterator(walk)
  var allDeleted = true
  for (file in iterator) {
    // A file that is already gone counts as deleted.
    if (file.delete() || !file.exists()) {
      continue
    }

    allDeleted = false
  }
  return allDeleted
}
