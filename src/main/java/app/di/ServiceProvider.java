/*
 * Builds one object per get() call, chosen by the kind and index fields. Kind 0 covers the
 * app-wide services: preferences, settings, ads and consent, clock-face painters, the repository,
 * notifications and purchases. Every other kind covers sixteen view models. Dependencies are read
 * from the held AppComponent2's provider fields, so building one object can start further get()
 * calls. For example, case 0 reads preferenceStoreProvider (created with index 1), and case 1
 * reads sharedPreferencesProvider (created with index 2). Most dependencies pass a Kotlin null
 * check before construction, and an index with no case throws AssertionError.
 */
package app.di;

import app.ads.AdManager;
import app.ads.AppOpenAdManager;
import app.ads.ConsentInfo;
import app.billing.BillingStore;
import app.clock.viewmodel.BillingViewModel;
import app.clock.viewmodel.BitmapClockViewModel;
import app.clock.viewmodel.ClockDrawViewModel;
import app.clock.viewmodel.ClockViewModel;
import app.clock.viewmodel.CommonViewModel;
import app.clock.viewmodel.PrefsClockViewModel;
import app.clock.viewmodel.PreviewViewModel;
import app.clock.viewmodel.ThumbnailViewModel;
import app.clock.viewmodel.OverlayViewModel;
import app.clock.viewmodel.GalleryViewModel;
import app.clock.viewmodel.ColorPickerViewModel;
import app.clock.viewmodel.HistogramViewModel;
import app.clock.viewmodel.FilterViewModel;
import app.clock.viewmodel.CropViewModel;
import app.clock.viewmodel.StickerViewModel;
import app.clock.viewmodel.BrushViewModel;
import app.notification.ClockNotificationManager;
import app.notification.NotificationHelper;
import app.prefs.PreferenceStore;
import app.products.ProductIds;
import app.purchase.PurchaseManager;
import app.remoteconfig.AdConfig;
import repository.CommonRepository;
import app.repository.ConsentInfoFactory;
import config.ClockSettings;
import app.ui.helpers.BitmapCenterRenderer;
import app.ui.helpers.TimeSpeaker;
import app.ui.helpers.TypefaceProvider;
import watchface.ClockPainter;
import watchface.ClassicDialPainter;
import watchface.CircleDialPainter;
import watchface.DateTimeFace;
import watchface.DateTimeFaceRenderer;
import watchface.DialPainter;
import watchface.GradientDialRenderer;
import watchface.LogoDialPainter;
import watchface.MarkerDialPainter;
import watchface.NumeralDialPainter;
import watchface.NumeralFace;
import watchface.SquareTickDialPainter;
import watchface.TickMarkRenderer;
import watchface.TickRingFace;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.AppSelfieClocks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.jvm.internal.Intrinsics;

import static dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext;

/**
 * Creates the bindings of {@link AppComponent2}: kind 0 builds the app-wide objects,
 * any other kind builds the view models, both selected by index.
 */
