/*
 * Shared helpers for clock drawing and widget hosting: screen and size arithmetic, digit
 * substitution, locale choice, placing a clock on a canvas by percent offsets, and turning an
 * angle and radius into screen points. Other helpers check whether any of the thirteen widget
 * providers has placed instances, start or refresh WidgetAndScreenSaverService, and show a
 * confirmation dialog whose OK button finishes the activity. The only state is the single
 * sharedHelper loader. The service helpers work as a pair: ensureWidgetService asks
 * isServiceRunning, then either starts the service or posts a refresh event to an already running
 * one.
 */
package app.ui.helpers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.view.WindowManager
import config.ClockSettings
import images.BitmapLoader
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.WidgetAndScreenSaverService
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockEightWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockFiveWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockFourWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockNineWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockOneWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockSevenWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockSixWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTenWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockThreeWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.AnalogClockTwoWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.DigitalClockWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.MinimalClockWidget
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widgets.RomanClockWidget
import base.AppCompatActivityBase
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import events.WidgetEvents

/**
 * Drawing, sizing and widget-service helpers shared by the painters, wallpapers, widgets and
 * screens.
 */
object WidgetUtils {
@JvmField
val sharedHelper = BitmapLoader()


/**
 * Returns the shorter display side, so the result is the same in portrait and landscape; a 1080 x
 * 2340 display gives 1080.
 */
@JvmStatic
fun Context.getSmallerScreenSide(): Int {
    val dm = resources.displayMetrics
    val w = dm.widthPixels
    val h = dm.heightPixels
    return if (w > h) h else w
}

/**
 * Takes sizePercent of the size minus a two-pixel margin and forces the result odd by subtracting
 * one from even values. For example, size 502 at 50 percent gives 500 * 50 / 100 = 250, which
 * becomes 249; size 300 at 50 percent gives 149, which stays as it is. A zero result becomes -1.
 */
@JvmStatic
fun percentOfSize(size: Int, settings: ClockSettings): Int {
    val total = size - 2
    val bumped = (total * settings.sizePercent) / 100
    return if ((bumped and 1) == 0) bumped - 1 else bumped
}

@JvmStatic
fun localizeDigits(settings: ClockSettings, values: String): String
{
// Each branch swaps every ASCII digit for one character of another digit set. The replacements are
// never ASCII digits, so the order of the ten replace calls does not matter. Any numeralType
// outside 1 to 5 returns the text unchanged.
return when (settings.numeralType)
{
    1 -> values
        .replace(Regex("1"), "\u0661")
        .replace(Regex("2"), "\u0662")
        .replace(Regex("3"), "\u0663")
        .replace(Regex("4"), "\u0664")
        .replace(Regex("5"), "\u0665")
        .replace(Regex("6"), "\u0666")
        .replace(Regex("7"), "\u0667")
        .replace(Regex("8"), "\u0668")
        .replace(Regex("9"), "\u0669")
        .replace(Regex("0"), "\u0660")
    2 -> values
        .replace(Regex("1"), "\u09e7")
        .replace(Regex("2"), "\u09e8")
        .replace(Regex("3"), "\u09e9")
        .replace(Regex("4"), "\u09ea")
        .replace(Regex("5"), "\u09eb")
        .replace(Regex("6"), "\u09ec")
        .replace(Regex("7"), "\u09ed")
        .replace(Regex("8"), "\u09ee")
        .replace(Regex("9"), "\u09ef")
        .replace(Regex("0"), "\u09e6")

    3 -> values
        .replace(Regex("1"), "\u0ae7")
        .replace(Regex("2"), "\u0ae8")
        .replace(Regex("3"), "\u0ae9")
        .replace(Regex("4"), "\u0aea")
        .replace(Regex("5"), "\u0aeb")
        .replace(Regex("6"), "\u0aec")
        .replace(Regex("7"), "\u0aed")
        .replace(Regex("8"), "\u0aee")
        .replace(Regex("9"), "\u0aef")
        .replace(Regex("0"), "\u0ae6")

    4 -> values
        .replace(Regex("1"), "\u0967")
        .replace(Regex("2"), "\u0968")
        .replace(Regex("3"), "\u0969")
        .replace(Regex("4"), "\u096a")
        .replace(Regex("5"), "\u096b")
        .replace(Regex("6"), "\u096c")
        .replace(Regex("7"), "\u096d")
        .replace(Regex("8"), "\u096e")
        .replace(Regex("9"), "\u096f")
        .replace(Regex("0"), "\u0966")

    5 -> values
        .replace(Regex("1"), "\u0a67")
        .replace(Regex("2"), "\u0a68")
        .replace(Regex("3"), "\u0a69")
        .replace(Regex("4"), "\u0a6a")
        .replace(Regex("5"), "\u0a6b")
        .replace(Regex("6"), "\u0a6c")
        .replace(Regex("7"), "\u0a6d")
        .replace(Regex("8"), "\u0a6e")
        .replace(Regex("9"), "\u0a6f")
        .replace(Regex("0"), "\u0a66")

    else -> values
    }
}


@JvmStatic
fun toRomanNumerals(s: String): String {
    // The two-digit values 10, 11 and 12 are replaced first, so their digits are not split into
    // single-digit symbols. For example, "12" becomes one symbol instead of two. A 0 that is not
    // part of "10" is left as it is.
    return s
        .replace(Regex("10"), "\u2169")
        .replace(Regex("11"), "\u216a")
        .replace(Regex("12"), "\u216b")
        .replace(Regex("1"), "\u2160")
        .replace(Regex("2"), "\u2161")
        .replace(Regex("3"), "\u2162")
        .replace(Regex("4"), "\u2163")
        .replace(Regex("5"), "\u2164")
        .replace(Regex("6"), "\u2165")
        .replace(Regex("7"), "\u2166")
        .replace(Regex("8"), "\u2167")
        .replace(Regex("9"), "\u2168")
}

@JvmStatic
fun getPendingIntentFlags(): Int {
    // From API 31 (S) a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is added
    // there. FLAG_UPDATE_CURRENT makes a matching existing intent take the new extras.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
}

@JvmStatic
fun localeForIndex(index: Int): Locale {
    // Indexes 0 to 5 follow the same order as the numeralType branches in localizeDigits, with
    // index 0 meaning plain digits. Any other index falls back to English.
    return when (index) {

        0 -> Locale("en") // English
        1 -> Locale("ar") // Arabic
        2 -> Locale("bn") // Bengali
        3 -> Locale("gu") // Gujarati
        4 -> Locale("hi") // Hindi
        5 -> Locale("pa") // Punjabi
        else -> Locale("en")
    }
}

@JvmStatic
fun computeClockCenterX(canvas: Canvas?, clockSize: Int, settings: ClockSettings): Float {
    if (canvas == null) return 0f
    val baseCenter = canvas.width / 2
    val delta = (canvas.width - clockSize) * settings.offsetX
    // An offset of 100 moves the center by half the free space, so the item of size clockSize touches the
    // edge. For example, width 1000, clockSize 400 and offsetX 100 give 500 + 600 * 100 / 200 = 800, so
    // the item spans 600 to 1000.
    return (baseCenter + (delta / 200)).toFloat()
}

@JvmStatic
fun computeClockCenterY(canvas: Canvas?, clockSize: Int, settings: ClockSettings): Float {
    // Works like computeClockCenterX, but vertically, and canvas y grows downward, so a positive
    // offsetY moves the clock down. For example, height 2000, clockSize 600 and offsetY -100 give
    // 1000 - 1400 * 100 / 200 = 300, so the clock spans 0 to 600. A null canvas gives 0.
    if (canvas == null) return 0f
    val baseCenter = canvas.height / 2
    val delta = (canvas.height - clockSize) * settings.offsetY
    return (baseCenter + (delta / 200)).toFloat()
}

@JvmStatic
fun requiresFullScreen(activity: Activity): Boolean =
    (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0

@JvmStatic
fun applyFullScreen(activity: Activity) {
    // The mask passed as the second argument limits the change to the fullscreen bit, so the
    // window's other flags are kept.
    activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

@JvmStatic
fun polarX(angle: Float, r: Float, cx: Float): Float = cx + r * sin(angle)

@JvmStatic
fun polarY(angle: Float, r: Float, cy: Float): Float = cy - r * cos(angle)

/** True if at least one widget of any style is placed on the home screen */
@JvmStatic
fun Context.hasAnyWidgetPlaced(): Boolean {
    // The result is false only when all thirteen providers return empty id arrays. Because &&
    // short-circuits, the queries stop at the first provider that has an instance.
    val manager = AppWidgetManager.getInstance(this)
    return !(manager.getAppWidgetIds(ComponentName(this, AnalogClockOneWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockTwoWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockThreeWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockFourWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockFiveWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockSixWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockSevenWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockEightWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockNineWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, AnalogClockTenWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, MinimalClockWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, RomanClockWidget::class.java)).isEmpty()
            && manager.getAppWidgetIds(ComponentName(this, DigitalClockWidget::class.java)).isEmpty())
}

@JvmStatic
fun FragmentActivity.ensureWidgetService() {
    // Any exception thrown while checking or starting the service is caught and dropped, so
    // callers get no error.
    runCatching {
        if (!isServiceRunning()) {
            val intentService = Intent(this, WidgetAndScreenSaverService::class.java)
            // From API 26 (O) the service is started with startForegroundService, and on older
            // versions with plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intentService)
            } else {
                startService(intentService)
            }
        } else {
            // A service that is already running is not started again. Instead, a REFRESH event is
            // posted on the default EventBus.
            EventBus.getDefault().post(WidgetEvents.REFRESH)
        }
    }
}

@JvmStatic
fun FragmentActivity.isServiceRunning(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The service is matched by its fully qualified class name. From API 26, getRunningServices
    // lists only the caller's own services, which is enough here because the class checked belongs
    // to this app.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (WidgetAndScreenSaverService::class.java.name == service.service.className) {
            return true
        }
    }
    return false
}

