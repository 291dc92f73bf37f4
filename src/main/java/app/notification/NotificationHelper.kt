/*
 * Registers a low-importance notification channel when an instance is built, and offers a static
 * helper that copies a map of values into an Intent's extras. The channel is created in init on
 * Android 8.0 or later, using the package name as its ID.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.messaging.FirebaseMessaging
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R
import java.io.Serializable

class NotificationHelper(@JvmField val messaging: FirebaseMessaging, @JvmField val context: Context) {
    /**
     * This must stay declared above init, because Kotlin runs initializers in source order and
     * init uses it.
     */
    @JvmField val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels only exist from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_name)
            val descriptionText = context.getString(R.string.channel_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(context.packageName, name, importance).apply {
                description = descriptionText
            }

            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        @JvmStatic
        fun copyMapToIntent(intent: Intent, map: Map<String, Any>) {
            for ((key, value) in map) {
                // Branch order matters: Bundle comes before Parcelable and Parcelable before
                // Serializable, so each value gets the most specific putExtra overload. For
                // example, Int 5 uses putExtra(key, Int), while any other type throws after
                // earlier keys are already copied into the intent.
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                    else -> throw IllegalArgumentException("Unsupported type for key: $key")
                }
            }
        }
    }

}
