/*
 * Answers Hilt's per-activity requests with hand-built objects. The view-model factory gets a map
 * of the view-model classes it may build and a builder for their component. Fragments and views
 * get builders for their own components. View-model and view components are built over
 * parentComponent, and fragment components over this component, so each resolves its dependencies
 * from the same application-level providers.
 */
package app.di;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.clock.viewmodel.BillingViewModel;
import app.clock.viewmodel.BitmapClockViewModel;
import app.clock.viewmodel.BrushViewModel;
import app.clock.viewmodel.ClockDrawViewModel;
import app.clock.viewmodel.ClockViewModel;
import app.clock.viewmodel.ColorPickerViewModel;
import app.clock.viewmodel.CommonViewModel;
import app.clock.viewmodel.CropViewModel;
import app.clock.viewmodel.FilterViewModel;
import app.clock.viewmodel.GalleryViewModel;
import app.clock.viewmodel.HistogramViewModel;
import app.clock.viewmodel.OverlayViewModel;
import app.clock.viewmodel.PrefsClockViewModel;
import app.clock.viewmodel.PreviewViewModel;
import app.clock.viewmodel.StickerViewModel;
import app.clock.viewmodel.ThumbnailViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity component: an activity's generatedComponent(). Activities are injected from its
 * parentComponent's providers; its view-model keys name the view models that Hilt's factory
 * builds through ClockViewModelFactories, and it builds the fragment and view components.
 */
public final class ActivityComponentImpl
        implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /** In the order of ServiceProvider's view-model indexes and ClockViewModelFactories' fields. */
    public static final List<Class<?>> VIEW_MODELS = Arrays.asList(CommonViewModel.class, ClockViewModel.class,
            BitmapClockViewModel.class, PreviewViewModel.class, ThumbnailViewModel.class, OverlayViewModel.class,
            GalleryViewModel.class, ColorPickerViewModel.class, HistogramViewModel.class, FilterViewModel.class,
            CropViewModel.class, StickerViewModel.class, BrushViewModel.class, PrefsClockViewModel.class,
            BillingViewModel.class, ClockDrawViewModel.class);

    /**
     * The application-level component that the view-model and view components are built from.
     */
    public final AppComponent2 parentComponent;
    public final RetainedComponent retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponent2 parentComponent, RetainedComponent retainedComponent, Activity activity) {
        this.parentComponent = parentComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Called by Hilt when an activity needs its default view-model factory. The keys decide
        // which classes the factory may build, and the builder produces the component that creates
        // them.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // A new map on every call, so callers cannot change VIEW_MODELS through it. Each class
        // maps to true, which gives 16 entries for the 16 listed classes. A new view model
        // therefore has to be added to VIEW_MODELS too.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> viewModel : VIEW_MODELS) {
            keys.put(viewModel, true);
        }
        return keys;
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Both the saved-state handle and the lifecycle are dropped, so the component built
            // below never receives them.
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // A new ClockViewModelFactories for each build, each over the same
                // parentComponent, so the view models share its providers.
                return new ClockViewModelFactories(parentComponent);
            }
        };
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            // Holds the fragment passed to fragment() until build(). Calling build before
            // fragment() passes null.
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Uses ActivityComponentImpl.this rather than this, because inside the anonymous
                // builder this is the builder.
                return new FragmentComponentImpl(ActivityComponentImpl.this, fragment);
            }
        };
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            // The view is ignored: each view component is the same kind of holder over
            // parentComponent, whichever view asked for it.
            @Override
            public ViewComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewComponent build() {
                return new ComponentHolder(parentComponent);
            }
        };
    }
}
