package common;

import android.view.View;

/** View binding of activity_change_position; its fields are filled by the activity. */
public final class ChangePositionBinding {
    public View root;
    public View backgroundLayout;
    public View seekBar;
    public View clockView;
    public View closeButton;
    public View resetButton;
}
