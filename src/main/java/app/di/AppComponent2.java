package app.di;

import analogclock.update.AnalogClockSevenEntryPoint;
import analogclock.update.AnalogClockSixEntryPoint;
import analogclock.update.AnalogClockTenEntryPoint;
import analogclock.update.AnalogClockThreeEntryPoint;
import analogclock.update.AnalogClockOneEntryPoint;
import analogclock.update.AnalogClockFourEntryPoint;
import analogclock.update.AnalogClockFiveEntryPoint;
import analogclock.update.AnalogClockEightEntryPoint;
import analogclock.update.AnalogClockNineEntryPoint;
import analogclock.update.AppEntryPoint;
import analogclock.update.PurchaseEntryPoint;
import analogclock.update.ServiceEntryPoint;
import analogclock.update.ViewModelEntryPoint;

import app.entrypoints.AdsEntryPoint;
import app.module.AppModule;

import com.google.android.gms.internal.play_billing.l0_2;

/**
 * Holds one provider per kind-0 index of ServiceProvider; each field's index must name the case
 * that builds the type cast from it.
 */
public final class AppComponent2
        implements ShimmerModule, AdsEntryPoint, PurchaseEntryPoint, ServiceEntryPoint, ViewModelEntryPoint, AppEntryPoint, AnalogClockOneEntryPoint, AnalogClockFourEntryPoint, AnalogClockFiveEntryPoint, AnalogClockEightEntryPoint, AnalogClockNineEntryPoint, AnalogClockSevenEntryPoint, AnalogClockSixEntryPoint, AnalogClockTenEntryPoint, AnalogClockThreeEntryPoint, E5.a_2, H5.c_2, H5.h_2, J5.a_2 {
    public final AppModule appModule;
    public final I5.a_2 contextModule;
    public final AppComponent2 segf;
    public final K5.c_2 configProvider;
    public final K5.c_2 sharedPreferencesProvider;
    public final K5.c_2 preferenceStoreProvider;
    public final K5.c_2 clockHandsProvider;
    public final K5.c_2 clockUtilProvider;
    public final K5.c_2 clock0Provider;
    public final K5.c_2 clock1Provider;
    public final K5.c_2 clock2DigitalProvider;
    public final K5.c_2 clock3Provider;
    public final K5.c_2 clock4Provider;
    public final K5.c_2 clock5Provider;
    public final K5.c_2 clock6Provider;
    public final K5.c_2 clock7Provider;
    public final K5.c_2 clock8MinimalProvider;
    public final K5.c_2 clock9RomanProvider;
    public final K5.c_2 clock10Provider;
    public final K5.c_2 clock11Provider;
    public final K5.c_2 clock12Provider;
    public final K5.c_2 consentManagerProvider;
    public final K5.c_2 firebaseConfigProvider;
    public final K5.c_2 adProviderProvider;
    public final K5.c_2 typefaceManagerProvider;
    public final K5.c_2 speakManagerProvider;
    public final K5.c_2 adConfigBuilderProvider;
    public final K5.c_2 clockRepositoryProvider;
    public final K5.c_2 notificationHelperProvider;
    public final K5.c_2 clockNotificationManagerProvider;
    public final K5.c_2 appOpenAdManagerProvider;
    public final K5.c_2 purchaseManagerProvider;

    public AppComponent2(AppModule appModule, I5.a_2 contextModule) {
        // segf refers back to this same instance.
        this.segf = this;
        this.appModule = appModule;
        this.contextModule = contextModule;
        // Assigned in dependency order, each provider after every provider its case reads: 2
        // (SharedPreferences) before 1 (PreferenceStore) before 0 (ClockSettings).
        this.sharedPreferencesProvider = l0_2.c(this, 2);
        this.preferenceStoreProvider = l0_2.c(this, 1);
        this.configProvider = l0_2.c(this, 0);
        this.consentManagerProvider = l0_2.c(this, 4);
        this.adConfigBuilderProvider = l0_2.c(this, 6);
        this.firebaseConfigProvider = l0_2.c(this, 7);
        // Index 5 comes after 4, 6 and 7, which its case reads.
        this.adProviderProvider = l0_2.c(this, 5);
        this.speakManagerProvider = l0_2.c(this, 8);
        this.typefaceManagerProvider = l0_2.c(this, 9);
        this.clockHandsProvider = l0_2.c(this, 10);
        this.clockUtilProvider = l0_2.c(this, 11);
        this.clock0Provider = l0_2.c(this, 12);
        this.clock1Provider = l0_2.c(this, 13);
        this.clock2DigitalProvider = l0_2.c(this, 14);
        this.clock3Provider = l0_2.c(this, 15);
        this.clock4Provider = l0_2.c(this, 16);
        this.clock5Provider = l0_2.c(this, 17);
        this.clock6Provider = l0_2.c(this, 18);
        this.clock7Provider = l0_2.c(this, 19);
        this.clock8MinimalProvider = l0_2.c(this, 20);
        this.clock9RomanProvider = l0_2.c(this, 21);
        this.clock10Provider = l0_2.c(this, 22);
        this.clock11Provider = l0_2.c(this, 23);
        this.clock12Provider = l0_2.c(this, 24);
        // Index 3 reads twenty providers assigned above, so it has to come after all of them.
        this.clockRepositoryProvider = l0_2.c(this, 3);
        // These four use ServiceProvider kind 0 directly. Index 26 must precede 25, whose case
        // reads notificationHelperProvider.
        this.notificationHelperProvider = K5.a_2.a(new ServiceProvider(this, 26, 0));
        this.clockNotificationManagerProvider = K5.a_2.a(new ServiceProvider(this, 25, 0));
        this.appOpenAdManagerProvider = K5.a_2.a(new ServiceProvider(this, 27, 0));
        this.purchaseManagerProvider = K5.a_2.a(new ServiceProvider(this, 28, 0));
    }
}
