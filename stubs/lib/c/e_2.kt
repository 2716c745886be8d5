/*
 * Stand-in for the minified activity-result launcher c.e_2 (rememberLauncherForActivityResult's
 * result): h0(input) starts the contract's activity for a result from the hosting
 * ComponentActivity, which hands the result back through onResult.
 */
package c

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity

class e_2(private val activity: ComponentActivity, private val contract: f.a_2) {
    var onResult: (Any?) -> Unit = {}
    val requestCode: Int = activity.registerForResult { code, data -> onResult(parse(code, data)) }

    /** launch(input): for OpenDocument the input is the MIME types to offer. */
    fun h0(input: Any?) {
        @Suppress("UNCHECKED_CAST")
        val types = input as Array<String>
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(types.firstOrNull() ?: "*/*").putExtra(Intent.EXTRA_MIME_TYPES, types)
        activity.startActivityForResult(intent, requestCode)
    }

    private fun parse(code: Int, data: Intent?): Any? = if (code == Activity.RESULT_OK) data?.data else null
}
