package app.repository;

import android.content.Context;

import app.ads.ConsentInfo;
import app.module.AppModule;

public final class ConsentInfoFactory {
    private ConsentInfoFactory() {
    }

    /** Provides the consent manager that the repository and the ad manager share. */
    public static ConsentInfo create(AppModule module, Context context) {
        return new ConsentInfo(context);
    }
}
