package timer

// Hilt injector of CircleAlarmTimerView, implemented by the view component
// (app.di.ComponentHolder).

interface TimerViewInjector
