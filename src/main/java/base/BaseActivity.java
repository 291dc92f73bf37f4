package base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

import app.prefs.PrefsWriter;
import event.ChangeEvent;
import repository.CommonRepository;

/**
 * Base of the widget settings screens: shows the screen's binding, reads the widget id it was
 * opened for, then runs the screen's hooks. The screens name each hook in one of three ways; the
 * other names lead to the first.
 */
public abstract class BaseActivity extends AppCompatActivityBase {
    /** The id of the widget this screen configures; null when it was opened without one. */
    public Integer appWidgetId;
    private ViewBinding binding;

    public abstract CommonRepository getCommonRepository();

    public ViewBinding getBinding() {
        return binding;
    }

    public ViewBinding inflateBinding() {
        return createBinding();
    }

    public ViewBinding createBinding() {
        return null;
    }

    public void setupObservers() {
        setupViews();
    }

    public void setupViews() {
    }

    public void showBanner() {
        showAdIfNeeded();
    }

    public void showAdIfNeeded() {
    }

    /** Save: the settings are read again and the placed widgets redraw their face with them. */
    public void onSaveClick() {
        CommonRepository repository = getCommonRepository();
        synchronized (repository) {
            repository.settings.reload();
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED);
    }

    /** Turns the seconds overlay off (setting "showsecond") and saves. */
    public void onDisableOverlayClicked() {
        PrefsWriter.putBoolean(getCommonRepository().preferences.sharedPreferences, "showsecond", false);
        onSaveClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("appWidgetId")) {
            appWidgetId = extras.getInt("appWidgetId");
        }
        setupObservers();
        showBanner();
    }
}
