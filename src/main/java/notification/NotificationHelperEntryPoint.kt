package notification

// Hilt injector of FcmService, implemented by the service component (app.di.AppComponent).

interface NotificationHelperEntryPoint
