package injector

// Hilt injector of BootCompleteReceiver, implemented by the singleton component
// (app.di.AppComponent2); the receiver reads its configProvider.

interface ComponentRoot
