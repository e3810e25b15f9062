/*
 * Stores a completed calibration. When an open session exists for the stored transmitter id and
 * session start time, it saves the entered value as a calibration reading and marks the session
 * calibrated, with the next calibration due CGMService.twelveHoursInSeconds later. It then
 * publishes the new state. With no open session nothing is stored or published.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.ble.WriteCalibrationCommand;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;
import app.export.excel.AppPrefs;

import java.util.concurrent.TimeUnit;

public class CalibrationConsumer implements g.a.r.e_2 {
  public final CGMService.CgmBinder binder;
  /**
   * value is the entered glucose in hundredths; idWithinSession is copied onto the stored reading.
   */
  public final int value;
  public final int idWithinSession;

  public CalibrationConsumer(CGMService.CgmBinder binder, int value, int idWithinSession) {
    this.binder = binder;
    this.value = value;
    this.idWithinSession = idWithinSession;
  }

  @Override
  public void accept(Object obj) {
    WriteCalibrationCommand calibrationCommand = (WriteCalibrationCommand) obj;
    CgmSessionDao cgmSessionDao = InfinovoDb.getDatabase(binder.service.getApplicationContext()).cgmSessionDao();
    String transmitId = AppPrefs.getTransmitterId(binder.service.getApplicationContext());
    long timestamp = AppPrefs.getSessionStartTime(binder.service.getApplicationContext());
    CgmSessionModel session = cgmSessionDao.getOpenSession(transmitId, timestamp);
    if (session != null) {
      // A failure while building or inserting the reading is only printed, so the session below is
      // still marked calibrated and both subjects still fire.
      try {
        // The value is divided by 100.0, so 550 becomes 5.5; the reading is timestamped with the
        // current time in milliseconds.
        BgReading calibrationGlucose = new BgReading(System.currentTimeMillis(), value / 100.0);
        calibrationGlucose.isCalibration = true;
        calibrationGlucose.idWithinSession = idWithinSession;
        BgReadingDaoImpl readingDao = InfinovoDb.getDatabase(binder.service.getApplicationContext()).bgReadingDao();
        BgReading fillReading1 = CGMService.fillReading(binder.service, calibrationGlucose, session.getId(), true, session, false);
        readingDao.insertReading(fillReading1);
      } catch (Exception e) {
        e.printStackTrace();
      }
      session.setCalibrationPerformed(true);
      // Calibration time is kept in whole seconds, e.g. 1,700,000,123,456 ms becomes 1,700,000,123
      // s, and the expected time adds CGMService.twelveHoursInSeconds to that figure.
      session.setCalibrationTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
      session.setExpectedCalibrationTime(session.getCalibrationTime() + CGMService.twelveHoursInSeconds);
      InfinovoDb.getDatabase(binder.service.getApplicationContext()).cgmSessionDao().update(session);
      // Observers are told only after the session update, so a listener that reloads the session
      // sees the calibrated state. 0 goes to the calibration state subject and CALIBRATION_DONE to
      // the sensor status subject.
      binder.service.calibrationStateSubject.onNext(0);
      binder.service.sensorStatusSubject.onNext(CGMService.SensorStatus.CALIBRATION_DONE);
    }
  }
}
