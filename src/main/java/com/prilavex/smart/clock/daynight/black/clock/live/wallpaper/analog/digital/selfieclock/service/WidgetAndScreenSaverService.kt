/*
 * Foreground service that, on each start command, posts its ongoing notification and launches the
 * widget update job on a Default-dispatcher scope, with jobActive keeping a second launch from
 * starting while one is marked running. onCreate takes the repository from the service component,
 * registers with EventBus and registers a screen-off receiver; onDestroy clears the flag, cancels
 * the job and undoes both registrations.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.di.AppComponent
import app.wallpaper.WidgetUpdateJob
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ScreenSaverActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import events.WidgetEvents
import helpers.ScreenSaverHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import repository.CommonRepository

/**
 * Foreground service that runs WidgetUpdateJob, which ticks the placed widgets once a second and
 * ends the service when nothing keeps it. A WidgetEvents.REFRESH starts the job again. While the
 * screen saver is in use, the screen going off brings up ScreenSaverActivity, unless a call is on.
 */
class WidgetAndScreenSaverService : Service(), GeneratedComponentManager<Any> {
    lateinit var commonRepository: CommonRepository
    /**
     * Written on the main thread and on whichever thread posts an EventBus event, so volatile
     * makes each write visible across them.
     */
    @Volatile
    var jobActive = false
    var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    private val componentManager by lazy { ServiceComponentManager(this) }
    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // CALL_STATE_IDLE means no call is ringing or in progress; the && chain stops at the
            // first check that is false.
            if (commonRepository.screenSaverManager.isActive && ScreenSaverHelper.isReady(context)
                && getSystemService(TelephonyManager::class.java)!!.callState == TelephonyManager.CALL_STATE_IDLE) {
                // NEW_TASK is required to start an activity from a receiver's context.
                startActivity(Intent(context, ScreenSaverActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Set before super.onCreate, so the repository is ready before the receiver or the
        // subscriber can be called.
        commonRepository = (generatedComponent() as AppComponent).parentComponent.clockRepositoryProvider.get() as CommonRepository
        super.onCreate()
        EventBus.getDefault().register(this)
        // Not exported, so other apps cannot send to it; the system's screen-off broadcast still
        // arrives.
        ContextCompat.registerReceiver(this, screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = getString(R.string.widget_service_running)
        // Channels exist only from Android O; creating one that already exists is allowed, so this
        // can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW))
        }
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm).setContentTitle(title).setOngoing(true).build())
        startJob()
        // START_STICKY has the system recreate the service after it is killed, calling this again
        // with a null intent, which is not read.
        return START_STICKY
    }

    @Subscribe
    fun onWidgetEvent(event: WidgetEvents) = startJob()

    private fun startJob() {
        // Repeated start commands and events return here while the flag is set.
        if (jobActive) return
        jobActive = true
        job = scope.launch { WidgetUpdateJob(this@WidgetAndScreenSaverService)() }
    }

    override fun onDestroy() {
        jobActive = false
        job?.cancel()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(screenOffReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val CHANNEL_ID = "widget_service"
        /**
         * startForeground needs a non-zero notification id.
         */
        const val NOTIFICATION_ID = 7
    }
}
