/*
 * Common type for the two directory nodes that directoryNodeFor picks by walk direction.
 */
package app.filewalk

import java.io.File

abstract class DirectoryNode(root: File) : FileNode(root)
