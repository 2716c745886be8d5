/*
 * The backend the app talks to: its base URL (every request the app builds starts with it) and the
 * public apikey sent with each call.
 */
package app.auth

object BackendConfig {
    var baseUrl = "https://backend.example"

    const val apiKey = "lanbetix-public-anon-key"
}
