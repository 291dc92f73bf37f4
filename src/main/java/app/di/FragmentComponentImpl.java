package app.di;

import androidx.fragment.app.Fragment;

import app.fragment.FragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: a fragment's generatedComponent(). Fragments are injected from its
 * parentComponent's providers and get their view models as their activity does.
 */
public final class FragmentComponentImpl
        implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, FragmentEntryPoint, GeneratedComponent {
    public final AppComponent2 parentComponent;
    public final ActivityComponentImpl activityComponent;
    public final Fragment fragment;

    public FragmentComponentImpl(ActivityComponentImpl activityComponent, Fragment fragment) {
        this.parentComponent = activityComponent.parentComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
