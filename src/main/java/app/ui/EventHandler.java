package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import app.clock.settings.ClockSettingsFragment;

import callbacks.ScheduleCallback;

import campaign.CampaignContent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import common.CampaignsResponse;
import common.ViewBindingUtils;

import deferred.DeferredHandler;
import deferred.DependencyProvider;

import event.ChangeEvent;

import internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;

import menu.MenuItemClickHandler;

import messaging.CampaignTriggerManager;
import messaging.DependencySlot;
import messaging.PreferenceStore;
import messaging.TestDeviceHelper;

import pager.PageAnimator;

import repository.CommonRepository;

import result.ActivityResultData;
import result.ResultCallback;

import rx.ValueConsumer;
import rx.ValuePredicate;

import org.greenrobot.eventbus.EventBus;

import transport.EventTransport;

import transportevent.EventPriority;
import transportevent.TransportEvent;

import trigger.TriggeringCondition;

/**
 * One class backs several callback interfaces. Type picks the branch where the behaviour differs,
 * and target is cast to whatever the called method expects, so a mismatched pairing fails with
 * ClassCastException.
 */
public final class EventHandler implements ResultCallback, OnSuccessListener, PageAnimator, MenuItemClickHandler, ValueConsumer, ValuePredicate, DeferredHandler {
   public final int type;
   public final Object target;

   public EventHandler(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   public void send(byte[] bytes) {
      TransportEvent event = new TransportEvent(bytes, EventPriority.DEFAULT, null);
      ScheduleCallback callback = new ScheduleCallback(29);
      ((EventTransport) target).schedule(event, callback);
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
   public void handle(DependencyProvider provider) {
      DependencySlot slot = (DependencySlot) this.target;
      slot.instance = provider.get();
   }

   @Override
   public void onResult(Object value) {
      ActivityResultData result = (ActivityResultData) value;
      int code = DialBackgroundChangeActivity.requestCode;
      Intrinsics.e(result, "result");
      DialBackgroundChangeActivity activity = (DialBackgroundChangeActivity) this.target;
      int resultCode = result.resultCode;
      Intent data = result.data;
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
            ((MaterialButton) activity.getBinding().btnRemoveBg).setVisibility(0);
            CommonRepository repository = activity.getCommonRepository();
            String s = uri.toString();
            Intrinsics.d(s, "toString(...)");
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
         Dialog dialog = ((ClockSettingsFragment) target).dialog;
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
            int zero = MainActivity.ZERO;
            ((AppUpdateListener) target).invoke(value);
            return;
         }
         default: {
            int zero = MainActivity.ZERO;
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
}
