package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.MenuItem;
import android.widget.Toast;

import app.clock.settings.ClockSettingsFragment;

import campaign.CampaignContent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import common.CampaignsResponse;
import common.ViewBindingUtils;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import event.ChangeEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;

import messaging.CampaignTriggerManager;
import messaging.DependencySlot;
import messaging.PreferenceStore;
import messaging.TestDeviceHelper;

import repository.CommonRepository;

import org.greenrobot.eventbus.EventBus;

import trigger.TriggeringCondition;

/**
 * One class backs several callback interfaces. Type picks the branch where the behaviour differs,
 * and target is cast to whatever the called method expects, so a mismatched pairing fails with
 * ClassCastException.
 */
public final class EventHandler implements ActivityResultCallback, OnSuccessListener, ViewPager2.PageTransformer, Toolbar.OnMenuItemClickListener, Consumer, Predicate, Deferred.DeferredHandler {
   public final int type;
   public final Object target;

   public EventHandler(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   public void send(byte[] bytes) {
      Event event = Event.ofData(bytes);
      TransportScheduleCallback callback = error -> { };
      ((Transport) target).schedule(event, callback);
   }

   @Override
   public void accept(Object value) {
      int type = this.type;
      CampaignsResponse response = (CampaignsResponse) value;
      // Type 5 refreshes contextual triggers; every other type runs the test device check.
      switch (type) {
         case 5: {
            CampaignTriggerManager manager = (CampaignTriggerManager) this.target;
            // The set drops duplicate event names across campaigns, and empty names are skipped.
            HashSet set = new HashSet<>();
            Iterator iterator = response.getMessages().iterator();
            while (iterator.hasNext()) {
               for (TriggeringCondition condition : (Iterable<TriggeringCondition>) ((CampaignContent) iterator.next()).getTriggeringConditions()) {
                  if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                     set.add(condition.getEvent().getName());
                  }
               }
            }
            // This only logs; the whole set is still passed to update.
            if (set.size() > 50) {
               ViewBindingUtils.logWarning("Too many contextual triggers defined - limiting to 50");
            }
            ViewBindingUtils.logDebug("Updating contextual triggers for the following analytics events: " + set);
            manager.triggerRegistry.update(set);
            return;
         }
         default: {
            TestDeviceHelper helper = (TestDeviceHelper) this.target;
            if (!helper.testDevice) {
               boolean freshInstall = helper.freshInstall;
               PreferenceStore store = helper.preferenceStore;
               // Short-circuit: the counter grows only while fresh_install is set, and the fifth
               // counted fetch clears the flag in memory and in storage.
               if (freshInstall && ++helper.fetchCount >= 5) {
                  helper.freshInstall = false;
                  store.setBoolean("fresh_install", false);
               }
               // The first test campaign marks the device and persists it. Once testDevice is set,
               // this branch neither counts fetches nor scans again.
               Iterator iterator = response.getMessages().iterator();
               do {
                  if (!iterator.hasNext()) {
                     return;
                  }
               } while (!((CampaignContent) iterator.next()).isTestCampaign());
               helper.testDevice = true;
               store.setBoolean("test_device", true);
               ViewBindingUtils.logWarning("Setting this device as a test device");
            }
            return;
         }
      }
   }

   @Override
   public void handle(Provider provider) {
      DependencySlot slot = (DependencySlot) this.target;
      slot.instance = provider.get();
   }

   @Override
   public void onActivityResult(Object value) {
      ActivityResult result = (ActivityResult) value;
      Intrinsics.checkNotNullParameter(result, "result");
      DialBackgroundChangeActivity activity = (DialBackgroundChangeActivity) this.target;
      int resultCode = result.getResultCode();
      Intent data = result.getData();
      // -1 is Activity.RESULT_OK. Any code other than OK or 64 is ignored without feedback.
      if (resultCode != -1) {
         if (resultCode == 64) {
            String stringExtra;
            if (data != null) {
               stringExtra = data.getStringExtra("extra.error");
            } else {
               stringExtra = null;
            }
            // Falls back to a generic text when the intent or its extra is missing. Duration 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(activity, stringExtra == null ? "Unknown Error!" : stringExtra, 0).show();
            return;
         }
      } else if (data != null) {
         Uri uri = data.getData();
         if (uri != null) {
            ((MaterialButton) activity.getBinding().removeButton).setVisibility(0);
            CommonRepository repository = activity.getCommonRepository();
            String s = uri.toString();
            Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
            repository.preferences.setDialBackground(s);
            // Reloaded before posting, so receivers of BACKGROUND_CHANGED read the new URI.
            activity.getCommonRepository().settings.reload();
            EventBus.getDefault().post(ChangeEvent.BACKGROUND_CHANGED);
         }
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      if (item.getItemId() == 2131362259) {
         Dialog dialog = ((ClockSettingsFragment) target).getDialog();
         if (dialog != null) {
            dialog.cancel();
         }
         // The click counts as handled even when no dialog is open.
         return true;
      }
      return false;
   }

   @Override
   public void onSuccess(Object value) {
      Object target = this.target;
      // Both type values forward the result to the target, which must be an AppUpdateListener.
      switch (type) {
         case 1: {
            ((AppUpdateListener) target).invoke(value);
            return;
         }
         default: {
            ((AppUpdateListener) target).invoke(value);
            return;
         }
      }
   }

   @Override
   public boolean test(Object value) {
      CampaignContent content = (CampaignContent) value;
      String eventName = (String) this.target;
      // A test campaign always matches the foreground event, whatever its trigger conditions.
      if (eventName.equals("ON_FOREGROUND") && content.isTestCampaign()) {
         return true;
      }
      for (TriggeringCondition condition : (Iterable<TriggeringCondition>) content.getTriggeringConditions()) {
         // A condition matches by trigger string or by event name.
         if (!condition.getTrigger().toString().equals(eventName) && !condition.getEvent().getName().equals(eventName)) {
            continue;
         }
         ViewBindingUtils.logDebug("The event " + eventName + " is contained in the list of triggers");
         return true;
      }
      return false;
   }

   // 3: the main pager's pages fade as they slide out of view.
   @Override
   public void transformPage(View page, float position) {
      page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
   }
}
