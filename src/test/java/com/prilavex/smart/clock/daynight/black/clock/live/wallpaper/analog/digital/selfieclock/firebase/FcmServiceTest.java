/*
 * Delivers push messages to FcmService and inspects what it posts. deliver() builds a
 * RemoteMessage from a Bundle that always carries page "3" and, when asked, a notification title
 * and body. It hands the message to a newly created service and returns every notification the
 * shadow NotificationManager holds. The tests check the posted notification's channel, texts,
 * icon, flags, priority and the main-screen intent it opens, and that nothing is posted without a
 * notification part or without the permission.
 */
package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.R;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private List<Notification> deliver(boolean withNotification) {
        Bundle payload = new Bundle();
        payload.putString("page", "3");
        if (withNotification) {
            // These keys give the RemoteMessage a notification part with this title and body;
            // without them the message holds data only.
            payload.putString("gcm.n.e", "1");
            payload.putString("gcm.n.title", "New faces");
            payload.putString("gcm.n.body", "Two new clocks");
        }
        // getAllNotifications returns everything posted so far in the test, not only what this
        // delivery posted.
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(payload));
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aMessageWithTitleAndBodyIsPostedAndOpensTheMainScreenWithItsData() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        List<Notification> posted = deliver(true);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The channel id is the package name, and that channel must have been created.
        assertEquals(app.getPackageName(), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(app.getPackageName()));
        assertEquals("New faces", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Two new clocks", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        // The saved intent of the content PendingIntent is what a tap opens; it must carry the
        // message's page data as an extra.
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("page"));
    }

    @Test
    public void dataOnlyMessagesAndAMissingPermissionPostNothing() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(deliver(false).isEmpty());
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Because the list is cumulative, an empty result here also confirms that the earlier
        // data-only message posted nothing.
        assertTrue(deliver(true).isEmpty());
    }
}
