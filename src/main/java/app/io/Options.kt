package app.io

/**
 * A set of byte strings to select from, encoded as a trie: each node starts with a negated scan
 * length or a select count, then the index of the option ending there or -1.
 */
class Options(@JvmField val trie: IntArray)
