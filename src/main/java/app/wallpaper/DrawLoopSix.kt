/*
 * Repaints the clock wallpaper once per second while the engine is visible. Each pass locks the
 * surface canvas, positions the clock from the settings in commonRepository, and paints the
 * background and then the face bitmap. gradientDial renders the face into a bitmap kept across
 * frames, and only does so when the minute differs from the service's cachedState. When
 * showSecondHand is on, gradientDial also draws the hands straight onto the canvas.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockSixService
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.delay

suspend fun ClockWallpaperEngine.drawLoopSix() {
    while (visible) {
        // The cast is outside the try, so a service that is not AnalogClockSixService throws out
        // of the loop instead of skipping a frame.
        val clockService: AnalogClockSixService = service as AnalogClockSixService
        try {
            // No surface, an invalid surface or a null canvas leaves this pass undrawn and
            // unposted.
            getSurfaceHolder()?.takeIf { it.surface != null && it.surface.isValid }
                    ?.let { holder ->
                        holder.lockCanvas()?.let { canvas ->
                            try {
                                val calendar = Calendar.getInstance()

                                val shorterSide = min(canvas.width, canvas.height)

                                val clockSize = WidgetUtils.percentOfSize(shorterSide, clockService.commonRepository.settings)

                                val centerX = WidgetUtils.computeClockCenterX(canvas, clockSize, clockService.commonRepository.settings)

                                val centerY = WidgetUtils.computeClockCenterY(canvas, clockSize, clockService.commonRepository.settings)

                                // The bitmap is created once, square and sized to the shorter side
                                // of the first canvas that gets here.
                                if (bitmap == null) {
                                    bitmap = Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    clockService.cachedState = -1
                                }

                                // Once set, cachedState holds a minute from 0 to 59; reaching
                                // 10:15:00 after 10:14:59 changes it from 14 to 15 and repaints
                                // the face.
                                if (calendar[Calendar.MINUTE] != clockService.cachedState) {
                                    clockService.cachedState = calendar[Calendar.MINUTE]
                                    clockService.commonRepository.gradientDial.drawFace(clockService.applicationContext, bitmap, clockSize)
                                }

                                // Filling the whole canvas first clears the previous frame before
                                // the cached face and the hands go on top.
                                canvas.drawColor(clockService.commonRepository.settings.backgroundColor)

                                clockService.commonRepository.faceDrawer.drawBitmapCentered(canvas, bitmap, centerX, centerY)

                                if (clockService.commonRepository.settings.showSecondHand) {
                                    clockService.commonRepository.gradientDial.drawHands(canvas, clockSize, centerX, centerY)
                                }

                            } finally {
                                holder.unlockCanvasAndPost(canvas)
                            }
                        }
                    }
        } catch (t: Throwable) {
            // a frame that fails to draw is skipped
        }
        // This delay is outside the try, so frames stay a second apart even after a failure, and
        // visible is rechecked only after it.
        delay(1000)
    }
}
