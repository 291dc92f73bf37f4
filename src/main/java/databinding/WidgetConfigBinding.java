/*
 * Inflates layout widget_config and looks up its views once, keeping them as fields for a widget
 * settings screen. ResultHandler's default case reads ivPreview from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

/** View binding of layout widget_config: the preview, the save, confirm and back buttons and the banner frame. */
public final class WidgetConfigBinding implements ViewBinding {
    public final View root;
    public final ImageView ivPreview;
    public final View btnSave;
    public final View btnCheck;
    public final View btnBack;
    public final FrameLayout frameBanner;

    /**
     * Private, so instances come only from inflate. An id absent from the layout leaves its field
     * null.
     */
    private WidgetConfigBinding(View root) {
        this.root = root;
        ivPreview = root.findViewById(R.id.iv_preview);
        btnSave = root.findViewById(R.id.btnSave);
        btnCheck = root.findViewById(R.id.btnCheck);
        btnBack = root.findViewById(R.id.btnBack);
        frameBanner = root.findViewById(R.id.frameBanner);
    }

    public static WidgetConfigBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set getRoot() as its
        // content view.
        return new WidgetConfigBinding(inflater.inflate(R.layout.widget_config, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
