package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.di.AppComponent
import app.wallpaper.WidgetUpdateJob
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import events.WidgetEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import repository.CommonRepository

/**
 * Foreground service that runs WidgetUpdateJob, which ticks the placed widgets once a second and
 * ends the service when nothing keeps it. A WidgetEvents.REFRESH starts the job again.
 */
class WidgetAndScreenSaverService : Service(), GeneratedComponentManager<Any> {
    lateinit var commonRepository: CommonRepository
    @Volatile
    var jobActive = false
    var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        commonRepository = (generatedComponent() as AppComponent).parentComponent.clockRepositoryProvider.get() as CommonRepository
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = getString(R.string.widget_service_running)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW))
        }
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm).setContentTitle(title).setOngoing(true).build())
        startJob()
        return START_STICKY
    }

    @Subscribe
    fun onWidgetEvent(event: WidgetEvents) = startJob()

    private fun startJob() {
        if (jobActive) return
        jobActive = true
        job = scope.launch { WidgetUpdateJob(this@WidgetAndScreenSaverService)() }
    }

    override fun onDestroy() {
        jobActive = false
        job?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val CHANNEL_ID = "widget_service"
        const val NOTIFICATION_ID = 7
    }
}
