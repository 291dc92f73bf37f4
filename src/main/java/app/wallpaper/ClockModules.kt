package app.wallpaper

// Hilt injectors of the wallpaper services, implemented by the service component
// (app.di.AppComponent); a service reads parentComponent.clockRepositoryProvider through it.

interface OneClockModule
interface TwoClockModule
interface ThreeClockModule
interface FourClockModule
interface FiveClockModule
interface SixClockModule
interface SevenClockModule
interface EightClockModule
interface NineClockModule
interface TenClockModule
interface DigitalClockModule
interface MinimalClockModule
interface WallpaperApplicationComponent
