/*
 * Inflates layout widget_config_two and keeps its views as fields, each found once by id.
 * ResultHandler's case 0 reads ivPreview from it to show the preview bitmap.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

/** View binding of layout widget_config_two: the preview, the disable-overlay, done and back buttons and the banner frame. */
public final class WidgetConfigTwoBinding implements ViewBinding {
    public final View root;
    public final ImageView ivPreview;
    public final View btnDisableOverlay;
    public final View btnDone;
    public final View btnBack;
    public final FrameLayout adContainer;

    /**
     * findViewById returns null for an id absent from the layout, so a missing view shows up as a
     * null field, not as an exception here.
     */
    private WidgetConfigTwoBinding(View root) {
        this.root = root;
        ivPreview = root.findViewById(R.id.iv_preview);
        btnDisableOverlay = root.findViewById(R.id.btnDisableOverlay);
        btnDone = root.findViewById(R.id.btnDone);
        btnBack = root.findViewById(R.id.btnBack);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static WidgetConfigTwoBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so no parent layout params are applied; the caller attaches
        // the root.
        return new WidgetConfigTwoBinding(inflater.inflate(R.layout.widget_config_two, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
