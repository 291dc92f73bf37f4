package app.di

// Hilt entry point of the shimmer views, implemented by the singleton component (AppComponent2).

interface ShimmerModule
