/*
 * Feeds each clock view model's LiveData with a freshly drawn frame once per second. Each
 * refresher is a suspend function object over a CoroutineScope. Most of them loop through
 * everySecond and hand their per-tick drawing to drawFrame, which decides whether the dial needs
 * repainting. State that lasts between ticks, such as the cached minute, the bitmaps and the
 * canvas, lives on the view model, so each refresher writes drawFrame's returned minute back.
 * CommonRefresher posts once without looping, and ClockDrawRefresher draws through
 * ClockDrawViewModel.drawFace instead of drawFrame.
 */
package app.clock.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import repository.CommonRepository

// The view models' drawing jobs. Each is launched from its view model with a null continuation
// and runs until the view model cancels it. A job draws its clock face the way the widget of the
// same face does: the face is painted into the face bitmap only when the minute differs from the
// cached one (a preference change resets that to -1), then it is copied, centred, onto the
// canvas, the seconds hand or arc goes on top when seconds are shown, and the result is posted.

private suspend fun CoroutineScope.everySecond(frame: () -> Unit) {
    // The loop ends once the view model cancels the job: either isActive turns false or the
    // waiting delay throws CancellationException, whichever comes first.
    while (isActive) {
        // Released bitmaps make a frame fail; the next frame tries again.
        runCatching(frame)
        // The pause starts after the frame is drawn, so ticks come a little more than a second
        // apart and drift by each frame's drawing time instead of lining up with clock seconds.
        delay(1000)
    }
}

/** Draws one frame and returns the minute it was drawn for. */
private fun drawFrame(repository: CommonRepository, cachedMinute: Int, face: Bitmap?, frame: Bitmap?, canvas: Canvas?,
                      size: Int, dial: () -> Unit, seconds: ((Float) -> Unit)?): Int {
    // Calendar.MINUTE runs from 0 to 59. With cachedMinute 14 and the time 10:14:30, dial() is
    // skipped; at 10:15:00 it runs once and 15 is returned for the caller to store. A cached -1
    // matches no minute, so it always forces a repaint.
    val minute = Calendar.getInstance()[Calendar.MINUTE]
    if (minute != cachedMinute) {
        dial()
    }
    // Clears the whole frame to transparent on each tick, so nothing drawn on the previous tick
    // stays in it.
    frame?.eraseColor(Color.TRANSPARENT)
    repository.faceDrawer.drawBitmapCentered(canvas, face, 0f, 0f)
    // showSeconds is read on every tick, so toggling it shows within about a second. A null
    // seconds lambda, as GalleryCoroutine passes, never draws anything.
    if (seconds != null && repository.settings.showSeconds) {
        // Half the side is the centre on both axes: a size of 400 gives 200f, which callers pass
        // as both x and y.
        seconds(size / 2f)
    }
    // The caller stores this value. If it did not, cachedMinute would never match and the dial
    // would repaint every second.
    return minute
}

/** Publishes the settings once, for the screen that moves and sizes the clock. */
class CommonRefresher(private val vm: CommonViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue may be called from any thread and delivers on the main thread. Since this job
        // does not loop, later setting changes are not republished by it.
        vm.mutableData.postValue(vm.repository.settings)
    }
}

/** Draws the screen saver's clock, the one chosen on the main screen's pager. */
class ClockDrawRefresher(private val vm: ClockDrawViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        // Read on each tick, with 0 as the default when nothing is saved, so a new choice shows
        // within about a second.
        val style = vm.repository.preferences.sharedPreferences.getInt("screensaverclock", 0)
        // The face is redrawn in full on every tick, with no minute cache. An iconSize of 300
        // gives a centre of (150f, 150f).
        ClockDrawViewModel.drawFace(vm, Calendar.getInstance(), vm.iconSize, vm.iconSize / 2f, vm.iconSize / 2f, style)
        vm.mutableResult.postValue(vm.drawBitmap)
    }
}

/**
 * Draws the numeral dial into faceBitmap once a minute and its second hand onto drawCanvas on each
 * tick, then posts drawBitmap.
 */
