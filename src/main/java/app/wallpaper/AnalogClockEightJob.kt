/*
 * Repaints a logo-style analog clock on a live wallpaper surface roughly once a second while the
 * engine stays visible. Each pass takes a lock on the engine. Only when the minute changes,
 * tracked by the service's cachedState, does it draw the dial into a square bitmap kept on the
 * engine. It then fills the canvas with the background colour, stamps the bitmap at the computed
 * centre and, if enabled, draws the second hand directly onto the canvas before posting it.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockEightService
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * This implements a suspend function type that takes a CoroutineScope, so an instance can serve
 * directly as a launch block.
 */
class AnalogClockEightJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (engine.visible) {
            // Visibility is tested again inside the lock because it may change between the loop
            // test and entering the block.
            synchronized(engine) {
                if (engine.visible) {
                    val service = engine.service as AnalogClockEightService
                    // Exceptions from drawing are swallowed so the next pass simply retries. The
                    // cast above sits outside, so a wrong service type ends the job instead.
                    runCatching {
                        val holder = engine.surfaceHolder?.takeIf { it.surface.isValid }
                        if (holder != null) {
                            holder.lockCanvas()?.let { canvas ->
                                try {
                                    val calendar = Calendar.getInstance()
                                    // A 1080x2340 canvas gives 1080, so the first pass allocates a
                                    // 1080x1080 ARGB_8888 bitmap of about 4.7 MB.
                                    val shorterSide = minOf(canvas.width, canvas.height)
                                    val clockSize = WidgetUtils.percentOfSize(
                                        shorterSide,
                                        service.commonRepository.settings
                                    )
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
                                        engine.bitmap = Bitmap.createBitmap(
                                            shorterSide,
                                            shorterSide,
                                            Bitmap.Config.ARGB_8888
                                        )
                                        // A new bitmap is empty, so its dial is drawn whatever minute
                                        // is cached.
                                        service.cachedState = -1
                                    }
                                    // The dial bitmap is only redrawn when the minute changes
                                    if (minute != service.cachedState) {
                                        // At 10:15:30 with 15 cached, nothing is repainted. At
                                        // 10:16:00 minute 16 differs, so the dial is drawn once
                                        // and 16 is stored.
                                        service.cachedState = minute
                                        service.commonRepository.logoDialPainter.drawLogoDial(
                                            service.applicationContext,
                                            engine.bitmap,
                                            clockSize
                                        )
                                    }
                                    // Filling the whole canvas erases the previous frame,
                                    // including last second's hand.
                                    canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                    service.commonRepository.faceDrawer.drawBitmapCentered(
                                        canvas,
                                        engine.bitmap,
                                        centerX,
                                        centerY
                                    )
                                    // The hand is drawn on the canvas, not the bitmap, so it moves
                                    // each second without repainting the dial.
                                    if (service.commonRepository.settings.showSecondHand) {
                                        service.commonRepository.logoDialPainter.drawSecondHand(
                                            canvas,
                                            clockSize,
                                            centerX,
                                            centerY
                                        )
                                    }
                                } finally {
                                    // Posting in finally releases every locked canvas even when
                                    // drawing throws; otherwise the surface would stay locked.
                                    holder.unlockCanvasAndPost(canvas)
                                }
                            }
                        }
                    }
                }
            }
            // Kotlin forbids suspending inside synchronized, so the wait comes after the lock is
            // released.
            delay(1000)
        }
    }
}
