/*
 * Looks up Throwable's public addSuppressed method taking exactly one Throwable, once, on first
 * use of the object. It exposes that method as a nullable field that is null when no such method
 * is found, and @JvmField lets Java read it directly.
 */
package app.compat

import java.lang.reflect.Method

internal object ThrowableReflection {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods
            .firstOrNull { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java
            }
        // This lookup runs as well, but its result is not kept.
        methods
            .firstOrNull { method -> method.name == "getSuppressed" }
    }
}
