/*
 * Hands push data bundles to InfinovoFirebaseMessagingService and checks the notification it
 * posts. Codes 10001 to 10004 get their own title and text built around fromName, while other
 * codes keep the title and body sent by the server. The follower notification's content intent
 * opens SingleActivity, which must start FollowersManageActivity. Process state is reset around
 * every test.
 */
package melsatro.co.uk.infinivocgm.network.dagger.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import e.h.c.t.g0;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import standin.app.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class InfinovoFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    @After
    public void freshProcess() {
        FreshProcess.reset();
    }

    /**
     * Builds the bundle with sender, pushCode and fromName plus a server title and body, then
     * reads back notification id 0; the loop test relies on each push being posted under that same
     * id.
     */
    private Notification receive(InfinovoFirebaseMessagingService service, String pushCode, String fromName) {
        Bundle data = new Bundle();
        data.putString("from", "infinovo-sender");
        data.putString("pushCode", pushCode);
        data.putString("fromName", fromName);
        service.g(new g0(data, new g0.Notification("Server title", "Server body")));
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void followerPushShowsNotificationThatOpensTheFollowersScreen() throws Exception {
        InfinovoFirebaseMessagingService service = Robolectric.setupService(InfinovoFirebaseMessagingService.class);
        Notification n = receive(service, "10001", "Mary");
        assertEquals("New invitation", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Mary has invited you to share glucose data.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the PendingIntent records the started activity on the application's shadow, read
        // on the next line.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), opened.getComponent().getClassName());
        // Creating SingleActivity with the intent the notification opened must start
        // FollowersManageActivity.
        SingleActivity single = Robolectric.buildActivity(SingleActivity.class, opened).create().get();
        assertEquals(FollowersManageActivity.class.getName(),
                shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPushCodeHasItsOwnTextAndOthersKeepTheServerText() {
        InfinovoFirebaseMessagingService service = Robolectric.setupService(InfinovoFirebaseMessagingService.class);
        // Each row holds pushCode, expected title and expected text; 20000 has no text of its own,
        // so the server title and body must remain.
        String[][] cases = {
                {"10002", "Invitation accepted", "Mary has accepted your invitation."},
                {"10003", "Invitation declined", "Mary has declined your invitation."},
                {"10004", "Sharing stopped", "Mary has stopped sharing with you."},
                {"20000", "Server title", "Server body"},
        };
        for (String[] c : cases) {
            Notification n = receive(service, c[0], "Mary");
            // The pushCode is the assertion message, naming the failing case.
            assertEquals(c[0], c[1], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(c[0], c[2], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }
}
