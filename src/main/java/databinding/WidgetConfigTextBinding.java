/*
 * Inflates layout widget_config_text and finds its views once by id for the widget settings
 * screens that use it. ResultHandler's cases 18 to 23 read ivPreview from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

/** View binding of layout widget_config_text: the preview, the save, confirm (tv_cancel) and back texts and the banner frame. */
public final class WidgetConfigTextBinding implements ViewBinding {
    public final View root;
    public final ImageView ivPreview;
    public final View tvSave;
    public final View tvCancel;
    public final View tvBack;
    /**
     * Bound to the adContainer id, unlike the frameBanner field of widget_config.
     */
    public final FrameLayout adContainer;

    private WidgetConfigTextBinding(View root) {
        this.root = root;
        ivPreview = root.findViewById(R.id.iv_preview);
        tvSave = root.findViewById(R.id.tv_save);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvBack = root.findViewById(R.id.tv_back);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static WidgetConfigTextBinding inflate(LayoutInflater inflater) {
        // No parent is given and the view is not attached; the screen must set getRoot() as its
        // content.
        return new WidgetConfigTextBinding(inflater.inflate(R.layout.widget_config_text, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
