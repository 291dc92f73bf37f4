/*
 * Builds a table once, when the class loads, with one slot for each DisplayOption constant. Slots
 * 1, 2 and 3 hold 1, 2 and 3, and every other slot stays 0.
 */
package app.ui;

import options.DisplayOption;

public abstract class SwitchMapHolder {
   // lookup table used by switch statements over DisplayOption
   public static final int[] $SwitchMap$options$DisplayOption;

   static {
      // Sized from values(), so the table has as many slots as DisplayOption has constants.
      int[] map = new int[DisplayOption.values().length];
      try {
         map[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[3] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$options$DisplayOption = map;
   }
}
