package app.fragment;

import androidx.viewbinding.ViewBinding;

/** Hilt base of ProfileFragment, as DashboardFragmentBase. */
public abstract class ProfileFragmentBase<B extends ViewBinding> extends DashboardFragmentBase<B> {
}
