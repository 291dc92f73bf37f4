/*
 * Runs a loop roughly once a second that, while any widget is placed, pokes each of the thirteen
 * clock widget providers that has at least one instance and optionally announces the time. For
 * each provider class it asks AppWidgetManager for the placed IDs. When the array is non-empty, it
 * sends an explicit ACTION_APPWIDGET_UPDATE broadcast to that class. With no widget placed, it
 * keeps announcing if speakTime is set. Otherwise it clears service.jobActive and cancels
 * service.job, and also stops the service unless keepRunning is set. The loop ends as soon as
 * jobActive reads false.
 */
package app.wallpaper

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.ui.helpers.WidgetUtils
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
import kotlinx.coroutines.delay

/**
 * All state this job reads or changes, such as jobActive, job and commonRepository, lives on the
 * service it wraps.
 */
class WidgetUpdateJob(private val service: WidgetAndScreenSaverService) {
    /**
     * As a suspend operator invoke, an instance is called like a function from inside a coroutine,
     * for example WidgetUpdateJob(service)().
     */
    suspend operator fun invoke() {
        // This is tested before every pass, so setting jobActive to false elsewhere ends the loop
        // once the current pass and its delay finish.
        while (service.jobActive) {
            // hasAnyWidgetPlaced is an extension declared within WidgetUtils, so with brings it
            // into scope for the call on service.
            if (with(WidgetUtils) { service.hasAnyWidgetPlaced() }) {
                // The speaker and settings are fetched once here and reused at the end of this
                // pass.
                val speaker = service.commonRepository.timeSpeaker
                val settings = service.commonRepository.settings
                // One manager instance serves all thirteen lookups in this pass.
                val appWidgetManager = AppWidgetManager.getInstance(service)
                // This returns the IDs of placed instances of the provider, or an empty array when
                // none are placed.
                val analogClockOneIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockOneWidget::class.java
                    )
                )
                // Only non-empty results trigger a broadcast. With two AnalogClockOneWidget
                // instances placed and no other widgets, a pass sends exactly one broadcast. The
                // intent names the provider class, so only that receiver gets it.
                if (analogClockOneIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockOneWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                // The same lookup-then-broadcast pair repeats for each provider, and a new widget
                // type needs its own pair here to be refreshed.
                val analogClockTwoIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockTwoWidget::class.java
                    )
                )
                if (analogClockTwoIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockTwoWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockThreeIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockThreeWidget::class.java
                    )
                )
                if (analogClockThreeIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockThreeWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockFourIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockFourWidget::class.java
                    )
                )
                if (analogClockFourIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockFourWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockFiveIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockFiveWidget::class.java
                    )
                )
                if (analogClockFiveIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockFiveWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockSixIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockSixWidget::class.java
                    )
                )
                if (analogClockSixIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockSixWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockSevenIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockSevenWidget::class.java
                    )
                )
                if (analogClockSevenIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockSevenWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockEightIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockEightWidget::class.java
                    )
                )
                if (analogClockEightIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockEightWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockNineIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockNineWidget::class.java
                    )
                )
                if (analogClockNineIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockNineWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val analogClockTenIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        AnalogClockTenWidget::class.java
                    )
                )
                if (analogClockTenIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, AnalogClockTenWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                // The minimal, Roman and digital widgets follow the ten analog providers with the
                // identical pattern.
                val minimalClockIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        MinimalClockWidget::class.java
                    )
                )
                if (minimalClockIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, MinimalClockWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val romanClockIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        RomanClockWidget::class.java
                    )
                )
                if (romanClockIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, RomanClockWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                val digitalClockIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        DigitalClockWidget::class.java
                    )
                )
                if (digitalClockIds.isNotEmpty()) service.sendBroadcast(
                    Intent(service, DigitalClockWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    }
                )
                // This happens after all broadcasts, once per pass, so announceTime is reached
                // about every second while speakTime is on.
                if (settings.speakTime) {
                    speaker.announceTime()
                }
                // Only this branch and the speaking branch below wait. The other two clear
                // jobActive, which ends the loop without a delay.
                delay(1000)
            } else {
                // With no widget placed, speaking the time alone keeps the loop alive at the same
                // one-second pace.
                if (service.commonRepository.settings.speakTime) {
                    service.commonRepository.timeSpeaker.announceTime()
                    delay(1000)
                } else if (service.commonRepository.settings.keepRunning) {
                    // Clearing the flag makes the while test fail right after this pass,
                    // regardless of when cancellation is observed. With keepRunning, the service
                    // itself is left running.
                    service.jobActive = false
                    service.job?.cancel()
                } else {
                    // This is the same shutdown of the loop as above, followed by the service
                    // stopping itself because keepRunning is off.
                    service.jobActive = false
                    service.job?.cancel()
                    // This is reached only when no widget is placed and both speakTime and
                    // keepRunning are off.
                    service.stopSelf()
                }
            }
        }
    }
}
