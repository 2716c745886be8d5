/*
 * Kind 4 of ActionLambda.kt, moved here unchanged: it reaches into kotlinx.coroutines' internal
 * HandlerContext (a copy of library internals), so this fragment stays out of the build.
 */
import kotlinx.coroutines.android.HandlerContext

            4 -> {
                target as HandlerContext
                state as Runnable
                target.handler.removeCallbacks(state)
            }
