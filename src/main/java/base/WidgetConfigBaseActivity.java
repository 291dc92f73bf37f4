package base;

import androidx.viewbinding.ViewBinding;

/** Base of the widget settings screens whose hooks are named initObservers, showBannerAd and saveWidget. */
public abstract class WidgetConfigBaseActivity<B extends ViewBinding> extends BaseActivity {
    @Override
    public void setupObservers() {
        initObservers();
    }

    public void initObservers() {
    }

    @Override
    public void showBanner() {
        showBannerAd();
    }

    public void showBannerAd() {
    }

    public void saveWidget() {
        onSaveClick();
    }
}
