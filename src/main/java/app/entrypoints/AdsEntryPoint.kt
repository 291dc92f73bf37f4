package app.entrypoints

// Hilt entry point of the ads, implemented by the singleton component (app.di.AppComponent2).

interface AdsEntryPoint
