/*
 * Wraps two platform builder constructors that take a Context and a string id, returning each
 * builder unconfigured.
 */
@file:JvmName("BitmapKt\$\$ExternalSyntheticApiModelOutline0")

package androidx.core.graphics

import android.app.Notification
import android.content.Context
import android.content.pm.ShortcutInfo

/**
 * The channel-id constructor exists only from Android API 26.
 */
fun createNotificationBuilder(ctx: Context, channelId: String): Notification.Builder {
    return Notification.Builder(ctx, channelId)
}

fun noOp() {
}

fun `noOp$1`() {
}

fun `noOp$2`() {
}

fun createShortcutInfoBuilder(ctx: Context, id: String): ShortcutInfo.Builder {
    return ShortcutInfo.Builder(ctx, id)
}
