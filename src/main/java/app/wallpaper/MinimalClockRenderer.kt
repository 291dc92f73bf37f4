/*
 * Renders a minimal clock frame roughly every second for as long as the engine stays visible. The
 * engine holds a square bitmap that caches the face, and that face is redrawn only when the
 * current minute differs from the service's cachedState. Each frame clears the canvas to the
 * background colour and draws the cached bitmap centred. When showSeconds is set, it then draws a
 * seconds arc straight onto the canvas.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.MinimalClockService
import java.util.Calendar
import kotlinx.coroutines.delay

class MinimalClockRenderer(private val engine: ClockWallpaperEngine) {
    suspend fun draw() {
        while (engine.visible) {
            // The cast sits outside runCatching, so the engine's service must be a
            // MinimalClockService or draw throws.
            val service = engine.service as MinimalClockService
            runCatching {
                val surfaceHolder = engine.surfaceHolder
                if (surfaceHolder != null && surfaceHolder.surface?.isValid == true) {
                    surfaceHolder.lockCanvas()?.let { canvas ->
                        try {
                            Calendar.getInstance().also { calendar ->
                                val shorterSide = minOf(canvas.width, canvas.height)
                                val clockSize = WidgetUtils.percentOfSize(shorterSide, service.commonRepository.settings)
                                val centerX = WidgetUtils.computeClockCenterX(canvas, clockSize, service.commonRepository.settings)
                                val centerY = WidgetUtils.computeClockCenterY(canvas, clockSize, service.commonRepository.settings)
                                if (engine.bitmap == null) {
                                    // The bitmap is a square sized to the shorter canvas side of
                                    // the frame that creates it. It stays in the engine across
                                    // frames.
                                    engine.bitmap = Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    service.cachedState = -1
                                }

                                if (calendar.get(Calendar.MINUTE) != service.cachedState) {
                                    service.cachedState = calendar.get(Calendar.MINUTE)
                                    service.commonRepository.dateTimeFaceRenderer.drawFace(service.applicationContext, engine.bitmap, clockSize)
                                }
                                // Filling the whole canvas first erases the previous frame,
                                // including the last seconds arc, before the bitmap goes on top.
                                canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                service.commonRepository.faceDrawer.drawBitmapCentered(canvas, engine.bitmap, centerX, centerY)

                                if (service.commonRepository.settings.showSeconds) {
                                    // Drawn on the canvas after the bitmap rather than into it, so
                                    // it changes every second while the face is repainted only
                                    // once per minute.
                                    service.commonRepository.dateTimeFaceRenderer.drawSecondsArc(canvas, clockSize, centerX, centerY)
                                }
                            }
                        } finally {
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        }
                    }
                }
            }
            delay(1000)
        }
    }
}
