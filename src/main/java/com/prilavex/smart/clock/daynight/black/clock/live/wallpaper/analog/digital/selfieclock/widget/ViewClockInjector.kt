package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget

// Hilt injector of ViewClock, implemented by the view component (app.di.ComponentHolder).

interface ViewClockInjector
