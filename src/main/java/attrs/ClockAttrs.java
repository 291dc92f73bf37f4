/*
 * Keeps two int arrays of attribute ids for reading clock styling values: six fixed ids for clock
 * style and two R.attr ids for the theme.
 */
package attrs;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;

// attribute resource ids
public abstract class ClockAttrs {
    public static final int[] clockStyleAttrs = {
            2130968973, 2130968974, 2130968975,
            2130968976, 2130968977,
            2130968978
    };

    public static final int[] clockThemeAttrs = {
            R.attr.font_path,
            R.attr.reflection_color
    };
}
