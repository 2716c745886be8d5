/*
 * Part of the plain Compose stand-in (see README): Y.s_2 and Y.ConfigItemList, the minified and
 * invented names of SnapshotStateList, which implements ConfigItemList.
 */
package Y

typealias s_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

interface ConfigItemList<T> : MutableList<T>
