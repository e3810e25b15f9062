/*
 * Stores a low-battery record for the current sensor session. It looks up the open session to work
 * out how long the sensor has been in use, as whole days plus leftover hours. It then fills a
 * DevicePowerLowModel with transmitter, session start, country, power level and formatted times,
 * inserts it, and hands a request for WorkerUpdateRecord to d.g0.r. All database work in call is
 * synchronous.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.export.excel.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class PowerLowRecordTask implements Callable<Object> {
    public final CgmFragment host;
    public final int power;

    public PowerLowRecordTask(CgmFragment host, int power) {
        this.host = host;
        this.power = power;
    }

    /**
     * Stores a low-power record for the current sensor session and enqueues
     * {@link WorkerUpdateRecord}.
     *
     * @return a placeholder object
     */
    @Override
    public Object call() {
        InfinovoDb dao = InfinovoDb.getDatabase(host.getContext());
        CgmSessionModel cgmSession = dao.cgmSessionDao().getOpenSession(AppPrefs.getTransmitterId(host.getContext()), AppPrefs.getSessionStartTime(host.getContext()));

        long sessionStartTimeSeconds = 0;
        if (cgmSession != null) {
            sessionStartTimeSeconds = cgmSession.getStartTime();
        } else {
            // Without an open session, the start is taken as now, so the used time comes out as
            // zero days and zero hours.
            sessionStartTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        // The session start is in seconds, so it is converted to milliseconds before being
        // subtracted from the clock.
        long usedTimeMills = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(sessionStartTimeSeconds);

        // toDays truncates. For example, 100 hours of use gives 4 days, and subtracting those 96
        // hours leaves 4 used hours.
        int usedDays = (int) TimeUnit.MILLISECONDS.toDays(usedTimeMills);

        long dayToHourInMillis = TimeUnit.DAYS.toMillis(usedDays);

        int usedHours = (int) TimeUnit.MILLISECONDS.toHours(usedTimeMills - dayToHourInMillis);

        DevicePowerLowModel devicePowerLowModel = new DevicePowerLowModel();

        devicePowerLowModel.transmitterId = AppPrefs.getTransmitterId(host.getContext());
        // This start time comes from preferences in milliseconds, not from the session looked up
        // above.
        devicePowerLowModel.startTime = AppPrefs.getSessionStartTimeMillis(host.getContext());
        // The country is the display name in the device's current locale, so its language follows
        // the user's settings.
        devicePowerLowModel.country = host.getContext().getResources().getConfiguration().locale.getDisplayCountry();
        devicePowerLowModel.power = power + "";
        // The pattern includes milliseconds and a numeric zone offset, and formats in the device's
        // default time zone. Both the session start and the read time use it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        devicePowerLowModel.startTimeString = dateFormat.format(new Date(AppPrefs.getSessionStartTimeMillis(host.getContext())));
        devicePowerLowModel.readTime = dateFormat.format(new Date(System.currentTimeMillis()));
        devicePowerLowModel.usedDay = usedDays;
        devicePowerLowModel.usedHour = usedHours;
        InfinovoDb.getDatabase(host.getContext()).devicePowerLowDao().insert(devicePowerLowModel);
        d.g0.n_2 workRequest = new d.g0.n_2.a(WorkerUpdateRecord.class).a();
        d.g0.r.b().a(workRequest);
        return new Object();
    }
}
