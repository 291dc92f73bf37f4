/*
 * Gives the main activity typed fields for its views, so it does not look them up by id. The
 * constructor only stores what it is given, and getRoot returns the root layout. Other code
 * reaches in directly: ProductsHandler hides btnRemoveAds and empties adContainer once the user is
 * premium.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.dotindicator.DotIndicator;

/**
 * Binding of activity_main. The eight buttons come in id order: language, clock settings, report
 * error, feedback, screen saver (its label changes), live wallpaper, share, remove ads.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnLanguage;
    public final MaterialButton btnClock;
    public final MaterialButton btnRate;
    public final MaterialButton btnFeedback;
    public final MaterialButton screensaverLabel;
    public final MaterialButton btnLiveWallpaper;
    public final MaterialButton btnBackground;
    public final MaterialButton btnRemoveAds;
    public final CoordinatorLayout rootLayout;
    public final DotIndicator dotIndicator;
    public final DrawerLayout drawerLayout;
    /**
     * The banner's frame; ProductsHandler removes its children and hides it for premium users.
     */
    public final FrameLayout adContainer;
    /**
     * Nested binding of the toolbar include, through which the drawer button is reached.
     */
    public final ToolbarMainBinding toolbar;
    public final View separator;
    public final ViewPager2 viewPager;

    /**
     * Arguments must follow the declared order. Eight of them share the MaterialButton type, so
     * swapping two still compiles but binds the wrong button.
     */
    public ActivityMainBinding(CoordinatorLayout root, MaterialButton btnLanguage, MaterialButton btnClock,
            MaterialButton btnRate, MaterialButton btnFeedback, MaterialButton screensaverLabel,
            MaterialButton btnLiveWallpaper, MaterialButton btnBackground, MaterialButton btnRemoveAds,
            CoordinatorLayout rootLayout, DotIndicator dotIndicator, DrawerLayout drawerLayout, FrameLayout adContainer,
            ToolbarMainBinding toolbar, View separator, ViewPager2 viewPager) {
        this.root = root;
        this.btnLanguage = btnLanguage;
        this.btnClock = btnClock;
        this.btnRate = btnRate;
        this.btnFeedback = btnFeedback;
        this.screensaverLabel = screensaverLabel;
        this.btnLiveWallpaper = btnLiveWallpaper;
        this.btnBackground = btnBackground;
        this.btnRemoveAds = btnRemoveAds;
        this.rootLayout = rootLayout;
        this.dotIndicator = dotIndicator;
        this.drawerLayout = drawerLayout;
        this.adContainer = adContainer;
        this.toolbar = toolbar;
        this.separator = separator;
        this.viewPager = viewPager;
    }

    @Override
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
