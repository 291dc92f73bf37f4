package com.google.android.gms.internal.play_billing;

import app.di.AppComponent2;
import app.di.ServiceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Static helpers of the app that the optimiser gathered into this class. */
public final class l0_2 {
    /** The cached provider of AppComponent2's app-wide binding at index i. */
    public static Provider c(AppComponent2 component, int i) {
        return DoubleCheck.provider(new ServiceProvider(component, i, 0));
    }

    /** prefix followed by the number, e.g. f(7, "0") = "07". */
    public static String f(int number, String prefix) {
        return prefix + number;
    }
}
