package app.ui.helpers

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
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
 * The helpers of WidgetUtils that need the widget classes, the widget service or the screens' base
 * activity.
 */
object WidgetServiceUtils {
/** True if at least one widget of any style is placed on the home screen */
@JvmStatic
fun Context.hasAnyWidgetPlaced(): Boolean {
    val manager = AppWidgetManager.getInstance(this)
    // True as soon as any one of these providers has an ID. A new widget class is not counted
    // unless it is added here.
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
    // Any exception while checking or starting the service is swallowed.
    runCatching {
        if (!isServiceRunning()) {
            val intentService = Intent(this, WidgetAndScreenSaverService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the service is started through the foreground-service path.
                ContextCompat.startForegroundService(this, intentService)
            } else {
                startService(intentService)
            }
        } else {
            // An already running service is not restarted; it is only told to refresh.
            EventBus.getDefault().post(WidgetEvents.REFRESH)
        }
    }
}

@JvmStatic
fun FragmentActivity.isServiceRunning(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches by class name. On newer Android this list holds only the caller's own services,
    // which still covers this check.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (WidgetAndScreenSaverService::class.java.name == service.service.className) {
            return true
        }
    }
    return false
}

@JvmStatic
fun showConfirmDialog(activity: AppCompatActivityBase, isCentre: Boolean) {
    runCatching {
        val builder = AlertDialog.Builder(activity)

        // Inflate the dialog layout and look up its required views
        val view = activity.layoutInflater.inflate(2131558468, null)
        // Holds the ID of the lookup being tried, so the exception names the view that was not
        // found.
        var missingId = 2131361967
        val btnOk = view.findViewById<View>(2131361967) as MaterialButton?
        if (btnOk != null) {
            missingId = 2131362541
            val tvText = view.findViewById<View>(2131362541) as AppCompatTextView?
            if (tvText != null) {
                // Use the inflated layout as the dialog's custom view
                builder.setView(view as ConstraintLayout)

                val dialog = builder.create()
                // Must be requested before the dialog is shown, since window features cannot
                // change once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val params = WindowManager.LayoutParams()
                // Starts from the window's current attributes so only width and height are
                // overridden.
                dialog.window?.let { params.copyFrom(it.attributes) }
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT

                dialog.window?.attributes = params
                // A transparent window background lets the layout's own background and corners
                // show.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back and outside taps are ignored, so the OK button is the only way out, and it
                // finishes the activity.
                dialog.setCancelable(false)

                // ✅ Update text view
                tvText.text = if (isCentre) {
                    activity.getString(R.string.tap_on_the_zoom_panda_to_see_widget_on_your_screen)
                } else {
                    activity.getString(R.string.tap_on_the_ok_button_to_exit_this_activity)
                }

                // ✅ OK button
                btnOk.setOnClickListener {
                    activity.finish()
                }

                dialog.show()
                return
            }
        }
        // This exception is caught by runCatching, so a layout without these views shows no dialog
        // and reports nothing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

/** Starts the widget service, or tells a running one to refresh, after the speak settings change. */
@JvmStatic
fun refreshSpeakTimeSchedule(activity: FragmentActivity) = activity.ensureWidgetService()
}
