package app.di;

public final class ComponentHolder
        implements B5.b_2, B5.g_2, J5.a_2 {

    public final AppComponent2 component;

    /**
     * Keeps the AppComponent2 given here; the final field never changes afterwards.
     */
    public ComponentHolder(AppComponent2 appComponent) {
        this.component = appComponent;
    }
}
