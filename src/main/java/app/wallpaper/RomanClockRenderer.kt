/*
 * Draws a Roman-style clock about once a second while the engine is visible, caching the dial in a
 * square bitmap kept by the engine. dialPainter repaints that bitmap only when the minute differs
 * from the service's cachedState. Every frame clears to the background colour and draws the bitmap
 * at the computed centre. When showSeconds is set, it then draws a second hand over the bitmap
 * directly on the canvas.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.RomanClockService
import java.util.Calendar
import kotlinx.coroutines.delay

class RomanClockRenderer(private val engine: ClockWallpaperEngine) {
    suspend fun draw() {
        // engine.visible is checked only before each frame, so after it turns false the loop ends
        // once the current delay has finished.
        while (engine.visible) {
            val service = engine.service as RomanClockService
            runCatching {
                val surfaceHolder = engine.surfaceHolder
                if (surfaceHolder != null && surfaceHolder.surface?.isValid == true) {
                    surfaceHolder.lockCanvas()?.let { canvas ->
                        try {
                            // One Calendar snapshot per frame, so both reads of MINUTE below see
                            // the same time even if the minute rolls over in between.
                            Calendar.getInstance().also { calendar ->
                                val shorterSide = minOf(canvas.width, canvas.height)
                                // The dial size and centre come from the settings and the shorter
                                // side, and are recomputed every frame. The bitmap itself is not
                                // resized here.
                                val clockSize = WidgetUtils.percentOfSize(shorterSide, service.commonRepository.settings)
                                val centerX = WidgetUtils.computeClockCenterX(canvas, clockSize, service.commonRepository.settings)
                                val centerY = WidgetUtils.computeClockCenterY(canvas, clockSize, service.commonRepository.settings)
                                if (engine.bitmap == null) {
                                    engine.bitmap = Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    service.cachedState = -1
                                }

                                // The dial is repainted only when the minute differs from cachedState.
                                // Otherwise the cached bitmap is reused.
                                if (calendar.get(Calendar.MINUTE) != service.cachedState) {
                                    service.cachedState = calendar.get(Calendar.MINUTE)
                                    service.commonRepository.dialPainter.drawDial(service.applicationContext, engine.bitmap, clockSize)
                                }
                                // Clearing to the background colour first removes the previous
                                // second hand, so only the current one shows.
                                canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                service.commonRepository.faceDrawer.drawBitmapCentered(canvas, engine.bitmap, centerX, centerY)

                                if (service.commonRepository.settings.showSeconds) {
                                    // The hand is painted on the canvas, not into the cached
                                    // bitmap, so it moves every second without forcing a dial
                                    // repaint.
                                    service.commonRepository.dialPainter.drawSecondHand(canvas, clockSize, centerX, centerY)
                                }
                            }
                        } finally {
                            // Pairs every successful lockCanvas with a post, even when a draw call
                            // throws inside the try.
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        }
                    }
                }
            }
            delay(1000)
        }
    }
}
