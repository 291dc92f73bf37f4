/*
 * Supplies the main pager's pages to ViewPager2, which asks getItemCount how many positions exist
 * and calls createFragment for each position it needs, keeping the created fragments' state
 * through the given FragmentManager and Lifecycle.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.AccountFragment;
import app.fragment.CheckoutFragment;
import app.fragment.DashboardFragment;
import app.fragment.FavoritesFragment;
import app.fragment.HelpFragment;
import app.fragment.HistoryFragment;
import app.fragment.MainFragmentInjector;
import app.fragment.NotificationsFragment;
import app.fragment.OrdersFragment;
import app.fragment.ProfileEditFragment;
import app.fragment.ProfileFragment;
import app.fragment.SearchFragment;
import app.fragment.SettingsFragment;

/**
 * The main pager's 13 clock pages, in the order of MainActivity.openLiveWallpaper's services: One,
 * Two, Digital, Three, Four, Five, Six, Seven, Minimal, Roman, Eight, Nine, Ten.
 */
public final class ClockPagerAdapter extends FragmentStateAdapter {
    public ClockPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Must stay in step with createFragment. Positions 0 to 11 each have their own case and 12
        // falls to default, so raising this without adding cases would repeat the default page.
        return 13;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0: return new DashboardFragment();
            case 1: return new ProfileEditFragment();
            case 2: return new SettingsFragment();
            case 3: return new HistoryFragment();
            case 4: return new SearchFragment();
            case 5: return new FavoritesFragment();
            case 6: return new NotificationsFragment();
            case 7: return new CheckoutFragment();
            case 8: return new OrdersFragment();
            case 9: return new AccountFragment();
            case 10: return new ProfileFragment();
            case 11: return new HelpFragment();
            // Position 12, the last of getItemCount's 13, lands here, as would any position
            // outside 0 to 11.
            default: return new MainFragmentInjector();
        }
    }
}
