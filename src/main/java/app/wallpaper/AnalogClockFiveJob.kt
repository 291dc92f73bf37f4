/*
 * Drives a circle-dial analog clock on a live wallpaper surface, redrawing roughly every second
 * until the engine is no longer visible. Under a lock on the engine, each pass sizes and centres
 * the clock from the settings. It repaints the dial into the engine's square bitmap only when the
 * minute differs from the service's cachedState. It then clears the canvas to the background
 * colour, draws the bitmap centred and optionally adds the hands before posting the frame.
 */
package app.wallpaper

import android.graphics.Bitmap
import app.ui.helpers.WidgetUtils
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service.AnalogClockFiveService
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * As a suspend function type over CoroutineScope, an instance can be passed straight to launch.
 */
class AnalogClockFiveJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (engine.visible) {
            // The second visibility check inside the lock covers the engine turning invisible
            // while this coroutine waited for it.
            synchronized(engine) {
                if (engine.visible) {
                    val service = engine.service as AnalogClockFiveService
                    // Any drawing failure is caught and dropped, so the loop continues next
                    // second. A failed cast above is not caught and ends the job.
                    runCatching {
                        val holder = engine.surfaceHolder?.takeIf { it.surface.isValid }
                        if (holder != null) {
                            holder.lockCanvas()?.let { canvas ->
                                try {
                                    val calendar = Calendar.getInstance()
                                    // For an 800x1280 canvas this is 800, the side of the
                                    // ARGB_8888 bitmap created on the first pass (about 2.5 MB).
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
                                    // This ranges from 0 to 59, so the -1 set below can never
                                    // match and always forces a repaint.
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
                                        // With 42 cached, every pass during minute 42 skips this;
                                        // the first pass in minute 43 repaints and stores 43.
                                        service.cachedState = minute
                                        service.commonRepository.circleDialPainter.drawDial(
                                            service.applicationContext,
                                            engine.bitmap,
                                            clockSize
                                        )
                                    }
                                    // This wipes the previous frame, so stale hands never linger.
                                    canvas.drawColor(service.commonRepository.settings.backgroundColor)
                                    service.commonRepository.faceDrawer.drawBitmapCentered(
                                        canvas,
                                        engine.bitmap,
                                        centerX,
                                        centerY
                                    )
                                    if (service.commonRepository.settings.showSecondHand) {
                                        // These hands go onto the canvas, so they update every
                                        // pass while the cached dial stays untouched.
                                        service.commonRepository.circleDialPainter.drawHands(
                                            canvas,
                                            clockSize,
                                            centerX,
                                            centerY
                                        )
                                    }
                                } finally {
                                    // The canvas is always unlocked and posted, even after an
                                    // exception, so the next lockCanvas can succeed.
                                    holder.unlockCanvasAndPost(canvas)
                                }
                            }
                        }
                    }
                }
            }
            // Suspension is illegal inside a synchronized block, so the one-second pause follows
            // it.
            delay(1000)
        }
    }
}
