package layouts;

import android.view.View;

/** View binding of activity_dial_background; its fields are filled by the activity. */
public final class DialBackgroundBinding {
    public View root;
    public View cameraButton;
    public View galleryButton;
    public View removeButton;
    public View adContainer;
    public View previewImage;
    public View toolbar;
}
