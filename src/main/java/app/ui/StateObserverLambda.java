/*
 * Function that takes a LiveData value, treats it as a Bitmap and sets a copy of it on the root of
 * the fragment's screen binding.
 */
package app.ui;

import android.graphics.Bitmap;

import app.base.BindingFragment;
import app.databinding.FragmentScreenBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows each clock picture a page's view model draws in that page (fragment). */
public final class StateObserverLambda implements Function1<Object, Unit> {
    public final int type;
    public final BindingFragment fragment;

    public StateObserverLambda(int type, BindingFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object bitmap) {
        FragmentScreenBinding binding = (FragmentScreenBinding) fragment.binding;
        // Skipped while the binding is null or the bitmap is null or recycled, since copy throws
        // on a recycled bitmap; the immutable copy leaves the view independent of the source
        // bitmap.
        if (binding != null && bitmap != null && !((Bitmap) bitmap).isRecycled()) {
            binding.root.setImageBitmap(((Bitmap) bitmap).copy(Bitmap.Config.ARGB_8888, false));
        }
        return Unit.INSTANCE;
    }
}
