package viewutils;

import android.view.View;
import android.view.ViewGroup;

/** The view bindings' lookup: the first view with the id among root's children's subtrees. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
