package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockOneService
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.delay

/**
 * Redraws about once a second; visible is checked again only after each delay.
 */
suspend fun ClockWallpaperEngine.drawLoopOne() {
    while (visible) {
        // The cast is outside the try, so a service of another type ends the loop with
        // ClassCastException.
        val clockService: AnalogClockOneService = service as AnalogClockOneService
        try {
            getSurfaceHolder()?.takeIf { it.surface != null && it.surface.isValid }
                    ?.let { holder ->
                        holder.lockCanvas()?.let { canvas ->
                            try {
                                val calendar = Calendar.getInstance()

                                // Largest square that fits, e.g. 720x1280 gives 720.
                                val px = min(canvas.width, canvas.height)

                                val drawPx = WidgetUtils.percentOfSize(px, clockService.commonRepository.settings)

                                val x = WidgetUtils.computeClockCenterX(canvas, drawPx, clockService.commonRepository.settings)

                                val y = WidgetUtils.computeClockCenterY(canvas, drawPx, clockService.commonRepository.settings)

                                // Made once from the first canvas, then reused every frame.
                                if (bitmap == null) {
                                    bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    clockService.cachedState = -1
                                }

                                // The numerals are repainted into the bitmap only when the minute
                                // differs from the last one painted.
                                if (calendar[Calendar.MINUTE] != clockService.cachedState) {
                                    clockService.cachedState = calendar[Calendar.MINUTE]
                                    clockService.commonRepository.numeralDial.drawNumeralDial(clockService.applicationContext, bitmap, drawPx)
                                }

                                // Wipes the previous frame so old hand positions do not remain.
                                canvas.drawColor(clockService.commonRepository.settings.backgroundColor)

                                clockService.commonRepository.faceDrawer.drawBitmapCentered(canvas, bitmap, x, y)

                                if (clockService.commonRepository.settings.showSecondHand) {
                                    clockService.commonRepository.numeralDial.drawSecondHand(canvas, drawPx, x, y)
                                }

                            } finally {
                                holder.unlockCanvasAndPost(canvas)
                            }
                        }
                    }
        } catch (t: Throwable) {
            // a frame that fails to draw is skipped
        }
        delay(1000)
    }
}
