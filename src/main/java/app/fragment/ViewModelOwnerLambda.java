package app.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Value producer shared by all screens. classId picks what invoke() returns: DashboardFragment passes 0
 * and 1, ProfileFragment 2 and 3. Any id above 24, such as 26, falls to the extras branch.
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int classId;
    public final Object ownerLazy;

    public ViewModelOwnerLambda(Lazy ownerLazy, int classId) {
        super(0);
        this.classId = classId;
        this.ownerLazy = ownerLazy;
    }

    // Even ids up to 24 return the owner's ViewModelStore, all others its default CreationExtras.
    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
            case 24:
                // The owner is fetched through ownerLazy on each call, not at construction.
                return ((ViewModelStoreOwner) ((Lazy) ownerLazy).getValue()).getViewModelStore();
            default:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) ownerLazy).getValue();
                    // An owner without a default factory gets CreationExtras.Empty, so this branch never
                    // returns null.
                    HasDefaultViewModelProviderFactory defaultProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (defaultProviderFactory != null) {
                        return defaultProviderFactory.getDefaultViewModelCreationExtras();
                    } else {
                        return CreationExtras.Empty.INSTANCE;
                    }
                }
        }
    }
}
