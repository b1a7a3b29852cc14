/*
 * Checks the background status service. The app start launches it with a start action, and it then
 * runs in the foreground with an ongoing notification. A kick broadcast with any other action
 * starts nothing. A new picture in the status folder raises a notification titled new_status_title
 * only while a created service is alive. Notifications are read through the shadow
 * NotificationManager held in a field, and newStatusNotified matches them by title.
 */
package com.quabetra.whatsave.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Looper;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.commons.DirectoryFileObserver;
import com.quabetra.whatsave.receivers.ServiceKickReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.quabetra.whatsave.TestSupport.statusFile;
import static com.quabetra.whatsave.TestSupport.statusFolder;
import static com.quabetra.whatsave.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Built for every test, since JUnit makes a new instance of the class per test method.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void theAppStartRunsTheServiceInTheForeground() {
        // Idling the main looper runs the work queued at application start, which is where the
        // start intent comes from.
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(application).getNextStartedService();
        assertEquals("com.quabetra.whatsave.startservice", start.getAction());
        // startCommand(0, 1) passes flags 0 and start id 1, feeding the start intent back into the
        // service's onStartCommand.
        NotificationService service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void otherActionsDoNotKickTheService() {
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the start made at launch, so any service found afterwards could only come from the
        // receiver.
        shadowOf(application).clearStartedServices();

        new ServiceKickReceiver().onReceive(application, new Intent("SOME_OTHER_ACTION"));

        assertNull(shadowOf(application).getNextStartedService());
    }

    @Test
    public void aNewPictureInTheStatusFolderIsNotified() throws Exception {
        statusFolder();
        Robolectric.buildService(NotificationService.class).create();

        // The file is created only after create(), so the notification has to come from the
        // running service noticing it.
        statusFile("new.jpg", 1_000L);

        waitFor(this::newStatusNotified);
    }

    @Test
    public void aStoppedServiceNoLongerNotifies() throws Exception {
        statusFolder();
        Robolectric.buildService(NotificationService.class).create().destroy();

        statusFile("late.jpg", 1_000L);
        // There is no event to wait on, so the test lets one second of wall time pass and then
        // checks that no notification came.
        long end = System.currentTimeMillis() + 1_000L;
        waitFor(() -> System.currentTimeMillis() > end);

        assertFalse(newStatusNotified());
    }

    private boolean newStatusNotified() {
        String title = application.getString(R.string.new_status_title);
        return notifications.getAllNotifications().stream()
                .anyMatch(notification -> title.equals(notification.extras.getString(Notification.EXTRA_TITLE)));
    }

    @Test
    public void otherFilesAreNotNotified() {
        // The observer's onEvent is called by hand with a CREATE event for a .txt name, and no
        // notification at all may result.
        new DirectoryFileObserver(application, Config.WHATSAPP_STATUS_PATH).onEvent(FileObserver.CREATE, "notes.txt");

        assertEquals(0, notifications.size());
    }
}
