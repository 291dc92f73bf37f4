/*
 * Renders a square-dial analog clock on a live wallpaper surface, looping about once a second
 * while the engine is visible. Each pass computes the clock size and centre from the settings. It
 * redraws the dial into the engine's square bitmap only when the current minute differs from the
 * service's cachedState. It then fills the background, draws the bitmap centred and, if enabled,
 * paints the hands directly on the canvas before posting it.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFourService
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Being a suspend function type on CoroutineScope lets an instance act as a launch block.
 */
class AnalogClockFourJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (engine.visible) {
            if (engine.visible) {
                val service = engine.service as AnalogClockFourService
                // Errors while drawing are swallowed and the next pass tries again. The cast above
                // is outside, so a service of another type stops the loop.
                runCatching {
                    val holder = engine.surfaceHolder?.takeIf { it.surface.isValid }
                    if (holder != null) {
                        holder.lockCanvas()?.let { canvas ->
                            try {
                                val calendar = Calendar.getInstance()
                                // A 720x1600 canvas yields 720, so the first bitmap is 720x720
                                // ARGB_8888, about 2 MB.
                                val shorterSide = minOf(canvas.width, canvas.height)
                                val clockSize =
                                    WidgetUtils.percentOfSize(shorterSide, service.commonRepository.settings)
                                val centerX = WidgetUtils.computeClockCenterX(
                                    canvas,
                                    clockSize,
                                    service.commonRepository.settings
                                )
                                val centerY = WidgetUtils.computeClockCenterY(
                                    canvas,
                                    clockSize,
                                    service.commonRepository.settings
                                )
                                val minute = calendar[Calendar.MINUTE]
                                if (engine.bitmap == null) {
                                    // The bitmap lives on the engine, so later passes reuse it
                                    // rather than allocating anew.
                                    engine.bitmap =
                                        Bitmap.createBitmap(shorterSide, shorterSide, Bitmap.Config.ARGB_8888)
                                    // A new bitmap is empty, so its dial is drawn whatever minute
                                    // is cached.
                                    service.cachedState = -1
                                }
                                // The dial bitmap is only redrawn when the minute changes
                                if (minute != service.cachedState) {
                                    // For example, with 5 cached the dial stays as is through
                                    // minute 5; at minute 6 it is repainted once and 6 stored.
                                    service.cachedState = minute
                                    service.commonRepository.squareDialPainter.drawDial(
                                        service.applicationContext,
                                        engine.bitmap,
                                        clockSize
                                    )
                                }
                                // Clearing first removes the previous frame's hands before the
                                // dial is placed.
                                canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                service.commonRepository.faceDrawer.drawBitmapCentered(
                                    canvas,
                                    engine.bitmap,
                                    centerX,
                                    centerY
                                )
                                if (service.commonRepository.settings.showSecondHand) {
                                    // These are drawn on the canvas and not the bitmap, so they
                                    // can advance each second without a dial repaint.
                                    service.commonRepository.squareDialPainter.drawHands(
                                        canvas,
                                        clockSize,
                                        centerX,
                                        centerY
                                    )
                                }
                            } finally {
                                // In finally, the locked canvas is always released and shown, even
                                // if drawing threw.
                                holder.unlockCanvasAndPost(canvas)
                            }
                        }
                    }
                }
            }
            delay(1000)
        }
    }
}
