/*
 * Click handler for the dial background screen, where the constructor type picks one of four
 * actions. Types 0 and 1 pick a square image from the camera or the gallery. Type 2 clears the
 * saved background, and any other type closes the activity. Picked images come back through an
 * ImagePickedCallback. Clearing writes the preference, reloads settings and posts
 * BACKGROUND_CHANGED on the event bus.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;

import event.ChangeEvent;

import imagepick.ImagePickBuilder;
import imagesource.ImageSource;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class DialBackgroundClickListener implements View.OnClickListener {
   public final int type;
   public final DialBackgroundChangeActivity activity;

   public DialBackgroundClickListener(DialBackgroundChangeActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   // 0: pick from camera, 1: pick from gallery, 2: remove the background, otherwise close
   @Override
   public final void onClick(View view) {
      DialBackgroundChangeActivity activity = this.activity;
      switch (type) {
         case 0: {
            // System display metrics give the full screen size; the larger side is replaced by the
            // smaller, so the value used below is the shorter side.
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            if (widthPixels > heightPixels) {
               widthPixels = heightPixels;
            }
            // square crop, limited to the shorter screen side
            ImagePickBuilder builder = new ImagePickBuilder(activity);
            builder.source = ImageSource.CAMERA;
            builder.cropX = 1.0F;
            builder.cropY = 1.0F;
            builder.crop = true;
            // Size limit scales with the shorter side; for example, 1080 px gives 1080 × 1024 =
            // 1,105,920. The long literal keeps the product from overflowing int.
            builder.maxSize = widthPixels * 1024L;
            builder.maxWidth = widthPixels;
            builder.maxHeight = widthPixels;
            // Camera picks report through callback type 2, and gallery picks through type 1.
            builder.start(new ImagePickedCallback(activity, 2));
            return;
         }
         case 1: {
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            if (widthPixels > heightPixels) {
               widthPixels = heightPixels;
            }
            ImagePickBuilder builder = new ImagePickBuilder(activity);
            builder.source = ImageSource.GALLERY;
            builder.cropX = 1.0F;
            builder.cropY = 1.0F;
            builder.crop = true;
            builder.maxSize = widthPixels * 1024L;
            builder.maxWidth = widthPixels;
            builder.maxHeight = widthPixels;
            builder.start(new ImagePickedCallback(activity, 1));
            return;
         }
         case 2: {
            // The settings reload must follow the preference write, so that
            // settings.dialBackground reflects the cleared value before the event is posted and
            // before the visibility check.
            activity.getCommonRepository().preferences.setDialBackground("");
            activity.getCommonRepository().settings.reload();
            // Wallpapers and widgets drop the old image, as they take a new one (EventHandler).
            EventBus.getDefault().post(ChangeEvent.BACKGROUND_CHANGED);
            View removeButton = activity.getBinding().removeButton;
            Intrinsics.checkNotNullExpressionValue(removeButton, "removeButton");
            // The button stays visible only if a background is still set after the reload.
            removeButton.setVisibility(activity.getCommonRepository().settings.dialBackground.length() > 0 ? View.VISIBLE : View.GONE);
            return;
         }
         default: {
            // Reached for any type other than 0, 1 or 2.
            activity.finish();
            return;
         }
      }
   }
}