public final class ServiceProvider
        implements Provider<Object> {
    /**
     * Read only inside get(), so the provider fields it reaches need to be assigned by the time
     * get() first runs, not when this object is created.
     */
    public final AppComponent2 component;
    /**
     * Valid values are 0 to 28 when kind is 0 and 0 to 15 otherwise. Anything else, for example 29
     * with kind 0 or 16 with kind 1, throws AssertionError whose message is the index.
     */
    public final int index;
    /**
     * Only 0 is tested for. Kind 1, which ClockViewModelFactories uses, and any other non-zero
     * value all reach the view-model switch.
     */
    public final int kind;

    /**
     * Only stores its arguments; nothing is built or checked here, so an out-of-range index is
     * reported only on the first get().
     */
    public ServiceProvider(AppComponent2 appComponent, int index, int kind) {
        this.kind = kind;
        this.component = appComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // The cases mix this local and this.component; both refer to the same object.
                AppComponent2 component = this.component;
                switch (index) {
                    // ClockSettings is built over the PreferenceStore from
                    // preferenceStoreProvider; a null store fails the check before ClockSettings
                    // is constructed.
                    case 0:
                        PreferenceStore preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
                        Intrinsics.checkNotNullParameter(preferenceStore, "pref");
                        ClockSettings nConfig = new ClockSettings(preferenceStore);
                        return nConfig;
                    // Wraps the SharedPreferences from sharedPreferencesProvider, the field
                    // AppComponent2 creates with index 2.
                    case 1:
                        SharedPreferences sharedPreferences = (SharedPreferences) component.sharedPreferencesProvider.get();
                        Intrinsics.checkNotNullParameter(sharedPreferences, "pref");
                        PreferenceStore pref = new PreferenceStore(sharedPreferences);
                        return pref;
                    case 2:
                        // The Context comes from contextModule, not from the caller, so every case
                        // needing a Context gets the one AppComponent2 was built with.
                        Context context = provideContext(component.contextModule);
                        // The file is named after the package, so
                        // a different package name points at a different file and earlier values
                        // are not read.
                        SharedPreferences sharedPreferences2 = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                        // Kotlin code expects a non-null result here. A null fails at this point,
                        // with the quoted call in the message, instead of later inside
                        // PreferenceStore.
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                        return sharedPreferences2;
                    // All twenty-one dependencies are fetched first and null-checked only
                    // afterwards. A null from any provider is therefore reported after every one
                    // of them has already been asked, and possibly built.
                    case 3:
                        ConsentInfo gMAdsConsentManager = (ConsentInfo) component.consentManagerProvider.get();
                        AdManager adProvider = (AdManager) this.component.adProviderProvider.get();
                        PreferenceStore preference = (PreferenceStore) this.component.preferenceStoreProvider.get();
                        ClockSettings nConfig2 = (ClockSettings) this.component.configProvider.get();
                        TimeSpeaker speakManager = (TimeSpeaker) this.component.speakManagerProvider.get();
                        TypefaceProvider typefaceManager = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands = (ClockPainter) this.component.clockHandsProvider.get();
                        BitmapCenterRenderer clockUtil = (BitmapCenterRenderer) this.component.clockUtilProvider.get();
                        NumeralDialPainter clock0 = (NumeralDialPainter) this.component.clock0Provider.get();
                        NumeralFace clock1 = (NumeralFace) this.component.clock1Provider.get();
                        DateTimeFace clock2Digital = (DateTimeFace) this.component.clock2DigitalProvider.get();
                        ClassicDialPainter clock3 = (ClassicDialPainter) this.component.clock3Provider.get();
                        SquareTickDialPainter clock4 = (SquareTickDialPainter) this.component.clock4Provider.get();
                        CircleDialPainter clock5 = (CircleDialPainter) this.component.clock5Provider.get();
                        GradientDialRenderer clock6 = (GradientDialRenderer) this.component.clock6Provider.get();
                        TickMarkRenderer clock7 = (TickMarkRenderer) this.component.clock7Provider.get();
                        DateTimeFaceRenderer clock8Minimal = (DateTimeFaceRenderer) this.component.clock8MinimalProvider.get();
                        DialPainter clock9Roman = (DialPainter) this.component.clock9RomanProvider.get();
                        LogoDialPainter clock10 = (LogoDialPainter) this.component.clock10Provider.get();
                        MarkerDialPainter clock11 = (MarkerDialPainter) this.component.clock11Provider.get();
                        TickRingFace clock12 = (TickRingFace) this.component.clock12Provider.get();
                        Intrinsics.checkNotNullParameter(gMAdsConsentManager, "gMAdsConsentManager");
                        Intrinsics.checkNotNullParameter(adProvider, "adProvider");
                        Intrinsics.checkNotNullParameter(preference, "preference");
                        Intrinsics.checkNotNullParameter(nConfig2, "nConfig");
                        Intrinsics.checkNotNullParameter(speakManager, "speakManager");
                        Intrinsics.checkNotNullParameter(typefaceManager, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands, "clockHands");
                        Intrinsics.checkNotNullParameter(clockUtil, "clockUtil");
                        Intrinsics.checkNotNullParameter(clock0, "clock0");
                        Intrinsics.checkNotNullParameter(clock1, "clock1");
                        Intrinsics.checkNotNullParameter(clock2Digital, "clock2Digital");
                        Intrinsics.checkNotNullParameter(clock3, "clock3");
                        Intrinsics.checkNotNullParameter(clock4, "clock4");
                        Intrinsics.checkNotNullParameter(clock5, "clock5");
                        Intrinsics.checkNotNullParameter(clock6, "clock6");
                        Intrinsics.checkNotNullParameter(clock7, "clock7");
                        Intrinsics.checkNotNullParameter(clock8Minimal, "clock8Minimal");
                        Intrinsics.checkNotNullParameter(clock9Roman, "clock9Roman");
                        Intrinsics.checkNotNullParameter(clock10, "clock10");
                        Intrinsics.checkNotNullParameter(clock11, "clock11");
                        Intrinsics.checkNotNullParameter(clock12, "clock12");
                        // Arguments go in the same order as the gets above: consent, ads,
                        // preferences, settings, speech, typefaces, hands, bitmap helper, then
                        // faces 0 through 12.
                        CommonRepository clockRepository = new CommonRepository(gMAdsConsentManager, adProvider, preference, nConfig2, speakManager, typefaceManager, clockHands, clockUtil, clock0, clock1, clock2Digital, clock3, clock4, clock5, clock6, clock7, clock8Minimal, clock9Roman, clock10, clock11, clock12);
                        return clockRepository;
                    case 4:
                        // The consent object comes from ConsentInfoFactory.create, given the
                        // AppModule and the module context. No null check is applied to its result
                        // here.
                        return ConsentInfoFactory.create(component.appModule, provideContext(component.contextModule));
                    case 5:
                        // The dependencies are fetched as builder, consent, config and context,
                        // but AdManager takes them as config, context, builder, consent. The
                        // context is not null-checked.
                        BillingStore adConfigBuilder = (BillingStore) component.adConfigBuilderProvider.get();
                        ConsentInfo consentManager = (ConsentInfo) this.component.consentManagerProvider.get();
                        AdConfig firebaseConfig3 = (AdConfig) this.component.firebaseConfigProvider.get();
                        Context context4 = provideContext(component.contextModule);
                        Intrinsics.checkNotNullParameter(adConfigBuilder, "adConfigBuilder");
                        Intrinsics.checkNotNullParameter(consentManager, "googleMobileAdsConsentManager");
                        Intrinsics.checkNotNullParameter(firebaseConfig3, "firebaseConfig");
                        AdManager adProvider2 = new AdManager(firebaseConfig3, context4, adConfigBuilder, consentManager);
                        return adProvider2;
                    case 6:
                        Context context7 = provideContext(component.contextModule);
                        // Index 6 resolves colors and drawables from contextModule's context each time
                        // this case runs; an id with no resource throws
                        // Resources.NotFoundException.
                        BillingStore billingStore = new BillingStore(context7.getColor(2131099724), context7.getColor(2131099733), context7.getDrawable(2131230906), context7.getDrawable(2131230905));
                        return billingStore;
                    case 7:
                        // AdConfig takes no arguments and reads nothing from the component, so
                        // this case never starts further get() calls.
                        AdConfig firebaseConfig = new AdConfig();
                        return firebaseConfig;
                    case 8:
                        // Reads configProvider, the field AppComponent2 creates with index 0, so
                        // building TimeSpeaker can set off the index 0, 1 and 2 cases in turn.
                        Context context6 = provideContext(component.contextModule);
                        ClockSettings nConfig3 = (ClockSettings) component.configProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig3, "nConfig");
                        TimeSpeaker timeSpeaker = new TimeSpeaker(context6, nConfig3);
                        return timeSpeaker;
                    case 9:
                        // Only the module context is needed, and it is not null-checked.
                        Context context9 = provideContext(component.contextModule);
                        TypefaceProvider typefaceManager2 = new TypefaceProvider(context9);
                        return typefaceManager2;
                    case 10:
                        // ClockPainter gets the settings and context; the face cases 12 to 19 and
                        // 21 to 24 read it back through clockHandsProvider.
                        ClockSettings nConfig4 = (ClockSettings) component.configProvider.get();
                        Context context11 = provideContext(component.contextModule);
                        Intrinsics.checkNotNullParameter(nConfig4, "nConfig");
                        ClockPainter clockHands2 = new ClockPainter(context11, nConfig4);
                        return clockHands2;
                    case 11:
                        // Built with no dependencies; within this class only case 3 reads it,
                        // through clockUtilProvider.
                        BitmapCenterRenderer clockUtil2 = new BitmapCenterRenderer();
                        return clockUtil2;
                    case 12:
                        // Cases 12 to 24 build the thirteen faces held by clock0Provider through
                        // clock12Provider. All except case 20 take the same three inputs,
                        // settings, typefaces and hands, which are read in that order and checked
                        // before construction.
                        ClockSettings nConfig5 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager3 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands3 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig5, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager3, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands3, "clockHands");
                        NumeralDialPainter clock02 = new NumeralDialPainter(nConfig5, typefaceManager3, clockHands3);
                        return clock02;
                    case 13:
                        ClockSettings nConfig6 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager4 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands4 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig6, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager4, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands4, "clockHands");
                        NumeralFace numeralFace = new NumeralFace(nConfig6, typefaceManager4, clockHands4);
                        return numeralFace;
                    case 14:
                        ClockSettings nConfig7 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager5 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands5 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig7, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager5, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands5, "clockHands");
                        DateTimeFace clock2Digital2 = new DateTimeFace(nConfig7, typefaceManager5, clockHands5);
                        return clock2Digital2;
                    case 15:
                        ClockSettings nConfig8 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager6 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands6 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig8, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager6, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands6, "clockHands");
                        ClassicDialPainter clock32 = new ClassicDialPainter(nConfig8, typefaceManager6, clockHands6);
                        return clock32;
                    case 16:
                        ClockSettings nConfig9 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager7 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands7 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig9, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager7, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands7, "clockHands");
                        SquareTickDialPainter clock42 = new SquareTickDialPainter(nConfig9, typefaceManager7, clockHands7);
                        return clock42;
                    case 17:
                        ClockSettings nConfig10 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager8 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands8 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig10, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager8, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands8, "clockHands");
                        CircleDialPainter clock52 = new CircleDialPainter(nConfig10, typefaceManager8, clockHands8);
                        return clock52;
                    case 18:
                        ClockSettings nConfig11 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager9 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands9 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig11, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager9, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands9, "clockHands");
                        GradientDialRenderer clock62 = new GradientDialRenderer(nConfig11, typefaceManager9, clockHands9);
                        return clock62;
                    case 19:
                        ClockSettings nConfig12 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager10 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands10 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig12, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager10, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands10, "clockHands");
                        TickMarkRenderer clock72 = new TickMarkRenderer(nConfig12, typefaceManager10, clockHands10);
                        return clock72;
                    case 20:
                        // Unlike the other faces, this one takes no ClockPainter, so
                        // clockHandsProvider is not read here.
                        ClockSettings nConfig13 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager11 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig13, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager11, "typefaceManager");
                        DateTimeFaceRenderer clock8Minimal2 = new DateTimeFaceRenderer(nConfig13, typefaceManager11);
                        return clock8Minimal2;
                    case 21:
                        ClockSettings nConfig14 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager12 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands11 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig14, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager12, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands11, "clockHands");
                        DialPainter clock9Roman2 = new DialPainter(nConfig14, typefaceManager12, clockHands11);
                        return clock9Roman2;
                    case 22:
                        ClockSettings nConfig15 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager13 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands12 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig15, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager13, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands12, "clockHands");
                        LogoDialPainter clock102 = new LogoDialPainter(nConfig15, typefaceManager13, clockHands12);
                        return clock102;
                    case 23:
                        ClockSettings nConfig16 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager14 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands13 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig16, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager14, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands13, "clockHands");
                        MarkerDialPainter clock112 = new MarkerDialPainter(nConfig16, typefaceManager14, clockHands13);
                        return clock112;
                    case 24:
                        ClockSettings nConfig17 = (ClockSettings) component.configProvider.get();
                        TypefaceProvider typefaceManager15 = (TypefaceProvider) this.component.typefaceManagerProvider.get();
                        ClockPainter clockHands14 = (ClockPainter) this.component.clockHandsProvider.get();
                        Intrinsics.checkNotNullParameter(nConfig17, "nConfig");
                        Intrinsics.checkNotNullParameter(typefaceManager15, "typefaceManager");
                        Intrinsics.checkNotNullParameter(clockHands14, "clockHands");
                        TickRingFace clock122 = new TickRingFace(nConfig17, typefaceManager15, clockHands14);
                        return clock122;
                    case 25:
                        // notificationHelperProvider wraps index 26 in DoubleCheck, so every
                        // ClockNotificationManager built here shares one NotificationHelper.
                        NotificationHelper clockNotificationManagerImpl = (NotificationHelper) component.notificationHelperProvider.get();
                        Intrinsics.checkNotNullParameter(clockNotificationManagerImpl, "clockNotificationManagerImpl");
                        ClockNotificationManager clockNotificationManager = new ClockNotificationManager(clockNotificationManagerImpl);
                        return clockNotificationManager;
                    case 26:
                        Context context13 = provideContext(component.contextModule);
                        // FirebaseMessaging.getInstance() returns the messaging instance of the
                        // default Firebase app, so that app has to be set up before this case
                        // runs.
                        FirebaseMessaging instance = FirebaseMessaging.getInstance();
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                        NotificationHelper notificationHelper = new NotificationHelper(instance, context13);
                        return notificationHelper;
                    case 27:
                        SharedPreferences sharedPreferences3 = (SharedPreferences) component.sharedPreferencesProvider.get();
                        Context context16 = provideContext(component.contextModule);
                        BillingStore adConfigBuilder2 = (BillingStore) this.component.adConfigBuilderProvider.get();
                        AdConfig firebaseConfig2 = (AdConfig) this.component.firebaseConfigProvider.get();
                        // The three checks run before the cast below, so a null dependency is
                        // reported ahead of a wrong context type. The context itself is not
                        // checked.
                        Intrinsics.checkNotNullParameter(sharedPreferences3, "pref");
                        Intrinsics.checkNotNullParameter(adConfigBuilder2, "adConfigBuilder");
                        Intrinsics.checkNotNullParameter(firebaseConfig2, "firebaseConfig");
                        // contextModule's context must be the AppSelfieClocks application; any other
                        // Context fails this cast with ClassCastException.
                        AppSelfieClocks application = (AppSelfieClocks) context16;
                        // Arrays.asList returns a fixed-size view over arr; calling add or remove
                        // on it throws UnsupportedOperationException.
                        String[] arr = {"SplashActivity"};
                        List<String> activityNames = Arrays.asList(arr);
                        // "SplashActivity" is the only name in the list; the ArrayList copies
                        // whatever elements it yields.
                        ArrayList<String> excludedActivities = new ArrayList<>(activityNames);
                        // AppOpenAdManager takes the arguments as config, application, builder,
                        // preferences and exclusions, which differs from the fetch order above.
                        AppOpenAdManager appOpenAdManager = new AppOpenAdManager(firebaseConfig2, application, adConfigBuilder2, sharedPreferences3, excludedActivities);
                        return appOpenAdManager;
                    case 28:
                        Context context18 = provideContext(component.contextModule);
                        // A raw ArrayList holding one product id string; ProductIds is handed this
                        // list object itself.
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("com.prilavex.selfieclock.tendoller");
                        ProductIds productIds = new ProductIds(arrayList);
                        // AppComponent2 wraps index 28 in DoubleCheck, so the PurchaseManager
                        // built here is the single instance that view-model case 14 reads through
                        // purchaseManagerProvider.
                        PurchaseManager PurchaseManager = new PurchaseManager(context18, productIds);
                        return PurchaseManager;
                    default:
                        // Reached for kind 0 with an index outside 0 to 28; the index becomes the
                        // error's message.
                        throw new AssertionError(index);
                }
            default:
                AppComponent2 component2 = this.component;
                // Each view model gets the Application derived from contextModule's context plus
                // clockRepositoryProvider; only index 14 needs anything more.
                switch (index) {
                    case 0:
                        // Contexts.getApplication returns the Application behind the module
                        // context, and checkNotNullFromProvides throws if it is null. Every
                        // view-model case repeats these two steps before reading any provider.
                        Application clockApplication = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication);
                        CommonRepository clockRepository2 = (CommonRepository) component2.clockRepositoryProvider.get();
                        // Each call builds a new view model: ClockViewModelFactories passes these
                        // providers on without a DoubleCheck wrapper.
                        CommonViewModel commonViewModel = new CommonViewModel(clockApplication, clockRepository2);
                        return commonViewModel;
                    case 1:
                        Application application = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(application);
                        CommonRepository clockRepository3 = (CommonRepository) component2.clockRepositoryProvider.get();
                        ClockViewModel clockViewModel = new ClockViewModel(application, clockRepository3);
                        return clockViewModel;
                    case 2:
                        Application application2 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(application2);
                        CommonRepository clockRepository4 = (CommonRepository) component2.clockRepositoryProvider.get();
                        BitmapClockViewModel bitmapClockViewModel = new BitmapClockViewModel(application2, clockRepository4);
                        return bitmapClockViewModel;
                    case 3:
                        Application clockApplication2 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication2);
                        CommonRepository clockRepository5 = (CommonRepository) component2.clockRepositoryProvider.get();
                        PreviewViewModel previewViewModel = new PreviewViewModel(clockApplication2, clockRepository5);
                        return previewViewModel;
                    case 4:
                        Application clockApplication3 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication3);
                        CommonRepository clockRepository6 = (CommonRepository) component2.clockRepositoryProvider.get();
                        ThumbnailViewModel thumbnailViewModel = new ThumbnailViewModel(clockApplication3, clockRepository6);
                        return thumbnailViewModel;
                    case 5:
                        Application clockApplication4 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication4);
                        CommonRepository clockRepository7 = (CommonRepository) component2.clockRepositoryProvider.get();
                        OverlayViewModel overlayViewModel = new OverlayViewModel(clockApplication4, clockRepository7);
                        return overlayViewModel;
                    case 6:
                        Application clockApplication5 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication5);
                        CommonRepository clockRepository8 = (CommonRepository) component2.clockRepositoryProvider.get();
                        GalleryViewModel galleryViewModel = new GalleryViewModel(clockApplication5, clockRepository8);
                        return galleryViewModel;
                    case 7:
                        Application clockApplication6 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication6);
                        CommonRepository clockRepository9 = (CommonRepository) component2.clockRepositoryProvider.get();
                        ColorPickerViewModel colorPickerViewModel = new ColorPickerViewModel(clockApplication6, clockRepository9);
                        return colorPickerViewModel;
                    case 8:
                        Application clockApplication7 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication7);
                        CommonRepository clockRepository10 = (CommonRepository) component2.clockRepositoryProvider.get();
                        HistogramViewModel histogramViewModel = new HistogramViewModel(clockApplication7, clockRepository10);
                        return histogramViewModel;
                    case 9:
                        Application clockApplication8 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication8);
                        CommonRepository clockRepository11 = (CommonRepository) component2.clockRepositoryProvider.get();
                        FilterViewModel filterViewModel = new FilterViewModel(clockApplication8, clockRepository11);
                        return filterViewModel;
                    case 10:
                        Application clockApplication9 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication9);
                        CommonRepository clockRepository12 = (CommonRepository) component2.clockRepositoryProvider.get();
                        CropViewModel cropViewModel = new CropViewModel(clockApplication9, clockRepository12);
                        return cropViewModel;
                    case 11:
                        Application clockApplication10 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication10);
                        CommonRepository clockRepository13 = (CommonRepository) component2.clockRepositoryProvider.get();
                        StickerViewModel stickerViewModel = new StickerViewModel(clockApplication10, clockRepository13);
                        return stickerViewModel;
                    case 12:
                        Application clockApplication11 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication11);
                        CommonRepository clockRepository14 = (CommonRepository) component2.clockRepositoryProvider.get();
                        BrushViewModel brushViewModel = new BrushViewModel(clockApplication11, clockRepository14);
                        return brushViewModel;
                    case 13:
                        Application clockApplication12 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication12);
                        CommonRepository clockRepository15 = (CommonRepository) component2.clockRepositoryProvider.get();
                        PrefsClockViewModel prefsClockViewModel = new PrefsClockViewModel(clockApplication12, clockRepository15);
                        return prefsClockViewModel;
                    case 14:
                        Application adApplication = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(adApplication);
                        // purchaseManagerProvider wraps index 28 in DoubleCheck, so all
                        // BillingViewModels share one PurchaseManager. It is fetched before the
                        // repository, and neither dependency is null-checked here.
                        PurchaseManager adPurchaseManager = (PurchaseManager) component2.purchaseManagerProvider.get();
                        CommonRepository adClockRepository = (CommonRepository) component2.clockRepositoryProvider.get();
                        BillingViewModel BillingViewModel = new BillingViewModel(adApplication, adPurchaseManager, adClockRepository);
                        return BillingViewModel;
                    case 15:
                        // Index 15 is the last; ClockViewModelFactories creates factories 0 to 15,
                        // so each case here is reachable from it.
                        Application clockApplication13 = Contexts.getApplication(provideContext(component2.contextModule));
                        Preconditions.checkNotNullFromProvides(clockApplication13);
                        CommonRepository clockRepository = (CommonRepository) component2.clockRepositoryProvider.get();
                        ClockDrawViewModel clockDrawViewModel = new ClockDrawViewModel(clockApplication13, clockRepository);
                        return clockDrawViewModel;
                    default:
                        // Reached for any non-zero kind with an index outside 0 to 15.
                        throw new AssertionError(index);
                }
        }
    }
}
