/*
 * Repaints the clock wallpaper once per second while the engine is visible. Each pass locks the
 * surface canvas and places the clock using the settings in commonRepository. It then paints the
 * background, the dial bitmap and, if enabled, the second hand. markerDial redraws the dial into a
 * bitmap kept across frames, but only when the current minute differs from the service's
 * cachedState.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockNineService
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.delay

suspend fun ClockWallpaperEngine.drawLoopNine() {
    while (visible) {
        // This cast sits outside the try, so a service of any other type ends the loop with an
        // exception instead of skipping a frame.
        val clockService: AnalogClockNineService = service as AnalogClockNineService
        try {
            // A missing or invalid surface, or a null canvas, skips this pass without posting
            // anything.
            getSurfaceHolder()?.takeIf { it.surface != null && it.surface.isValid }
                    ?.let { holder ->
                        holder.lockCanvas()?.let { canvas ->
                            try {
                                val calendar = Calendar.getInstance()

                                // Sets the side of the square bitmap; a 1080 x 2340 canvas gives
                                // 1080.
                                val shorterSide = min(canvas.width, canvas.height)

                                val clockSize = WidgetUtils.percentOfSize(shorterSide, clockService.commonRepository.settings)

                                val centerX = WidgetUtils.computeClockCenterX(canvas, clockSize, clockService.commonRepository.settings)

                                val centerY = WidgetUtils.computeClockCenterY(canvas, clockSize, clockService.commonRepository.settings)

                                if (bitmap == null) {
                                    bitmap = Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    clockService.cachedState = -1
                                }

                                // Once set here, cachedState holds a minute from 0 to 59, so going
                                // from 10:14:59 to 10:15:00 (14 to 15) repaints the dial once.
                                if (calendar[Calendar.MINUTE] != clockService.cachedState) {
                                    clockService.cachedState = calendar[Calendar.MINUTE]
                                    clockService.commonRepository.markerDial.drawMarkerDial(clockService.applicationContext, bitmap, clockSize)
                                }

                                canvas.drawColor(clockService.commonRepository.settings.backgroundColor)

                                clockService.commonRepository.faceDrawer.drawBitmapCentered(canvas, bitmap, centerX, centerY)

                                // The second hand changes every second, so it is drawn straight
                                // onto the canvas each frame rather than into the cached bitmap.
                                if (clockService.commonRepository.settings.showSecondHand) {
                                    clockService.commonRepository.markerDial.drawSecondHand(canvas, clockSize, centerX, centerY)
                                }

                            } finally {
                                holder.unlockCanvasAndPost(canvas)
                            }
                        }
                    }
        } catch (t: Throwable) {
            // a frame that fails to draw is skipped
        }
        // This wait sits outside the try, so the one-second pacing holds after a failed frame;
        // visible is checked again only after it.
        delay(1000)
    }
}
