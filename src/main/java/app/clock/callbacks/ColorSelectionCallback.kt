package app.clock.callbacks

import android.content.DialogInterface
import app.clock.settings.ClockSettingsFragment
import com.flask.colorpicker.builder.ColorPickerClickListener
import event.ChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * The colour dialog's select button: saves the colour in its slot ("color1".."color8"), reloads
 * the settings, tells wallpapers and widgets, and shows the colour in the slot's swatch.
 */
class ColorSelectionCallback(private val slot: Int, private val fragment: ClockSettingsFragment) :
    ColorPickerClickListener {

    override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int>?) {
        val repository = fragment.getRepository()
        repository.preferences.sharedPreferences.edit().putInt("color$slot", selectedColor).apply()
        synchronized(repository) {
            repository.settings.reload()
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED)
        val binding = fragment.binding
        arrayOf(binding.tvColor1, binding.tvColor2, binding.tvColor3, binding.tvColor4, binding.tvColor5, binding.tvColor6, binding.tvColor7, binding.tvColor8)[slot - 1]
            .setSolidColor(selectedColor)
    }
}
