package timer

// Listener of CircleAlarmTimerView (app.clock.settings.DialogSelectionListener). The view writes the times
// straight into the listener's dialog labels, so it calls no method here.

interface OnTimeChangedListener
