/*
 * Robolectric tests, drawn with native graphics, for the dial renderers that CommonRepository
 * holds; the repository comes from the application's Hilt-generated component. draw runs a
 * renderer on a new 240×240 bitmap, and count tallies pixels of one exact colour. The tests check
 * three things: each face's dial job draws something and its seconds job changes the picture
 * further; preferences take effect only after settings.reload(); and a background path to an
 * absent file draws the same as no background.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.di.AppComponent2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFacesTest {
    private static final int SIZE = 240;
    /**
     * HALF is the centre coordinate, 120, which is passed as both x and y to the seconds jobs.
     */
    private static final float HALF = SIZE / 2f;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The repository is taken from the application's component cast to AppComponent2, so the tests
     * share the app's own instance.
     */
    private final CommonRepository repo = (CommonRepository) ((AppComponent2)
            ((GeneratedComponentManagerHolder) app).generatedComponent()).clockRepositoryProvider.get();

    private static Bitmap draw(Consumer<Bitmap> dial) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        dial.accept(bitmap);
        return bitmap;
    }

    /**
     * Only exact ARGB matches count, so anti-aliased edge pixels in a blended colour are left out.
     */
    private static int count(Bitmap bitmap, int color) {
        int[] pixels = new int[SIZE * SIZE];
        bitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        int n = 0;
        for (int pixel : pixels) {
            n += pixel == color ? 1 : 0;
        }
        return n;
    }

    /** Each wallpaper's face: its dial job draws a clock, and its seconds job adds the hand or arc. */
    @Test
    public void eachFaceDrawsItsDialAndSeconds() {
        // Each row holds a name, a dial job that draws into a bitmap, and a seconds job that draws
        // onto a canvas; Digital has no seconds job, so its slot is null.
        Object[][] faces = {
                {"One", (Consumer<Bitmap>) b -> repo.numeralDial.drawNumeralDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.numeralDial.drawSecondHand(c, SIZE, HALF, HALF)},
                {"Two", (Consumer<Bitmap>) b -> repo.numeralFace.drawNumerals(app, b, SIZE), (Consumer<Canvas>) c -> repo.numeralFace.drawHands(c, SIZE, HALF, HALF)},
                {"Three", (Consumer<Bitmap>) b -> repo.classicDial.drawDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.classicDial.drawHands(c, SIZE, HALF, HALF)},
                {"Four", (Consumer<Bitmap>) b -> repo.squareDialPainter.drawDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.squareDialPainter.drawHands(c, SIZE, HALF, HALF)},
                {"Five", (Consumer<Bitmap>) b -> repo.circleDialPainter.drawDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.circleDialPainter.drawHands(c, SIZE, HALF, HALF)},
                {"Six", (Consumer<Bitmap>) b -> repo.gradientDial.drawFace(app, b, SIZE), (Consumer<Canvas>) c -> repo.gradientDial.drawHands(c, SIZE, HALF, HALF)},
                {"Seven", (Consumer<Bitmap>) b -> repo.tickMarkRenderer.drawFace(app, b, SIZE), (Consumer<Canvas>) c -> repo.tickMarkRenderer.drawHands(c, SIZE, HALF, HALF)},
                {"Eight", (Consumer<Bitmap>) b -> repo.logoDialPainter.drawLogoDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.logoDialPainter.drawSecondHand(c, SIZE, HALF, HALF)},
                {"Nine", (Consumer<Bitmap>) b -> repo.markerDial.drawMarkerDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.markerDial.drawSecondHand(c, SIZE, HALF, HALF)},
                {"Ten", (Consumer<Bitmap>) b -> repo.tickRingFace.drawFace(app, b, SIZE), (Consumer<Canvas>) c -> repo.tickRingFace.drawHands(c, SIZE, HALF, HALF)},
                {"Minimal", (Consumer<Bitmap>) b -> repo.dateTimeFaceRenderer.drawFace(app, b, SIZE), (Consumer<Canvas>) c -> repo.dateTimeFaceRenderer.drawSecondsArc(c, SIZE, HALF, HALF)},
                {"Roman", (Consumer<Bitmap>) b -> repo.dialPainter.drawDial(app, b, SIZE), (Consumer<Canvas>) c -> repo.dialPainter.drawSecondHand(c, SIZE, HALF, HALF)},
                {"Digital", (Consumer<Bitmap>) b -> repo.dateTimeFace.drawDateText(app, b, SIZE), null},
        };
        // This untouched bitmap of the same size serves as the reference for "drew nothing".
        Bitmap empty = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (Object[] face : faces) {
            @SuppressWarnings("unchecked")
            Bitmap bitmap = draw((Consumer<Bitmap>) face[1]);
            assertFalse(face[0] + " dial", bitmap.sameAs(empty));
            if (face[2] != null) {
                // A mutable copy taken before the seconds job runs lets the next check see that
                // job's pixels alone.
                Bitmap dial = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                @SuppressWarnings("unchecked")
                Consumer<Canvas> seconds = (Consumer<Canvas>) face[2];
                seconds.accept(new Canvas(bitmap));
                assertFalse(face[0] + " seconds", bitmap.sameAs(dial));
            }
        }
    }

    /** Settings written to the preferences reach the faces once the settings are reloaded. */
    @Test
    public void changedPreferencesChangeTheNextDrawAfterReload() {
        Bitmap before = draw(b -> repo.circleDialPainter.drawDial(app, b, SIZE));
        Bitmap font0 = draw(b -> repo.numeralDial.drawNumeralDial(app, b, SIZE));
        // With default settings, the circle dial has no pixel of pure yellow.
        assertEquals(0, count(before, Color.YELLOW));

        // apply() updates the in-memory preferences at once and writes to disk later, so reload()
        // can read both values straight away.
        repo.preferences.sharedPreferences.edit().putInt("color1", Color.YELLOW).putInt("fontstyle", 3).apply();
        repo.settings.reload();

        // More than a tenth of the 57,600 pixels, that is over 5,760, must turn yellow once color1
        // is yellow.
        assertTrue(count(draw(b -> repo.circleDialPainter.drawDial(app, b, SIZE)), Color.YELLOW) > SIZE * SIZE / 10);
        // A fontstyle of 3 must change the numeral dial compared with the default font.
        assertFalse(draw(b -> repo.numeralDial.drawNumeralDial(app, b, SIZE)).sameAs(font0));
    }

    /** A background image that cannot be loaded leaves the plain face, as with no image set. */
    @Test
    public void aMissingBackgroundImageFallsBackToThePlainFace() {
        // Each of these faces reads the dialbackground preference.
        Object[][] faces = {
                {"One", (Consumer<Bitmap>) b -> repo.numeralDial.drawNumeralDial(app, b, SIZE)},
                {"Five", (Consumer<Bitmap>) b -> repo.circleDialPainter.drawDial(app, b, SIZE)},
                {"Eight", (Consumer<Bitmap>) b -> repo.logoDialPainter.drawLogoDial(app, b, SIZE)},
                {"Ten", (Consumer<Bitmap>) b -> repo.tickRingFace.drawFace(app, b, SIZE)},
                {"Minimal", (Consumer<Bitmap>) b -> repo.dateTimeFaceRenderer.drawFace(app, b, SIZE)},
        };
        for (Object[] face : faces) {
            @SuppressWarnings("unchecked")
            Consumer<Bitmap> dial = (Consumer<Bitmap>) face[1];
            Bitmap plain = draw(dial);
            // The path points into the app's files folder at a file the test never creates.
            repo.preferences.sharedPreferences.edit().putString("dialbackground", app.getFilesDir() + "/deleted.png").apply();
            repo.settings.reload();
            Bitmap missing = draw(dial);
            // The empty background is restored before the next face, so each face starts from no
            // image.
            repo.preferences.sharedPreferences.edit().putString("dialbackground", "").apply();
            repo.settings.reload();
            // A minute may turn between two draws.
            assertTrue(face[0] + " face", missing.sameAs(plain) || missing.sameAs(draw(dial)));
        }
    }
}
