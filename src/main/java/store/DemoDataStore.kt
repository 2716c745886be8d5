/*
 * Keeps the "demo" workshop's data on the device: a DemoDbSnapshot stored as JSON under the prefs
 * key "snapshot", seeded from res/raw/demo_snapshot.json. Removing the key resets the demo.
 */
package store

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import pl.lanbetix.app.R
import pl.lanbetix.app.data.supabase.DemoDbSnapshot

class DemoDataStore(private val context: Context, private val json: Json) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("lanbetix_demo", Context.MODE_PRIVATE)

    /** The stored snapshot, or the seed (stored on first use) when there is none or it can't be read. */
    fun demoData(): DemoDbSnapshot {
        prefs.getString("snapshot", null)?.let { stored ->
            runCatching { json.decodeFromString(DemoDbSnapshot.serializer(), stored) }.onSuccess { return it }
        }
        val seed = context.resources.openRawResource(R.raw.demo_snapshot).bufferedReader().use { it.readText() }
        return json.decodeFromString(DemoDbSnapshot.serializer(), seed).also { save(it) }
    }

    fun save(snapshot: DemoDbSnapshot) {
        prefs.edit().putString("snapshot", json.encodeToString(DemoDbSnapshot.serializer(), snapshot)).apply()
    }
}
