/*
 * Acts as the activity-retained component and as its own builder: savedStateHandleHolder(...)
 * records the holder and build() returns this same object. Its retained lifecycle is created once
 * in the constructor and handed out unchanged by getActivityRetainedLifecycle.
 * activityComponentBuilder supplies a fresh builder on each call, and that builder's build()
 * creates an ActivityComponentImpl tied to the shared parent, this retained component and the
 * given activity.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component: one per activity, kept across configuration changes. It is
 * its own builder (AppComponent2.retainedComponentBuilder) and builds the activity components.
 */
public final class RetainedComponent
        implements ActivityRetainedComponent, ActivityRetainedComponentBuilder, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final AppComponent2 parentComponent;
    public final ActivityRetainedLifecycle lifecycle;
    /**
     * Null until savedStateHandleHolder() is called; build() returns without checking it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedComponent(AppComponent2 parentComponent) {
        this.parentComponent = parentComponent;
        // Created in the constructor rather than on demand, so every caller of
        // getActivityRetainedLifecycle gets this one object.
        this.lifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return this;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A new anonymous builder per call keeps each activity's setting separate; two builders
        // from this component never share an activity field.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // If activity() was never called, activity is still null here and is passed on as
                // null.
                return new ActivityComponentImpl(parentComponent, RetainedComponent.this, activity);
            }
        };
    }
}
