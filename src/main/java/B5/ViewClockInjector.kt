package B5

// Hilt injector of ViewClock, implemented by the view component (app.di.ComponentHolder).

interface ViewClockInjector
