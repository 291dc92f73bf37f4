package analogclock.update

// Hilt entry points of the widgets and the app, implemented by the singleton component
// (app.di.AppComponent2). They declare nothing: callers cast the component to them and read its
// providers.

interface AnalogClockOneEntryPoint
interface AnalogClockTwoEntryPoint
interface AnalogClockThreeEntryPoint
interface AnalogClockFourEntryPoint
interface AnalogClockFiveEntryPoint
interface AnalogClockSixEntryPoint
interface AnalogClockSevenEntryPoint
interface AnalogClockEightEntryPoint
interface AnalogClockNineEntryPoint
interface AnalogClockTenEntryPoint
interface DigitalClockEntryPoint
interface MinimalClockEntryPoint
interface RomanClockEntryPoint
interface AppEntryPoint
interface PurchaseEntryPoint
interface ServiceEntryPoint
interface ViewModelEntryPoint