class ClockRefresher(private val vm: ClockViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.repository
        vm.cachedMinute = drawFrame(repository, vm.cachedMinute, vm.faceBitmap, vm.drawBitmap, vm.drawCanvas, vm.iconSize,
            { repository.numeralDial.drawNumeralDial(vm.application, vm.faceBitmap, vm.iconSize) },
            { center -> repository.numeralDial.drawSecondHand(vm.drawCanvas, vm.iconSize, center, center) })
        vm.mutableResult.postValue(vm.drawBitmap)
    }
}

/**
 * Same steps, with the logo dial painter drawing both the dial and the second hand.
 */
class BitmapClockRefresher(private val vm: BitmapClockViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.repository
        vm.cachedMinute = drawFrame(repository, vm.cachedMinute, vm.faceBitmap, vm.drawBitmap, vm.drawCanvas, vm.iconSize,
            { repository.logoDialPainter.drawLogoDial(vm.application, vm.faceBitmap, vm.iconSize) },
            { center -> repository.logoDialPainter.drawSecondHand(vm.drawCanvas, vm.iconSize, center, center) })
        vm.mutableResult.postValue(vm.drawBitmap)
    }
}

/**
 * Same steps. The per-tick part is tickRingFace.drawHands, which, like every seconds lambda, runs
 * only while showSeconds is set.
 */
class PrefsClockRefresher(private val vm: PrefsClockViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.repository
        vm.cachedMinute = drawFrame(repository, vm.cachedMinute, vm.faceBitmap, vm.drawBitmap, vm.drawCanvas, vm.iconSize,
            { repository.tickRingFace.drawFace(vm.application, vm.faceBitmap, vm.iconSize) },
            { center -> repository.tickRingFace.drawHands(vm.drawCanvas, vm.iconSize, center, center) })
        vm.mutableResult.postValue(vm.drawBitmap)
    }
}

/**
 * From here on the view models give the same roles other names: commonRepository, cacheVersion for
 * the cached minute, frontBitmap for the face, backBitmap for the posted frame, canvas, and
 * bitmapSize.
 */
class PreviewCoroutine(private val vm: PreviewViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.markerDial.drawMarkerDial(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.markerDial.drawSecondHand(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with dialPainter's dial and second hand.
 */
class ThumbnailCoroutine(private val vm: ThumbnailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.dialPainter.drawDial(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.dialPainter.drawSecondHand(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with numeralFace's numerals and hands.
 */
class OverlayCoroutine(private val vm: OverlayViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.numeralFace.drawNumerals(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.numeralFace.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Passes null for the seconds part, so only the date text is drawn, at most once a minute, and
 * showSeconds has no effect on this face.
 */
class GalleryCoroutine(private val vm: GalleryViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.dateTimeFace.drawDateText(vm.application, vm.frontBitmap, vm.bitmapSize) }, null)
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with classicDial's dial and hands.
 */
class ColorPickerCoroutine(private val vm: ColorPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.classicDial.drawDial(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.classicDial.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with squareDialPainter's dial and hands.
 */
class HistogramCoroutine(private val vm: HistogramViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.squareDialPainter.drawDial(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.squareDialPainter.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with circleDialPainter's dial and hands.
 */
class FilterCoroutine(private val vm: FilterViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.circleDialPainter.drawDial(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.circleDialPainter.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with gradientDial's face and hands.
 */
class CropCoroutine(private val vm: CropViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.gradientDial.drawFace(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.gradientDial.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps with tickMarkRenderer's face and hands.
 */
class StickerCoroutine(private val vm: StickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.tickMarkRenderer.drawFace(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.tickMarkRenderer.drawHands(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}

/**
 * Same steps, but the per-tick part is a seconds arc around the centre instead of a hand.
 */
class BrushCoroutine(private val vm: BrushViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.everySecond {
        val repository = vm.commonRepository
        vm.cacheVersion = drawFrame(repository, vm.cacheVersion, vm.frontBitmap, vm.backBitmap, vm.canvas, vm.bitmapSize,
            { repository.dateTimeFaceRenderer.drawFace(vm.application, vm.frontBitmap, vm.bitmapSize) }, { center -> repository.dateTimeFaceRenderer.drawSecondsArc(vm.canvas, vm.bitmapSize, center, center) })
        vm.mutableState.postValue(vm.backBitmap)
    }
}
