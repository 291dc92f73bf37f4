/*
 * Draws a clock on the wallpaper surface about once a second while the engine is visible. It
 * reuses a square bitmap held by the engine, and paints the date text into that bitmap only when
 * the minute changes, which it tracks through the service's cachedState. Each frame then fills the
 * background and draws the bitmap centred at the computed position.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.DigitalClockService
import java.util.Calendar
import kotlinx.coroutines.delay

class DigitalClockRenderer(private val engine: ClockWallpaperEngine) {
    /**
     * Suspends between frames, so cancelling the calling coroutine stops it at delay. Otherwise it
     * exits only when engine.visible is false at the check before a frame.
     */
    suspend fun draw() {
        while (engine.visible) {
            val service = engine.service as DigitalClockService
            runCatching {
                val surfaceHolder = engine.surfaceHolder
                // A missing holder, an invalid surface or a null canvas skips the frame, but the
                // loop still waits a second.
                if (surfaceHolder != null && surfaceHolder.surface?.isValid == true) {
                    surfaceHolder.lockCanvas()?.let { canvas ->
                        try {
                            Calendar.getInstance().also { calendar ->
                                val shorterSide = minOf(canvas.width, canvas.height)
                                val clockSize = WidgetUtils.percentOfSize(shorterSide, service.commonRepository.settings)
                                val centerX = WidgetUtils.computeClockCenterX(canvas, clockSize, service.commonRepository.settings)
                                val centerY = WidgetUtils.computeClockCenterY(canvas, clockSize, service.commonRepository.settings)
                                if (engine.bitmap == null) {
                                    engine.bitmap = Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    service.cachedState = -1
                                }

                                // Calendar.MINUTE runs from 0 to 59. At 10:07 cachedState becomes
                                // 7, and later frames before 10:08 only copy the bitmap.
                                if (calendar.get(Calendar.MINUTE) != service.cachedState) {
                                    service.cachedState = calendar.get(Calendar.MINUTE)
                                    service.commonRepository.dateTimeFace.drawDateText(service.applicationContext, engine.bitmap, clockSize)
                                }
                                canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                service.commonRepository.faceDrawer.drawBitmapCentered(canvas, engine.bitmap, centerX, centerY)
                            }
                        } finally {
                            // Runs even when drawing throws, so every locked canvas is posted. Any
                            // exception is then absorbed by runCatching and the loop goes on.
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        }
                    }
                }
            }
            delay(1000)
        }
    }
}
