/*
 * Maps a font index from 0 to 5 to one of six bundled asset fonts and loads it.
 */
package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceProvider {
    public final Context context;

    public TypefaceProvider(Context context) {
        this.context = context;
    }

    /**
     * Every call builds a new Typeface from the asset file; nothing is cached, so repeated calls
     * repeat the load.
     */
    public final Typeface getTypeface(int type) {
        Context ctx = context;

        // map font index to asset

        switch (type) {
            case 0: {
                // fonts/dyna_puff_variable.ttf
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/dyna_puff_variable.ttf");
                return tf;
            }
            case 1: {
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/love_letters.ttf");
                return tf;
            }
            case 2: {
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/digital_dreams_kew.ttf");
                return tf;
            }
            case 3: {
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/monu_menta.ttf");
                return tf;
            }
            case 4: {
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/little_lord_font_leroy.ttf");
                return tf;
            }
            case 5: {
                // This is the one OpenType file; createFromAsset loads it the same way as the
                // TrueType ones.
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/my_riadpro_regular.otf");
                return tf;
            }
            // Any index outside 0 to 5, such as -1 or 6, lands here and yields the same font as
            // index 0.
            default: {
                // default / fallback
                Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/dyna_puff_variable.ttf");
                return tf;
            }
        }
    }
}
