/*
 * The device's part of the start command (./start, see README): under Robolectric it starts the
 * backend stand-in and points the app at it, launches MainActivity (with the deep link given as
 * -Dstart.link), prints the screen, then reads commands from standard input, one a line, and
 * prints the screen after each: tap <text>, type <label> = <text>, press <x> <y> and
 * drag <x1> <y1> <x2> <y2>, pinch <x> <y> <factor> on the canvas shown, draw <file.png>, pick <file>
 * (answers the open-document request shown), open <link>, restart (the activity is recreated, as
 * after the app is restarted: the stored settings stay), back, show, quit.
 * main runs the session through JUnit; it is no test (surefire runs classes named *Test).
 */
package host

import android.content.Intent
import android.net.Uri
import app.auth.BackendConfig
import backend.LocalBackend
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import pl.lanbetix.app.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ShadowPdfDocument::class])
class StartSession {
    @Test
    fun session() {
        val backend = LocalBackend().start()
        BackendConfig.baseUrl = backend.baseUrl
        fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val link = System.getProperty("start.link").orEmpty()
        val controller = Robolectric.buildActivity(MainActivity::class.java, if (link.isBlank()) Intent(Intent.ACTION_MAIN) else view(link)).setup()
        var root = Screen.root(controller.get())
        val input = System.`in`.bufferedReader()
        while (true) {
            // Shows the screen once it has stopped changing and the app's background work has ended:
            // steady for four rounds of the app's clock, then for a second of real time (the clock
            // then stands, so a message stays), with no worker running (or after about 20 s).
            var shown = ""
            var same = 0
            var steadySince = System.currentTimeMillis()
            for (round in 1..1000) {
                if (same < 4) Screen.settle(100) else Thread.sleep(20).also { Screen.settle(0) }
                val now = Screen.dump(root)
                if (now != shown) steadySince = System.currentTimeMillis()
                same = if (now == shown) same + 1 else 0
                shown = now
                if (same >= 4 && System.currentTimeMillis() - steadySince >= 1000 && !backgroundBusy()) break
            }
            printStartedIntents()
            println("\n$shown")
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (System.console() == null) println(line)
            val command = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "quit" -> break
                    "show", "" -> {}
                    "tap" -> Screen.tap(root, rest)
                    "type" -> Screen.type(root, rest.substringBefore('=').trim(), rest.substringAfter('=', "").trim())
                    "open" -> controller.newIntent(view(rest))
                    "restart" -> root = Screen.root(controller.recreate().get())
                    "back" -> controller.get().onBackPressed()
                    "press" -> rest.split(' ').map { it.toFloat() }.let { Screen.press(root, it[0], it[1]) }
                    "drag" -> rest.split(' ').map { it.toFloat() }.let { Screen.drag(root, it[0], it[1], it[2], it[3]) }
                    "pinch" -> rest.split(' ').map { it.toFloat() }.let { Screen.pinch(root, it[0], it[1], it[2]) }
                    "pick" -> org.robolectric.Shadows.shadowOf(controller.get()).let { shadow ->
                        val request = shadow.nextStartedActivityForResult ?: error("No file is asked for")
                        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(java.io.File(rest))))
                    }
                    "draw" -> java.io.File(rest).let { Screen.draw(root, it); println("(saved ${it.absolutePath})") }
                    else -> println("Commands: tap <text> | type <label> = <text> | press <x> <y> | drag <x1> <y1> <x2> <y2> | pinch <x> <y> <factor> | pick <file> | draw <file.png> | open <link> | restart | back | show | quit")
                }
            } catch (e: RuntimeException) {
                println(e.message)
            }
            if (controller.get().isFinishing) {
                println("(the app has closed)")
                break
            }
        }
        backend.stop()
    }

    /** Whether one of the app's coroutine workers is running (a request, or reading its answer) rather than parked. */
    private fun backgroundBusy() =
        Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }

    /** One `[intent] action data` line for each intent the app has started (browser, mail, dialer, share) since the last call. */
    private fun printStartedIntents() {
        val app = Shadows.shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.forEach { started ->
            @Suppress("DEPRECATION")
            val intent = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT) ?: started else started
            @Suppress("DEPRECATION")
            val data = intent.dataString ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.toString().orEmpty()
            println("[intent] ${intent.action} $data".trimEnd())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(StartSession::class.java, "session"))
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
