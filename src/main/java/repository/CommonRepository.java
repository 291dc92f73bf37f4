/*
 * Holds the app's shared dependencies in final fields: ad consent and ad manager, preferences,
 * parsed clock settings, speech, fonts, a bitmap centre renderer and one painter per clock face.
 * The constructor stores what it receives and builds a ScreenSaverManager from the font provider's
 * context and the settings. isPremium reads the purchase flag from the preference store.
 */
package repository;

import app.ads.AdManager;
import app.ads.ConsentInfo;
import app.prefs.PreferenceStore;
import app.ui.helpers.BitmapCenterRenderer;
import app.ui.helpers.TimeSpeaker;
import app.ui.helpers.TypefaceProvider;
import config.ClockSettings;
import watchface.CircleDialPainter;
import watchface.ClassicDialPainter;
import watchface.ClockPainter;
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

/**
 * The app-wide singleton that every screen, wallpaper, widget and view model draws and reads
 * through. Callers synchronize on it while they reload the settings.
 */
public final class CommonRepository {
    public final ConsentInfo consentInfo;
    public final AdManager adsHelper;
    public final PreferenceStore preferences;
    /**
     * The same object is handed to the ScreenSaverManager built below, so a reload through that
     * manager also changes what this field shows.
     */
    public final ClockSettings settings;
    public final TimeSpeaker timeSpeaker;
    public final TypefaceProvider fontProvider;
    public final BitmapCenterRenderer faceDrawer;
    // The thirteen faces, by wallpaper: One, Two, Digital, Three, Four, Five, Six, Seven,
    // Minimal, Roman, Eight, Nine, Ten (the view pager's pages 0 to 12 in this order).
    public final NumeralDialPainter numeralDial;
    public final NumeralFace numeralFace;
    public final DateTimeFace dateTimeFace;
    public final ClassicDialPainter classicDial;
    public final SquareTickDialPainter squareDialPainter;
    public final CircleDialPainter circleDialPainter;
    public final GradientDialRenderer gradientDial;
    public final TickMarkRenderer tickMarkRenderer;
    public final DateTimeFaceRenderer dateTimeFaceRenderer;
    public final DialPainter dialPainter;
    public final LogoDialPainter logoDialPainter;
    public final MarkerDialPainter markerDial;
    public final TickRingFace tickRingFace;
    /**
     * Created inside the constructor, so each repository owns exactly one manager; its isActive
     * starts from settings.screenSaverEnabled as read at construction.
     */
    public final ScreenSaverManager screenSaverManager;

    /**
     * The clock0 to clock12 arguments land in the face fields in the page order given above, for
     * example clock2Digital in dateTimeFace and clock9Roman in dialPainter.
     */
    public CommonRepository(ConsentInfo consentInfo, AdManager adsHelper, PreferenceStore preferences, ClockSettings settings, TimeSpeaker timeSpeaker, TypefaceProvider fontProvider, ClockPainter clockHands, BitmapCenterRenderer faceDrawer, NumeralDialPainter clock0, NumeralFace clock1, DateTimeFace clock2Digital, ClassicDialPainter clock3, SquareTickDialPainter clock4, CircleDialPainter clock5, GradientDialRenderer clock6, TickMarkRenderer clock7, DateTimeFaceRenderer clock8Minimal, DialPainter clock9Roman, LogoDialPainter clock10, MarkerDialPainter clock11, TickRingFace clock12) {
        this.consentInfo = consentInfo;
        this.adsHelper = adsHelper;
        this.preferences = preferences;
        this.settings = settings;
        this.timeSpeaker = timeSpeaker;
        this.fontProvider = fontProvider;
        this.faceDrawer = faceDrawer;
        this.numeralDial = clock0;
        this.numeralFace = clock1;
        this.dateTimeFace = clock2Digital;
        this.classicDial = clock3;
        this.squareDialPainter = clock4;
        this.circleDialPainter = clock5;
        this.gradientDial = clock6;
        this.tickMarkRenderer = clock7;
        this.dateTimeFaceRenderer = clock8Minimal;
        this.dialPainter = clock9Roman;
        this.logoDialPainter = clock10;
        this.markerDial = clock11;
        this.tickRingFace = clock12;
        // fontProvider.context must already be set here, since the manager keeps it to start the
        // screen-saver service later.
        this.screenSaverManager = new ScreenSaverManager(fontProvider.context, settings);
    }

    /** True once "remove ads" was bought; the purchase handlers store the flag. */
    public final boolean isPremium() {
        // Read from SharedPreferences on each call, so a purchase stored after construction shows
        // at once; a missing key counts as not premium.
        return preferences.sharedPreferences.getBoolean("isPremium", false);
    }
}
