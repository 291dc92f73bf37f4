/*
 * Returns one of MainActivity's view model pieces on demand, chosen by type: 0 gives the default
 * factory, 1 the view model store, and any other value the default creation extras. The
 * constructor takes the type first, unlike the dial background counterpart.
 */
package app.ui;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelProvider extends Lambda implements Function0 {
   public final int type;
   public final MainActivity activity;

   public MainViewModelProvider(int type, MainActivity activity) {
      // Arity 0 matches Function0's no-argument invoke.
      super(0);
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (type) {
         case 0:
            return activity.getDefaultViewModelProviderFactory();
         case 1:
            return activity.getViewModelStore();
         default:
            return activity.getDefaultViewModelCreationExtras();
      }
   }
}