@JvmStatic
fun showConfirmDialog(activity: AppCompatActivityBase, isCentre: Boolean) {
    // Both views must exist before the dialog is built. If one is missing, the exception thrown at
    // the end is caught by this runCatching, so nothing is shown and the caller sees no error.
    runCatching {
        val builder = AlertDialog.Builder(activity)

        // Inflate the dialog layout and look up its required views
        val view = activity.layoutInflater.inflate(2131558468, null)
        // Holds the id of the view being looked up, so the error message names whichever lookup
        // failed.
        var missingId = 2131361967
        val btnOk = view.findViewById<View>(2131361967) as MaterialButton?
        if (btnOk != null) {
            missingId = 2131362541
            val tvText = view.findViewById<View>(2131362541) as AppCompatTextView?
            if (tvText != null) {
                // Use the inflated layout as the dialog's custom view
                builder.setView(view as ConstraintLayout)

                val dialog = builder.create()
                // requestWindowFeature must run before the dialog is shown, which is why it comes
                // right after create.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val params = WindowManager.LayoutParams()
                // The window's current attributes are copied first, so only the width and height
                // below differ. The dialog then spans the full screen width and is as tall as its
                // content.
                dialog.window?.let { params.copyFrom(it.attributes) }
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT

                dialog.window?.attributes = params
                // With a transparent window background, only the inflated layout is drawn, not the
                // default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back presses and outside taps do not close the dialog, so the OK button is the
                // only way out.
                dialog.setCancelable(false)

                // ✅ Update text view
                tvText.text = if (isCentre) {
                    activity.getString(R.string.tap_on_the_zoom_panda_to_see_widget_on_your_screen)
                } else {
                    activity.getString(R.string.tap_on_the_ok_button_to_exit_this_activity)
                }

                // ✅ OK button
                btnOk.setOnClickListener {
                    // OK finishes the whole activity without calling dismiss on the dialog.
                    activity.finish()
                }

                dialog.show()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

/** Starts the widget service, or tells a running one to refresh, after the speak settings change. */
@JvmStatic
fun refreshSpeakTimeSchedule(activity: FragmentActivity) = activity.ensureWidgetService()
}
