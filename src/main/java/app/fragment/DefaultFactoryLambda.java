/*
 * Supplies the ViewModelProvider.Factory that a ViewModelLazy uses, and is shared by many screens.
 * invoke() resolves the owner from the lazy; an owner that offers a non-null default factory wins,
 * and only otherwise does classId choose which fragment's own default factory to return. For
 * example, DashboardFragment passes 0 and reaches case 0, and ProfileFragment passes 1 and reaches
 * case 1.
 */
package app.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.base.BindingFragment;

public final class DefaultFactoryLambda extends Lambda implements Function0 {
    /**
     * Only chooses the fallback branch: ids 0 to 11 name a fragment class, and any other value
     * reaches the default case.
     */
    public final int classId;
    public final BindingFragment fragment;
    /**
     * Holds a Lazy typed as Object; invoke() casts it back before each use.
     */
    public final Object ownerLazy;

    public DefaultFactoryLambda(BindingFragment fragment, Lazy ownerLazy, int classId) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.classId = classId;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) ownerLazy).getValue();
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here,
        // which skips straight to the fallback.
        HasDefaultViewModelProviderFactory defaultProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (defaultProviderFactory != null) {
            ViewModelProvider.Factory factory = defaultProviderFactory.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        // Fall back to the fragment's own default factory.
        switch (classId) {
            case 0:
                return ((DashboardFragment) fragment).getDefaultViewModelProviderFactory();
            case 1:
                return ((ProfileFragment) fragment).getDefaultViewModelProviderFactory();
            case 2:
                return ((ProfileEditFragment) fragment).getDefaultViewModelProviderFactory();
            case 3:
                return ((SettingsFragment) fragment).getDefaultViewModelProviderFactory();
            case 4:
                return ((HistoryFragment) fragment).getDefaultViewModelProviderFactory();
            case 5:
                return ((SearchFragment) fragment).getDefaultViewModelProviderFactory();
            case 6:
                return ((FavoritesFragment) fragment).getDefaultViewModelProviderFactory();
            case 7:
                return ((NotificationsFragment) fragment).getDefaultViewModelProviderFactory();
            case 8:
                return ((CheckoutFragment) fragment).getDefaultViewModelProviderFactory();
            case 9:
                return ((OrdersFragment) fragment).getDefaultViewModelProviderFactory();
            case 10:
                return ((AccountFragment) fragment).getDefaultViewModelProviderFactory();
            case 11:
                return ((HelpFragment) fragment).getDefaultViewModelProviderFactory();
            // Any id outside 0 to 11, negative ones included, lands here.
            default:
                return ((MainFragmentInjector) fragment).getDefaultViewModelProviderFactory();
        }
    }
}
