package handlers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import databinding.WidgetConfigBinding;
import databinding.WidgetConfigTwoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A widget settings screen's preview callback: shows the bitmap its view model posts. The index
 * names the screen (0 Two, 18 to 23 the screens on layout widget_config_text, the others on
 * widget_config).
 */
public class ResultHandler implements Function1 {
    public final int index;
    public final BaseActivity activity;

    public ResultHandler(int index, BaseActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object bitmap) {
        ViewBinding binding = activity.getBinding();
        ImageView preview;
        switch (index) {
            case 0:
                preview = ((WidgetConfigTwoBinding) binding).ivPreview;
                break;
            case 18: case 19: case 20: case 21: case 22: case 23:
                preview = ((databinding.WidgetConfigTextBinding) binding).ivPreview;
                break;
            default:
                preview = ((WidgetConfigBinding) binding).ivPreview;
        }
        preview.setImageBitmap((Bitmap) bitmap);
        return Unit.INSTANCE;
    }
}
