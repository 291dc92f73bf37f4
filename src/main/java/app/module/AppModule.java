package app.module;

/** The module of the app's singleton bindings; ServiceProvider's kind-0 cases are its methods. */
public final class AppModule {
}
