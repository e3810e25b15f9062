package melsatro.co.uk.infinivocgm.main_fragments.personinfos;

import static melsatro.co.uk.infinivocgm.AppTestSupport.createAccount;
import static melsatro.co.uk.infinivocgm.AppTestSupport.signIn;
import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {
    private static final String EMAIL = "profile@example.com";
    private InfinovoCloudServer server;
    private SingleActivity activity;

    @Before
    public void signedInOnTheProfile() {
        AppTestSupport.resetSingletons();
        server = InfinovoCloudServer.start(8080);
        createAccount(EMAIL, "Profile123");
        assertTrue(signIn(EMAIL, "Profile123").isFinishing());
        AppTestSupport.prepareMainScreen();
        activity = Robolectric.buildActivity(SingleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        nav.navigate(R.id.person_info_fragment);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void changeTheFirstName() {
        PersonInfoFragment profile = (PersonInfoFragment) current();
        profile.binding.arrowRightOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditeNameFragment edit = (EditeNameFragment) current();
        edit.binding.inputField.setText("Grace");
        edit.binding.errorText.performClick();
        waitFor(() -> current() instanceof PersonInfoFragment);
        assertEquals("Grace", UserPrefs.getInstance(activity).prefs.getString("USER_FIRST_NAME", null));
        assertEquals("Grace", ((PersonInfoFragment) current()).binding.secondLabel.getText().toString());
    }
}
