package handlers;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 2: the products on sale arrive after the owned purchases are read, so the main screen then
 * hides the remove-ads button and the banner when the user has become premium.
 */
public final class ProductsHandler implements Function1<Object, Unit> {
    public final int type;
    public final MainActivity activity;

    public ProductsHandler(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object products) {
        if (activity.getCommonRepository().isPremium()) {
            ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
            binding.btnRemoveAds.setVisibility(8);
            binding.adContainer.removeAllViews();
            binding.adContainer.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
