/*
 * Wraps the StringJoiner and CompletableFuture constructors, returning new, empty instances.
 */
@file:JvmName("StreamsKt\$\$ExternalSyntheticApiModelOutline0")

package kotlin.streams.jdk8

import java.util.StringJoiner
import java.util.concurrent.CompletableFuture

fun createStringJoiner(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
    return StringJoiner(delimiter, prefix, suffix)
}

/**
 * The future starts incomplete, and callers must complete it themselves.
 */
fun createCompletableFuture(): CompletableFuture<Any?> {
    return CompletableFuture<Any?>()
}
