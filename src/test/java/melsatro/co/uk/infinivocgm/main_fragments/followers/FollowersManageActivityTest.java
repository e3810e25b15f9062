/*
 * Checks the followers management screens against the test cloud server: listing followers and
 * invitations, inviting by email, approving, rejecting, stopping sharing, and signing out on an
 * expired session. Setup resets process state, signs up a patient and two other accounts through
 * the server, and invites both, approving only the one in mum. It then stores the patient's token
 * and id in UserPrefs and routes binding of CGMService to a Robolectric-built instance. Server
 * replies arrive on other threads, so each test polls with waitFor, and the viewers helper asks
 * the server directly for the stored state.
 */
package melsatro.co.uk.infinivocgm.main_fragments.followers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.export.excel.UserPrefs;
import app.followers.InvitationAdapter;
import app.followers.MenuDialog;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import standin.app.FreshProcess;
import standin.server.CloudAccounts;
import standin.server.TestCloud;
import standin.server.CloudAccounts.Session;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class FollowersManageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;
    /**
     * Sessions returned by signUp; each one's id and token are used to make calls as that account.
     */
    private Session patient;
    private Session mum;
    private Session bob;

    @Before
    public void signInPatientWithFollowers() {
        FreshProcess.reset();
        server = TestCloud.start();
        patient = CloudAccounts.signUp(server, "pat@example.com", "Pat", "Patient");
        mum = CloudAccounts.signUp(server, "mum@example.com", "Mary", "Smith");
        bob = CloudAccounts.signUp(server, "bob@example.com", "Bob", "Jones");
        // One invitation carries the note "Mum" and is approved with flag 1; the other has an
        // empty note and stays pending.
        invite("mum@example.com", "Mum");
        approve(mum.id, 1);
        invite("bob@example.com", "");
        UserPrefs prefs = UserPrefs.getInstance(context);
        prefs.setAccessToken(patient.token);
        prefs.setPatientId(patient.id);
        // the screen's MainViewModel binds the CGM service, as on a phone
        CGMService cgm = Robolectric.setupService(CGMService.class);
        // Binding CGMService now returns the built service's binder, so the screen's binding
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, CGMService.class), cgm.onBind(new Intent()));
    }

    @After
    public void stopServer() {
        server.stop();
        // Process state is reset after each test too, leaving nothing signed in for the next one.
        FreshProcess.reset();
    }

    @Test
    public void listsFollowersAndInvitationsFromTheServer() {
        FollowersManageActivity activity = Robolectric.buildActivity(FollowersManageActivity.class).setup().get();
        // Expects two invitations (one approved, one pending) and one follower, the approved one.
        waitFor(() -> activity.invitationAdapter.getItemCount() == 2 && activity.observerAdapter.getItemCount() == 1);

        assertEquals(List.of("Mum", "mum@example.com"), rowTexts(activity.observerList, 0));
        // An invitation row reads note, email and status; the follower row has no status text.
        assertEquals(List.of("Mum", "mum@example.com", "Approved"), rowTexts(activity.invitationList, 0));
        // no note: the invitation shows the first name, and can still be accepted
        assertEquals(List.of("Bob", "bob@example.com", "Accept"), rowTexts(activity.invitationList, 1));
    }

    @Test
    public void addsAFollowerByEmail() {
        ActivityController<FollowersManageActivity> followers = Robolectric.buildActivity(FollowersManageActivity.class).setup();
        waitFor(() -> followers.get().invitationAdapter.getItemCount() == 2);
        // The toolbar is the first child of the follower list's parent, and its second child is
        // the add button.
        LinearLayout toolbar = (LinearLayout) ((LinearLayout) followers.get().observerList.getParent()).getChildAt(0);
        toolbar.getChildAt(1).performClick(); // "+"
        ((MenuDialog) ShadowDialog.getLatestDialog()).accountImage.performClick();
        // The menu's account image starts AddObserverActivity; that intent is used to build the
        // activity directly.
        Intent open = shadowOf(followers.get()).getNextStartedActivity();
        AddObserverActivity activity = Robolectric.buildActivity(AddObserverActivity.class, open).setup().get();
        activity.emailInput.setText("nobody@example.com");
        sendButton(activity).performClick();
        // Each send asks for confirmation, and the result appears as a toast.
        positiveButton().performClick();
        waitFor(() -> "No account exists for this email address.".equals(ShadowToast.getTextOfLatestToast()));

        // The address is only signed up now, so the same form succeeds on the second send.
        CloudAccounts.signUp(server, "nurse@example.com", "Nina", "Nurse");
        activity.emailInput.setText("nurse@example.com");
        activity.noteInput.setText("Nurse");
        sendButton(activity).performClick();
        positiveButton().performClick();
        waitFor(() -> "Invitation sent.".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming the followers screen makes it load again and show the new
        // invitation at position 2.
        followers.pause().resume(); // back on the followers screen
        waitFor(() -> followers.get().invitationAdapter.getItemCount() == 3);
        assertEquals(List.of("Nurse", "nurse@example.com", "Accept"), rowTexts(followers.get().invitationList, 2));
    }

    @Test
    public void approvesOneInvitationAndRejectsAnother() {
        FollowersManageActivity activity = Robolectric.buildActivity(FollowersManageActivity.class).setup().get();
        waitFor(() -> activity.invitationAdapter.getItemCount() == 2);

        // Position 1 is the pending invitation for bob.
        Button accept = ((InvitationAdapter.InvitationViewHolder) activity.invitationList.findViewHolderForAdapterPosition(1)).acceptButton;
        // Waits out the fast-click window, so the accept tap is not ignored.
        tapLater();
        accept.performClick();
        waitFor(() -> activity.observerAdapter.getItemCount() == 2);
        // Approval is checked on the server: bob's status is now 1 and the row reads Approved.
        assertEquals(1, viewer("bob@example.com").get("status").getAsInt());
        assertEquals("Approved", rowTexts(activity.invitationList, 1).get(2));

        CloudAccounts.signUp(server, "eve@example.com", "Eve", "Stranger");
        invite("eve@example.com", "");
        // The invitation was added on the server behind the screen's back, so a manual refresh is
        // needed to list it.
        activity.refreshObservers();
        waitFor(() -> activity.invitationAdapter.getItemCount() == 3);
        // Rejects position 2 through the adapter's listener; once the progress dialog closes the
        // server lists only the two earlier viewers.
        activity.invitationAdapter.listener.onItemCancel(2);
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(2, viewers().size());
    }

    @Test
    public void stopsSharingWithAFollower() {
        FollowersManageActivity activity = Robolectric.buildActivity(FollowersManageActivity.class).setup().get();
        waitFor(() -> activity.observerList.getChildCount() == 1);

        // A long press on the only follower row opens the stop-sharing confirmation.
        activity.observerList.getChildAt(0).performLongClick();
        positiveButton().performClick();
        waitFor(() -> activity.observerAdapter.getItemCount() == 0);
        // The approved invitation leaves the invitation list as well, leaving only the pending
        // one.
        waitFor(() -> activity.invitationAdapter.getItemCount() == 1); // no longer listed as approved

        assertEquals("Sharing stopped.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewers().size());
        assertEquals("bob@example.com", viewers().get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void anExpiredSessionOnApprovalSignsOut() {
        FollowersManageActivity activity = Robolectric.buildActivity(FollowersManageActivity.class).setup().get();
        waitFor(() -> activity.invitationAdapter.getItemCount() == 2);
        // Logging out on the server makes the stored token stale, so the next call from the screen
        // fails.
        CloudAccounts.post(server, patient, "api/logout", new JsonObject()); // the session ends elsewhere

        tapLater();
        ((InvitationAdapter.InvitationViewHolder) activity.invitationList.findViewHolderForAdapterPosition(1)).acceptButton.performClick();
        // The screen handles the failed approval by finishing itself.
        waitFor(activity::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Signing out opens the login screen and clears the stored access token.
        assertNull(UserPrefs.getInstance(context).getAccessToken());
    }

    /** The app ignores a tap within a second of the last one (GlucoseUnits.isFastClick). */
    private static void tapLater() {
        // Advances the main looper's clock by two seconds, beyond the one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void invite(String email, String note) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("note", note);
        // Posts as the patient to add a viewer by email with the given note.
        CloudAccounts.post(server, patient, "api/follow/patient/addViewer/" + patient.id, body);
    }

    private void approve(String vid, int flag) {
        JsonObject body = new JsonObject();
        body.addProperty("vid", vid);
        // Posts as the patient to handle a viewer by id; flag 1 is the one setup uses to approve.
        body.addProperty("handleFlag", flag);
        CloudAccounts.post(server, patient, "api/follow/patient/handleViewer/" + patient.id, body);
    }

    /**
     * Reads the patient's viewer list straight from the server's data array, independent of what
     * the screen shows.
     */
    private List<JsonElement> viewers() {
        List<JsonElement> list = new ArrayList<>();
        CloudAccounts.post(server, patient, "api/follow/patient/viewerList/" + patient.id, new JsonObject())
                .getAsJsonArray("data").forEach(list::add);
        return list;
    }

    private JsonObject viewer(String email) {
        // Returns the first viewer with a matching email, or fails the test when none has it.
        for (JsonElement e : viewers()) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no viewer " + email);
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // Scrolling and idling first makes sure a view holder is bound at that position before it
        // is read.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout row = (LinearLayout) list.findViewHolderForAdapterPosition(position).itemView;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Button extends TextView, so a row's Accept button text is collected along with its
            // labels, in child order.
            if (row.getChildAt(i) instanceof TextView) texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static Button sendButton(AddObserverActivity activity) {
        LinearLayout root = (LinearLayout) activity.emailInput.getParent();
        // The send button is taken as the last child of the email field's parent layout.
        return (Button) root.getChildAt(root.getChildCount() - 1);
    }

    private static Button positiveButton() {
        // Idles first so a dialog posted by the last click is shown before the latest dialog is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** Idles the main looper until the condition holds; the server answers on OkHttp's threads (at most 5 s). */
    static void waitFor(BooleanSupplier condition) {
        // The five-second limit is wall-clock time, because replies come from real threads rather
        // than the paused looper.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked once more after each idle, and the test fails only once the
            // deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives the network threads time to deliver before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
