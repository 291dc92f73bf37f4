/*
 * Robolectric tests, drawn with native graphics, for the dial timer ring and the round colour
 * swatch. draw sizes, lays out and paints a view into a bitmap. drag turns an hour value into
 * touch events along the ring and then repaints. The timer test first saves start and end times in
 * the repository's preferences and reloads settings. It then wires the dialog binding to a
 * DialogSelectionListener and checks both labels after each drag and after a save and restore of
 * the view state.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clock.databinding.DialogTimerBinding;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ChangePositionActivity;
import app.clock.settings.DialogSelectionListener;

import com.google.android.material.button.MaterialButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetViewsTest {
    /**
     * Both measure specs are EXACTLY, so the view takes exactly w by h. It is laid out at the
     * origin and painted into a new ARGB_8888 bitmap whose pixels the tests read.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Drags a handle from its place on the ring to the point of hour h (0-24) and draws the ring.
    private static void drag(CircleAlarmTimerView timer, float fromAngle, double h) {
        // Handles sit on the ring's centre line: the outer radius less half the stroke width and
        // the inset.
        double r = timer.radius - timer.ringStrokeWidth / 2 - timer.ringInset;
        // A full turn is 24 hours, so one hour is π/12 radians; for example, 6 hours gives π/2.
        double to = h * Math.PI / 12;
        // The point is x = cx + r·sin a and y = cy − r·cos a, so angle 0 is straight up and angles
        // grow clockwise; the press starts on the handle's current angle.
        timer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) (timer.centerX + r * Math.sin(fromAngle)), (float) (timer.centerY - r * Math.cos(fromAngle)), 0));
        // Four equal moves make the handle travel along the ring rather than jump, and the fourth
        // move lands exactly on the target angle.
        for (int step = 1; step <= 4; step++) {
            double a = fromAngle + (to - fromAngle) * step / 4;
            timer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (float) (timer.centerX + r * Math.sin(a)), (float) (timer.centerY - r * Math.cos(a)), 0));
        }
        timer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The ring is repainted at its laid-out size before the caller reads the labels.
        draw(timer, timer.getWidth(), timer.getHeight());
    }

    @Test
    public void draggingATimerHandleWritesItsTimeIntoItsOwnLabel() {
        ChangePositionActivity activity = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
        CommonRepository repository = (CommonRepository) ((app.di.ActivityComponentImpl) activity.generatedComponent()).parentComponent.clockRepositoryProvider.get();
        // commit() writes synchronously, so reload() below sees both times; 0:31 checks that an
        // odd minute is kept as saved.
        repository.preferences.sharedPreferences.edit().putString("speakstarttime", "7:00").putString("speakendtime", "0:31").commit();
        repository.settings.reload();
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_timer, null);
        // The binding is built by hand from views found in the inflated dialog, in the order its
        // constructor expects.
        DialogTimerBinding binding = new DialogTimerBinding((ConstraintLayout) root, root.findViewById(R.id.btn_timer_cancel),
                (MaterialButton) root.findViewById(R.id.btn_timer_ok), root.findViewById(R.id.timer_view),
                root.findViewById(R.id.tv_end_time), (AppCompatTextView) root.findViewById(R.id.tv_start_time));
        CircleAlarmTimerView timer = binding.timerView;
        timer.setOnTimeChangedListener(new DialogSelectionListener(14, binding));
        // The whole dialog is painted at a phone-sized 720×1280, which also lays out the timer so
        // drag can use its size.
        draw(root, 720, 1280);
        // The first draw shows the saved end time, odd minute included.
        assertEquals("00:31", binding.tvEndTime.getText().toString());

        // 6 + 10.5/60 hours is 6:10 and a half; the test expects 06:10, and the end label must
        // stay unchanged.
        drag(timer, timer.startAngle, 6 + 10.5 / 60);
        assertEquals("06:10", binding.tvStartTime.getText().toString());
        assertEquals("00:31", binding.tvEndTime.getText().toString());

        // Counter-clockwise over midnight.
        drag(timer, timer.endAngle, -(20.5 / 60));
        assertEquals("23:39", binding.tvEndTime.getText().toString());
        assertEquals("06:10", binding.tvStartTime.getText().toString());

        // A recreated screen shows both handles where the user left them.
        CircleAlarmTimerView recreated = activity.getLayoutInflater().inflate(R.layout.dialog_timer, null).findViewById(R.id.timer_view);
        // The saved state of the dragged ring is restored into a newly inflated one, and the
        // angles must match with zero tolerance.
        recreated.onRestoreInstanceState(timer.onSaveInstanceState());
        assertEquals(timer.startAngle, recreated.startAngle, 0f);
        assertEquals(timer.endAngle, recreated.endAngle, 0f);
    }

    @Test
    public void circularTextViewDrawsItsSolidColourInsideAWhiteRing() {
        CircularTextView swatch = new CircularTextView(Robolectric.buildActivity(ChangePositionActivity.class).setup().get(), null);
        swatch.setSolidColor(0xFF00C853);
        Bitmap bitmap = draw(swatch, 100, 100);
        // The centre pixel must be exactly the solid colour, and a pixel one row below the top
        // edge must be opaque white.
        assertEquals(0xFF00C853, bitmap.getPixel(50, 50));
        assertEquals(0xFFFFFFFF, bitmap.getPixel(50, 1));
    }
}
