package melsatro.co.uk.infinivocgm._refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelLotCodeTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;
    private MainViewModel viewModel;

    @Before
    public void startServer() {
        standin.app.FreshProcess.reset();
        server = TestCloud.start();
    }

    @After
    public void stopServer() {
        // The view model is built directly rather than through a ViewModelProvider, so onCleared
        // has to be called by hand.
        if (viewModel != null) viewModel.onCleared();
        server.stop();
        standin.app.FreshProcess.closeDatabase();
        standin.app.FreshProcess.reset();
    }

    private SensorLotCodeCoefficientModel lookUp(MainViewModel viewModel, String lot, String code) {
        // timeout makes blockingFirst throw if no result arrives within 10 s, instead of hanging
        // the test.
        return viewModel.requestSensorLotCodeCoefficient(lot, code).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void theSensorLotsCoefficientScalesTheFactoryCode() {
        // Worked example: factory code 1250 × coefficient 1.08 = 1350, which is also shown as the
        // string "1.08".
        server.putLotCoefficient("L2305", "1250", 1.08);
        viewModel = new MainViewModel(application);

        SensorLotCodeCoefficientModel found = lookUp(viewModel, "L2305", "1250");

        assertEquals(1.08, found.getCoefficient(), 1e-9);
        assertEquals("1", found.getLotCodeId());
        assertEquals(1350, found.getSensorFactoryCodeWithCoefficientValue());
        assertEquals("1.08", found.getSensorCodeCoefficientString());
    }

    @Test
    public void anUnknownLotOrAnUnreachableServerKeepsTheCodeAsEntered() {
        viewModel = new MainViewModel(application);

        SensorLotCodeCoefficientModel unknown = lookUp(viewModel, "L9999", "1250");
        // Nothing is stored for L9999, so the coefficient is 1.0 with no id, and 1250 × 1.0 stays
        // 1250.
        assertEquals(1.0, unknown.getCoefficient(), 1e-9);
        assertNull(unknown.getLotCodeId());
        assertEquals(1250, unknown.getSensorFactoryCodeWithCoefficientValue());

        server.stop();
        SensorLotCodeCoefficientModel offline = lookUp(viewModel, "L2305", "1250");
        assertEquals(1250, offline.getSensorFactoryCodeWithCoefficientValue());
        // A new server is started so that the @After stop has a running one to stop.
        server = TestCloud.start();
    }
}
