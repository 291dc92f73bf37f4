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
import analogclock.update.AnalogClockTwoEntryPoint;
import analogclock.update.DigitalClockEntryPoint;
import analogclock.update.MinimalClockEntryPoint;
import analogclock.update.RomanClockEntryPoint;
import analogclock.update.AppEntryPoint;
import analogclock.update.PurchaseEntryPoint;
import analogclock.update.ServiceEntryPoint;
import analogclock.update.ViewModelEntryPoint;

import app.entrypoints.AdsEntryPoint;
import app.module.AppModule;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import injector.ComponentRoot;

import java.util.Collections;
import java.util.Set;

/**
 * Holds one provider per kind-0 index of ServiceProvider; each field's index must name the case
 * that builds the type cast from it.
 */
public final class AppComponent2
        implements ShimmerModule, AdsEntryPoint, PurchaseEntryPoint, ServiceEntryPoint, ViewModelEntryPoint, AppEntryPoint, AnalogClockOneEntryPoint, AnalogClockFourEntryPoint, AnalogClockFiveEntryPoint, AnalogClockEightEntryPoint, AnalogClockNineEntryPoint, AnalogClockSevenEntryPoint, AnalogClockSixEntryPoint, AnalogClockTenEntryPoint, AnalogClockThreeEntryPoint, AnalogClockTwoEntryPoint, DigitalClockEntryPoint, MinimalClockEntryPoint, RomanClockEntryPoint, ComponentRoot, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final AppModule appModule;
    public final ApplicationContextModule contextModule;
    public final AppComponent2 segf;
    public final Provider configProvider;
    public final Provider sharedPreferencesProvider;
    public final Provider preferenceStoreProvider;
    public final Provider clockHandsProvider;
    public final Provider clockUtilProvider;
    public final Provider clock0Provider;
    public final Provider clock1Provider;
    public final Provider clock2DigitalProvider;
    public final Provider clock3Provider;
    public final Provider clock4Provider;
    public final Provider clock5Provider;
    public final Provider clock6Provider;
    public final Provider clock7Provider;
    public final Provider clock8MinimalProvider;
    public final Provider clock9RomanProvider;
    public final Provider clock10Provider;
    public final Provider clock11Provider;
    public final Provider clock12Provider;
    public final Provider consentManagerProvider;
    public final Provider firebaseConfigProvider;
    public final Provider adProviderProvider;
    public final Provider typefaceManagerProvider;
    public final Provider speakManagerProvider;
    public final Provider adConfigBuilderProvider;
    public final Provider clockRepositoryProvider;
    public final Provider notificationHelperProvider;
    public final Provider clockNotificationManagerProvider;
    public final Provider appOpenAdManagerProvider;
    public final Provider purchaseManagerProvider;

    public AppComponent2(AppModule appModule, ApplicationContextModule contextModule) {
        // segf refers back to this same instance.
        this.segf = this;
        this.appModule = appModule;
        this.contextModule = contextModule;
        // Assigned in dependency order, each provider after every provider its case reads: 2
        // (SharedPreferences) before 1 (PreferenceStore) before 0 (ClockSettings).
        this.sharedPreferencesProvider = DoubleCheck.provider(new ServiceProvider(this, 2, 0));
        this.preferenceStoreProvider = DoubleCheck.provider(new ServiceProvider(this, 1, 0));
        this.configProvider = DoubleCheck.provider(new ServiceProvider(this, 0, 0));
        this.consentManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 4, 0));
        this.adConfigBuilderProvider = DoubleCheck.provider(new ServiceProvider(this, 6, 0));
        this.firebaseConfigProvider = DoubleCheck.provider(new ServiceProvider(this, 7, 0));
        // Index 5 comes after 4, 6 and 7, which its case reads.
        this.adProviderProvider = DoubleCheck.provider(new ServiceProvider(this, 5, 0));
        this.speakManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 8, 0));
        this.typefaceManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 9, 0));
        this.clockHandsProvider = DoubleCheck.provider(new ServiceProvider(this, 10, 0));
        this.clockUtilProvider = DoubleCheck.provider(new ServiceProvider(this, 11, 0));
        this.clock0Provider = DoubleCheck.provider(new ServiceProvider(this, 12, 0));
        this.clock1Provider = DoubleCheck.provider(new ServiceProvider(this, 13, 0));
        this.clock2DigitalProvider = DoubleCheck.provider(new ServiceProvider(this, 14, 0));
        this.clock3Provider = DoubleCheck.provider(new ServiceProvider(this, 15, 0));
        this.clock4Provider = DoubleCheck.provider(new ServiceProvider(this, 16, 0));
        this.clock5Provider = DoubleCheck.provider(new ServiceProvider(this, 17, 0));
        this.clock6Provider = DoubleCheck.provider(new ServiceProvider(this, 18, 0));
        this.clock7Provider = DoubleCheck.provider(new ServiceProvider(this, 19, 0));
        this.clock8MinimalProvider = DoubleCheck.provider(new ServiceProvider(this, 20, 0));
        this.clock9RomanProvider = DoubleCheck.provider(new ServiceProvider(this, 21, 0));
        this.clock10Provider = DoubleCheck.provider(new ServiceProvider(this, 22, 0));
        this.clock11Provider = DoubleCheck.provider(new ServiceProvider(this, 23, 0));
        this.clock12Provider = DoubleCheck.provider(new ServiceProvider(this, 24, 0));
        // Index 3 reads twenty-one providers assigned above, so it has to come after all of them.
        this.clockRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 3, 0));
        // These four are built the same way. Index 26 must precede 25, whose case
        // reads notificationHelperProvider.
        this.notificationHelperProvider = DoubleCheck.provider(new ServiceProvider(this, 26, 0));
        this.clockNotificationManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 25, 0));
        this.appOpenAdManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 27, 0));
        this.purchaseManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 28, 0));
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponent(this);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new AppComponent(this);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
