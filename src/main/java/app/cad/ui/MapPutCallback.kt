/*
 * Stores each new text value in a SnapshotStateMap under a fixed key, so the value ends up in
 * state shared with other code.
 */
package app.cad.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Value-change handler that stores the new text in the state map under its key. */
class MapPutCallback(
    val map: SnapshotStateMap<String, String>,
    val key: String,
    val variant: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // One class serves several fields; every variant stores the value the same way.
        when (variant) {
            0 -> {
                // An existing entry for the key is replaced, and the change goes through the
                // snapshot system so readers of the map see the new value.
                map[key] = value
            }
            1 -> {
                map[key] = value
            }
            2 -> {
                map[key] = value
            }
            3 -> {
                map[key] = value
            }
            4 -> {
                map[key] = value
            }
            else -> {
                map[key] = value
            }
        }
    }
}
