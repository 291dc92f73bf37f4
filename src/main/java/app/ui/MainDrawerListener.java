/*
 * Resets the toolbar's menu button icon each time MainActivity's navigation drawer closes;
 * MainActivityBase adds it to the drawer during setup. Other drawer events keep
 * SimpleDrawerListener's empty default handlers.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import databinding.ActivityMainBinding;

public final class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
   public final MainActivity activity;

   public MainDrawerListener(MainActivity activity) {
      this.activity = activity;
   }

   // A drawer closed by any button shows the menu icon again.
   @Override
   public final void onDrawerClosed(View drawerView) {
      ((ActivityMainBinding) activity.getBinding()).toolbar.menuButton.setImageResource(R.drawable.ic_menu);
   }
}
