/*
 * Holds two colours and two drawables fixed at construction. No field can change afterwards, so a
 * different style needs a new instance.
 */
package app.billing;

import android.graphics.drawable.Drawable;

/** The colours and backgrounds that ads are styled with. */
public final class BillingStore {
    public final int primaryColor;
    public final int secondaryColor;
    public final Drawable primaryBackground;
    public final Drawable secondaryBackground;

    public BillingStore(int primaryColor, int secondaryColor, Drawable primaryBackground, Drawable secondaryBackground) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.primaryBackground = primaryBackground;
        this.secondaryBackground = secondaryBackground;
    }
}
