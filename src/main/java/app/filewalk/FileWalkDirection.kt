package app.filewalk

/**
 * Order in which a walk visits a directory and its contents.
 */
enum class FileWalkDirection {
  /** The directory comes before its contents. */
  TOP_DOWN,

  /** The contents come before their directory, so a directory can be deleted once emptied. */
  BOTTOM_UP
}
