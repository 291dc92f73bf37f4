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

import com.google.android.gms.internal.play_billing.l0_2;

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
    public final AppComponent2 singletonComponent;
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
        // singletonComponent refers back to this same instance.
        this.singletonComponent = this;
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
        // Index 3 reads twenty-one providers assigned above, so it has to come after all of them.
        this.clockRepositoryProvider = l0_2.c(this, 3);
        // These four use ServiceProvider kind 0 directly. Index 26 must precede 25, whose case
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
