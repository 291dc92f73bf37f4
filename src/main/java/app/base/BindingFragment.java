/*
 * Fixes one order for subclasses: onCreateView stores createViewBinding's result and returns its
 * root, then onViewCreated calls observeState, so observeState can use binding.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/** A fragment whose view is its binding's root; it observes its state once the view exists. */
public abstract class BindingFragment<B extends ViewBinding> extends Fragment {
    public B binding;

    public abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void observeState();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked. A createViewBinding that returns some other ViewBinding is not
        // caught here, only later where binding is used as B.
        binding = (B) createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeState();
    }
}
