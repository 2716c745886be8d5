/*
 * Stand-in for the minified OkHttp names MainActivity uses: p_2 is OkHttpClient.Builder, whose v
 * and w are the connect and read timeouts in ms; q_2 builds the real okhttp3.OkHttpClient.
 */
package x3

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class p_2 {
    @JvmField
    var v: Long = 10_000

    @JvmField
    var w: Long = 10_000
}

fun q_2(builder: p_2): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(builder.v, TimeUnit.MILLISECONDS)
    .readTimeout(builder.w, TimeUnit.MILLISECONDS)
    .build()
