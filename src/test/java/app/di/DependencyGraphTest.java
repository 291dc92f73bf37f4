package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.clock.viewmodel.BillingViewModel;
import app.clock.viewmodel.BitmapClockViewModel;
import app.clock.viewmodel.ClockViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.AppSelfieClocks;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ViewClock;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    // Hosts that do what Hilt's generated bases do for the app's activities, fragments and services.
    public static class HostActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
        final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public static class HostFragment extends Fragment implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return new FragmentComponentManager(this).generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public static class HostService extends Service implements GeneratedComponentManager<Object> {
        final ServiceComponentManager componentManager = new ServiceComponentManager(this);

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private final AppSelfieClocks app = (AppSelfieClocks) RuntimeEnvironment.getApplication();
    private final AppComponent2 graph = (AppComponent2) app.generatedComponent();
    private final CommonRepository repository = (CommonRepository) graph.clockRepositoryProvider.get();

    @Test
    public void everyComponentReachesTheApplicationsOneGraph() {
        assertSame(graph, app.generatedComponent());
        assertSame(repository, graph.clockRepositoryProvider.get());
        assertNotNull(graph.notificationHelperProvider.get());
        assertSame(graph, BroadcastReceiverComponentManager.generatedComponent(app));

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertSame(graph, ((ActivityComponentImpl) activity.generatedComponent()).parentComponent);
        ClockViewModel viewModel = new ViewModelProvider(activity).get(ClockViewModel.class);
        assertSame(repository, viewModel.repository);
        assertSame(viewModel, new ViewModelProvider(activity).get(ClockViewModel.class));
        assertSame(repository, new ViewClock(activity, null).getCommonRepository());

        HostFragment fragment = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        assertSame(graph, ((FragmentComponentImpl) fragment.generatedComponent()).parentComponent);
        assertSame(repository, new ViewModelProvider(fragment).get(BitmapClockViewModel.class).repository);

        HostService service = Robolectric.buildService(HostService.class).create().get();
        assertSame(graph, ((AppComponent) service.generatedComponent()).parentComponent);
    }

    @Test
    public void billingMakesTheUserPremiumOnlyAfterARemoveAdsPurchase() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BillingViewModel billing = new ViewModelProvider(activity).get(BillingViewModel.class);
        billing.onCreate(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(repository.isPremium());
        assertTrue(((List<?>) billing.products.getValue()).isEmpty());
        try {
            BillingClient.OWNED.add(new Purchase(Collections.singletonList("com.prilavex.selfieclock.tendoller"), Purchase.PurchaseState.PURCHASED));
            billing.onDestroy(activity);
            billing.onCreate(activity);
            assertTrue(repository.isPremium());
        } finally {
            BillingClient.OWNED.clear();
        }
    }
}
