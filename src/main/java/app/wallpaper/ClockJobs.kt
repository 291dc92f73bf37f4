/*
 * Ten suspend functions of a CoroutineScope, each holding a ClockWallpaperEngine. Seven delegate
 * straight to one of the engine's drawLoop methods; the Digital, Minimal and Roman jobs build a
 * fresh renderer around the engine and call its draw. The scope argument is not passed on.
 */
package app.wallpaper

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The draw loops that ClockWallpaperEngine launches when it becomes visible, each with a null
// continuation. Each runs the loop of its service until the engine is hidden or the job cancelled.

class AnalogClockNineJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until drawLoopNine returns; cancelling the coroutine only stops it once that loop
     * reaches a suspension point or checks for cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopNine()
}

class AnalogClockOneJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopOne()
}

class AnalogClockSevenJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopSeven()
}

class AnalogClockSixJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopSix()
}

class AnalogClockTenJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopTen()
}

class AnalogClockThreeJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopThree()
}

class AnalogClockTwoJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = engine.drawLoopTwo()
}

class DigitalClockJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A new DigitalClockRenderer is built on each invoke, so nothing it holds carries over between
     * launches.
     */
    override suspend fun invoke(scope: CoroutineScope) = DigitalClockRenderer(engine).draw()
}

class MinimalClockJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Same as the digital job: a fresh MinimalClockRenderer per launch.
     */
    override suspend fun invoke(scope: CoroutineScope) = MinimalClockRenderer(engine).draw()
}

class RomanClockJob(private val engine: ClockWallpaperEngine, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Same pattern with a fresh RomanClockRenderer.
     */
    override suspend fun invoke(scope: CoroutineScope) = RomanClockRenderer(engine).draw()
}
