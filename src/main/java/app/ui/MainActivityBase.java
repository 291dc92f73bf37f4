/*
 * Base for MainActivity that wires Hilt injection and builds the main screen. onCreate applies the
 * saved language and full-screen settings and binds every view of the main layout. It then
 * connects the pager, drawer, ads, buttons, billing observer and back handling. The class casts
 * itself to MainActivity throughout, so it works only as that activity's superclass. A component
 * manager is created lazily under lock. It provides the generated component and the saved-state
 * holder that onCreate sets up and onDestroy clears.
 */
package app.ui;

import adapter.ClockPagerAdapter;

import app.clock.viewmodel.BillingViewModel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.helpers.GestureTapListener;
import app.ui.helpers.WidgetUtils;

import base.AppCompatActivityBase;
import base.ContextReadyListener;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.dotindicator.DotIndicator;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import viewutils.ViewBindingUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import databinding.ActivityMainBinding;
import databinding.ToolbarMainBinding;

import gestures.GestureCallback;

import handlers.ProductsHandler;

import app.util.LambdaObserver;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import navigation.BackPressCallback;

import repository.CommonRepository;


public abstract class MainActivityBase extends AppCompatActivityBase implements GeneratedComponentManager<Object> {
   /**
    * Set only in createActivity, after every required view is found; getBinding throws until then.
    */
   public ActivityMainBinding binding;
   public long lastUpdate;
   /**
    * Exists from onCreate until onDestroy; dispatchTouchEvent skips it while it is null.
    */
   public GestureTapListener touchTracker;
   /**
    * Hilt saved-state holder; stays null when the application is not a GeneratedComponentManager.
    */
   public SavedStateHandleHolder session;
   /**
    * volatile so a thread reading it outside the lock sees a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();
   public boolean _injected = false;

   public MainActivityBase() {
      // Added in the constructor so the listener is in place before the context becomes available,
      // which is when such listeners fire.
      addOnContextAvailableListener(new ContextReadyListener((MainActivity) this, 3));
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      GestureTapListener tracker = touchTracker;
      if (tracker != null) {
         // The tracker only observes each touch; the return value still comes from normal
         // dispatch.
         tracker.dispatchTouch(ev);
      }
      return super.dispatchTouchEvent(ev);
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked locking: the outer check avoids taking the lock once the manager exists,
      // and the inner check stops two threads from each creating one.
      if (componentManager == null) {
         Object lock = this.lock;
         synchronized (lock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the default factory, so injected view models get their
      // dependencies and other view models still use the default.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final ViewBinding getBinding() {
      ActivityMainBinding current = binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return current;
   }

   // true until 12 hours have passed since the first app open
   public final boolean isFreeTrialPeriodActive() {
      MainActivity activity = (MainActivity) this;
      // A stored value of 0 means no first-open time has been recorded yet.
      long firstOpen = activity.getCommonRepository().preferences.sharedPreferences.getLong("firstAppOpenDate", 0L);
      if (firstOpen == 0L) {
         // On the first call the current time is saved and the trial counts as active.
         CommonRepository repository = activity.getCommonRepository();
         long currentTimeMillis = System.currentTimeMillis();
         SharedPreferences.Editor editor = repository.preferences.sharedPreferences.edit();
         editor.putLong("firstAppOpenDate", currentTimeMillis);
         editor.apply();
      } else {
         // Example: a first open at time T gives a deadline of T + 43,200,000 ms, so a call 1 ms
         // later than that returns false.
         long deadline = TimeUnit.HOURS.toMillis(12L) + firstOpen;
         if (System.currentTimeMillis() > deadline) {
            return false;
         }
      }
      return true;
   }

   public final void createActivity(Bundle savedInstanceState) {
      // super.onCreate must run first, before the content view and action bar are set.
      super.onCreate(savedInstanceState);
      MainActivity activity = (MainActivity) this;
      Locale locale = WidgetUtils.localeForIndex(activity.getCommonRepository().preferences.getLanguageIndex());
      Configuration configuration = getResources().getConfiguration();
      // Sets the process-wide default locale as well as this activity's configuration, so
      // locale-dependent formatting follows the chosen language.
      Locale.setDefault(locale);
      int sdkInt = Build.VERSION.SDK_INT;
      configuration.setLocale(locale);
      if (sdkInt >= 24) {
         createConfigurationContext(configuration);
      }
      // Applies the locale to this activity's resources before the layout is inflated, so inflated
      // text uses the chosen language.
      getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
      // Full screen applies when the device needs it or when either the full-screen setting or the
      // immersive setting is on.
      if (WidgetUtils.requiresFullScreen(this) || activity.getCommonRepository().settings.fullScreen
            || activity.getCommonRepository().settings.immersive) {
         WidgetUtils.applyFullScreen(this);
      }
      touchTracker = new GestureTapListener(this, new GestureCallback(15, this));
      LayoutInflater layoutInflater = activity.getLayoutInflater();
      // 0 is View.VISIBLE, used for the remove-ads button of non-premium users.
      int visible = 0;
      View view = layoutInflater.inflate(2131558431, null, false);
      // missingId always holds the ID of the lookup in progress. If a lookup returns null, the
      // nested checks fall through with that ID still set, and the exception at the end names its
      // resource. For example, a missing dot indicator leaves missingId at the dot indicator's ID.
      int missingId = 2131361948;
      MaterialButton button = (MaterialButton) ViewBindingUtils.findChildViewById(2131361948, view);
      // Labelled block: a failure after the toolbar binding is built breaks out here to reach the
      // shared throw at the end.
      findViews: {
         if (button != null) {
            missingId = 2131361949;
            MaterialButton button1 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361949, view);
            if (button1 != null) {
               missingId = 2131361951;
               MaterialButton button2 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361951, view);
               if (button2 != null) {
                  missingId = 2131361959;
                  MaterialButton button3 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361959, view);
                  if (button3 != null) {
                     missingId = 2131361962;
                     MaterialButton button4 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361962, view);
                     if (button4 != null) {
                        missingId = 2131361963;
                        MaterialButton button5 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361963, view);
                        if (button5 != null) {
                           missingId = 2131361977;
                           MaterialButton button6 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361977, view);
                           if (button6 != null) {
                              missingId = 2131361988;
                              MaterialButton button7 = (MaterialButton) ViewBindingUtils.findChildViewById(2131361988, view);
                              if (button7 != null) {
                                 CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                 missingId = 2131362090;
                                 DotIndicator dotIndicator = (DotIndicator) ViewBindingUtils.findChildViewById(2131362090, view);
                                 if (dotIndicator != null) {
                                    missingId = 2131362099;
                                    DrawerLayout drawerLayout = (DrawerLayout) ViewBindingUtils.findChildViewById(2131362099, view);
                                    if (drawerLayout != null) {
                                       missingId = 2131362140;
                                       FrameLayout adContainer = (FrameLayout) ViewBindingUtils.findChildViewById(2131362140, view);
                                       if (adContainer != null) {
                                          missingId = 2131362159;
                                          // Some views are only checked for presence and not kept,
                                          // so the layout must still contain them.
                                          if ((Guideline) ViewBindingUtils.findChildViewById(2131362159, view) != null) {
                                             missingId = 2131362200;
                                             if ((AppCompatImageView) ViewBindingUtils.findChildViewById(2131362200, view) != null) {
                                                missingId = 2131362509;
                                                View toolbarView = ViewBindingUtils.findChildViewById(2131362509, view);
                                                if (toolbarView != null) {
                                                   // The toolbar's children are looked up inside
                                                   // toolbarView and tracked by their own ID variable,
                                                   // so a failure reports the ID of the missing toolbar
                                                   // child.
                                                   int missingToolbarId = 2131361964;
                                                   ImageButton menuButton = (ImageButton) ViewBindingUtils.findChildViewById(2131361964, toolbarView);
                                                   if (menuButton != null) {
                                                      MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                      missingToolbarId = 2131362548;
                                                      if ((MaterialTextView) ViewBindingUtils.findChildViewById(2131362548, toolbarView) != null) {
                                                         // The toolbar view is passed both as the binding's
                                                         // root and as its toolbar.
                                                         ToolbarMainBinding toolbarBinding = new ToolbarMainBinding(12, toolbar, menuButton, toolbar, false);
                                                         missingId = 2131362536;
                                                         if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131362536, view) != null) {
                                                            missingId = 2131362537;
                                                            if ((AppCompatTextView) ViewBindingUtils.findChildViewById(2131362537, view) != null) {
                                                               missingId = 2131362560;
                                                               View separator = ViewBindingUtils.findChildViewById(2131362560, view);
                                                               if (separator != null) {
                                                                  missingId = 2131362571;
                                                                  ViewPager2 viewPager = (ViewPager2) ViewBindingUtils.findChildViewById(2131362571, view);
                                                                  if (viewPager != null) {
                                                                     // Reached only when every required view exists; the
                                                                     // coordinator layout serves as both the root and a
                                                                     // named child.
                                                                     binding = new ActivityMainBinding(coordinatorLayout, button, button1, button2, button3, button4, button5, button6, button7, coordinatorLayout, dotIndicator, drawerLayout, adContainer, toolbarBinding, separator, viewPager);
                                                                     setContentView(((ActivityMainBinding) getBinding()).root);
                                                                     activity.setSupportActionBar(((ActivityMainBinding) activity.getBinding()).toolbar.toolbar);
                                                                     ActivityMainBinding mainBinding = (ActivityMainBinding) activity.getBinding();
                                                                     MainDrawerListener drawerListener = new MainDrawerListener(activity);
                                                                     DrawerLayout drawer = mainBinding.drawerLayout;
                                                                     drawer.addDrawerListener(drawerListener);
                                                                     ((ActivityMainBinding) activity.getBinding()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnRemoveAds
                                                                           .setVisibility(activity.getCommonRepository().isPremium() ? 8 : visible);
                                                                     ActivityMainBinding pagerBinding = (ActivityMainBinding) activity.getBinding();
                                                                     // pagerAdapter must already be set by this point, or
                                                                     // this throws.
                                                                     ClockPagerAdapter pagerAdapter = activity.pagerAdapter;
                                                                     if (pagerAdapter == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                                                        throw null;
                                                                     }
                                                                     ViewPager2 pager = pagerBinding.viewPager;
                                                                     pager.setAdapter(pagerAdapter);
                                                                     // EventHandler type 3 supplies the fade-out page
                                                                     // transform.
                                                                     pager.setPageTransformer(new EventHandler(3, activity));
                                                                     ((ActivityMainBinding) activity.getBinding()).dotIndicator.setViewPager(pager);
                                                                     Intent intent = activity.getIntent();
                                                                     Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                     // The launch intent goes through onNewIntent, so the
                                                                     // first intent and later intents share one handling
                                                                     // path.
                                                                     activity.onNewIntent(intent);
                                                                     // Banner loading and ad preloading happen only for
                                                                     // users without premium.
                                                                     if (!activity.getCommonRepository().isPremium()) {
                                                                        CommonRepository repository = activity.getCommonRepository();
                                                                        FrameLayout bannerContainer = ((ActivityMainBinding) activity.getBinding()).adContainer;
                                                                        repository.adsHelper.loadBanner(bannerContainer);
                                                                        activity.getCommonRepository().adsHelper.preloadAds();
                                                                     }
                                                                     ((ActivityMainBinding) activity.getBinding()).btnLiveWallpaper.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnLanguage.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnRemoveAds.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnFeedback.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnClock.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnRate.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).screensaverLabel.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).toolbar.menuButton.setOnClickListener(activity);
                                                                     ((ActivityMainBinding) activity.getBinding()).btnBackground.setOnClickListener(activity);
                                                                     // viewModel is lazy, so getValue creates the billing
                                                                     // view model on first access. Observing with the
                                                                     // activity as owner ties product updates to its
                                                                     // lifecycle.
                                                                     BillingViewModel billingViewModel = (BillingViewModel) activity.viewModel.getValue();
                                                                     ProductsHandler handler = new ProductsHandler(2, activity);
                                                                     LambdaObserver observer = new LambdaObserver(handler, 2);
                                                                     billingViewModel.products.observe(activity, observer);
                                                                     // Bound to this activity's lifecycle, so the back
                                                                     // callback is removed when the activity is
                                                                     // destroyed.
                                                                     getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
                                                                     return;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                         break findViews;
                                                      }
                                                   }
                                                   // A missing toolbar child is named using the toolbar
                                                   // view's resources.
                                                   String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                                                   throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void destroyActivity() {
      // The framework onDestroy runs first; the tracker is dropped afterwards.
      super.onDestroy();

      try {
         touchTracker = null;
         return;
      } catch (Throwable e) {
         // A Throwable is wrapped as a Kotlin failure value and discarded, so onDestroy still goes
         // on to clear the session.
         ResultKt.createFailure(e);
         return;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Builds the whole screen before the saved-state holder is prepared.
      createActivity(savedInstanceState);
      // The session is set up only when the application is a GeneratedComponentManager; otherwise it stays
      // null, which onDestroy allows for.
      if (getApplication() instanceof GeneratedComponentManager) {
         session = getComponentManager().getSavedStateHandleHolder();
         // Creation extras are supplied only while the holder is invalid, so a valid holder keeps
         // the extras it already has.
         if (session.isInvalid()) {
            session.setExtras(getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      destroyActivity();
      if (session != null) {
         // Clears the holder obtained in onCreate, which releases its saved state with the
         // activity.
         session.clear();
      }
   }
}
