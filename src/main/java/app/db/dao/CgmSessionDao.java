/*
 * Reads and writes CGM session rows in cgm_session_table, converting each row to and from a
 * CgmSessionModel. Two adapter subclasses pair an INSERT or UPDATE text with a binder that fills
 * all 22 columns in that text's order. Two fixed UPDATE statements each change one column on rows
 * matched by transmitterId and startTime. Readers bind a query, walk the Cursor and copy every
 * column into a fresh model. Blocking readers return one model or null, while the other readers
 * return a wrapper around a Callable that runs later. Every writer calls database.b() and then
 * c(), runs its statement inside try, calls l() after it succeeds, and calls g() in finally.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance is tied to one RoomDatabase, and all of its adapters and statements are built
 * against that database in the constructor. Readers map 0/1 integer columns to booleans by testing
 * for non-zero, so a stored 2 reads back as true.
 */
public final class CgmSessionDao implements DbEntityMarker {
	/**
	 * Every read and write in this class goes through this database, and the constructor passes it
	 * into each adapter and statement.
	 */
	public final RoomDatabase database;
	/**
	 * Inserts a whole session through the INSERT text and binder defined in the constructor;
	 * insert() is the only caller shown.
	 */
	public final d.x.c_2 insertionAdapter;
	/**
	 * Rewrites every column of the row whose id matches the model's id; update() is the only
	 * caller shown.
	 */
	public final d.x.b_2 updateAdapter;
	/**
	 * Fills in transmitterId on rows that have none yet, and is used by
	 * assignTransmitterCodeAfterScan.
	 */
	public final d.x.n_2 updateTransmitterIdStatement;
	/**
	 * Clears isNotRemovedManually on a matching session row, and is used by
	 * markNotRemovedManually.
	 */
	public final d.x.n_2 markNotRemovedManuallyStatement;
	/**
	 * Builds every adapter and statement here, against the same database, so their SQL text and
	 * binders stay fixed for the life of the DAO.
	 */
	public CgmSessionDao(RoomDatabase roomDatabase) {
		database = roomDatabase;
		// The binder below must use the same placeholder positions as this INSERT text: id at 1
		// through isNotRemovedManually at 22. If a column is added to one and not the other,
		// values land in the wrong columns.
		insertionAdapter = new d.x.c_2(roomDatabase) {
			@Override
			public String b() {
				// nullif(?, 0) turns a model id of 0 into NULL, so a new model can be inserted
				// without choosing an id. For example, id 0 is stored as NULL and id 7 is stored
				// as 7. OR ABORT makes a constraint conflict, such as a duplicate id, fail the
				// statement rather than replace the row.
				return "INSERT OR ABORT INTO `cgm_session_table`(`id`,`startTime`,`endTime`,`expectedCalibrationTime`,`calibrationTime`,`calibrationPerformed`,`transmitterId`,`factoryCode`,`transmitterSerialNumber`,`sensorId`,`transmitterMac`,`transmitterFirmwareVersion`,`transmitterSoftwareVersion`,`startTimeZone`,`dataTimeZone`,`isFault`,`abnormalType`,`factoryCodeOriginal`,`factoryCodeCoefficient`,`factoryCodeCoefficientId`,`isStartByThisDevice`,`isNotRemovedManually`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void d(d.z.a.f.f_2 statement, Object entity) {
				// The cast assumes the caller only passes CgmSessionModel instances; any other
				// type throws ClassCastException before anything is bound.
				CgmSessionModel model = (CgmSessionModel) entity;
				// The raw id is bound here, and the nullif in the SQL decides whether it becomes
				// NULL.
				statement.c.bindLong(1, model.getId());
				statement.c.bindLong(2, model.getStartTime());
				statement.c.bindLong(3, model.getEndTime());
				statement.c.bindLong(4, model.getExpectedCalibrationTime());
				statement.c.bindLong(5, model.getCalibrationTime());
				// Booleans are stored as 1 or 0; the readers turn them back with != 0.
				statement.c.bindLong(6, (long) (model.isCalibrationPerformed() ? 1 : 0));
				// Each nullable string column takes an explicit NULL when the model field is null
				// and is bound as text otherwise. A null therefore reads back as null from
				// Cursor.getString, not as an empty string.
				if (model.getTransmitterId() == null) {
					statement.c.bindNull(7);
				} else {
					statement.c.bindString(7, model.getTransmitterId());
				}
				if (model.getFactoryCode() == null) {
					statement.c.bindNull(8);
				} else {
					statement.c.bindString(8, model.getFactoryCode());
				}
				if (model.getTransmitterSerialNumber() == null) {
					statement.c.bindNull(9);
				} else {
					statement.c.bindString(9, model.getTransmitterSerialNumber());
				}
				if (model.getSensorId() == null) {
					statement.c.bindNull(10);
				} else {
					statement.c.bindString(10, model.getSensorId());
				}
				if (model.getTransmitterMac() == null) {
					statement.c.bindNull(11);
				} else {
					statement.c.bindString(11, model.getTransmitterMac());
				}
				if (model.getTransmitterFirmwareVersion() == null) {
					statement.c.bindNull(12);
				} else {
					statement.c.bindString(12, model.getTransmitterFirmwareVersion());
				}
				if (model.getTransmitterSoftwareVersion() == null) {
					statement.c.bindNull(13);
				} else {
					statement.c.bindString(13, model.getTransmitterSoftwareVersion());
				}
				// The two time-zone values are stored as doubles, so fractional offsets survive
				// the round trip through getDouble.
				statement.c.bindDouble(14, model.getStartTimeZone());
				statement.c.bindDouble(15, model.getDataTimeZone());
				statement.c.bindLong(16, (long) (model.isFault() ? 1 : 0));
				// abnormalType is widened from int to long for binding and read back with getInt,
				// so values outside the int range cannot occur.
				statement.c.bindLong(17, (long) model.getAbnormalType());
				if (model.getFactoryCodeOriginal() == null) {
					statement.c.bindNull(18);
				} else {
					statement.c.bindString(18, model.getFactoryCodeOriginal());
				}
				if (model.getFactoryCodeCoefficient() == null) {
					statement.c.bindNull(19);
				} else {
					statement.c.bindString(19, model.getFactoryCodeCoefficient());
				}
				if (model.getFactoryCodeCoefficientId() == null) {
					statement.c.bindNull(20);
				} else {
					statement.c.bindString(20, model.getFactoryCodeCoefficientId());
				}
				// The last two flags use the same 1/0 encoding as calibrationPerformed and
				// isFault.
				statement.c.bindLong(21, (long) (model.isStartByThisDevice() ? 1 : 0));
				statement.c.bindLong(22, (long) (model.isNotRemovedManually() ? 1 : 0));
			}
		};
		// The binder here repeats the insert binder for placeholders 1 to 22 and adds the id again
		// at 23 for the WHERE clause. The two bindings must stay in step, or the update writes to
		// a different row or changes the id.
		updateAdapter = new d.x.b_2(roomDatabase) {
			@Override
			public String b() {
				// The WHERE matches on id only, so a model whose id is not in the table changes no
				// rows and raises no error. id is also set to itself, which leaves the key
				// unchanged as long as both bindings carry the same value.
				return "UPDATE OR ABORT `cgm_session_table` SET `id` = ?,`startTime` = ?,`endTime` = ?,`expectedCalibrationTime` = ?,`calibrationTime` = ?,`calibrationPerformed` = ?,`transmitterId` = ?,`factoryCode` = ?,`transmitterSerialNumber` = ?,`sensorId` = ?,`transmitterMac` = ?,`transmitterFirmwareVersion` = ?,`transmitterSoftwareVersion` = ?,`startTimeZone` = ?,`dataTimeZone` = ?,`isFault` = ?,`abnormalType` = ?,`factoryCodeOriginal` = ?,`factoryCodeCoefficient` = ?,`factoryCodeCoefficientId` = ?,`isStartByThisDevice` = ?,`isNotRemovedManually` = ? WHERE `id` = ?";
			}

			@Override
			public void d(d.z.a.f.f_2 statement, Object entity) {
				CgmSessionModel model = (CgmSessionModel) entity;
				// The id bound here and the id bound at placeholder 23 both come from getId(), so
				// the SET and WHERE values always agree.
				statement.c.bindLong(1, model.getId());
				statement.c.bindLong(2, model.getStartTime());
				statement.c.bindLong(3, model.getEndTime());
				statement.c.bindLong(4, model.getExpectedCalibrationTime());
				statement.c.bindLong(5, model.getCalibrationTime());
				statement.c.bindLong(6, (long) (model.isCalibrationPerformed() ? 1 : 0));
				if (model.getTransmitterId() == null) {
					statement.c.bindNull(7);
				} else {
					statement.c.bindString(7, model.getTransmitterId());
				}
				if (model.getFactoryCode() == null) {
					statement.c.bindNull(8);
				} else {
					statement.c.bindString(8, model.getFactoryCode());
				}
				if (model.getTransmitterSerialNumber() == null) {
					statement.c.bindNull(9);
				} else {
					statement.c.bindString(9, model.getTransmitterSerialNumber());
				}
				if (model.getSensorId() == null) {
					statement.c.bindNull(10);
				} else {
					statement.c.bindString(10, model.getSensorId());
				}
				if (model.getTransmitterMac() == null) {
					statement.c.bindNull(11);
				} else {
					statement.c.bindString(11, model.getTransmitterMac());
				}
				if (model.getTransmitterFirmwareVersion() == null) {
					statement.c.bindNull(12);
				} else {
					statement.c.bindString(12, model.getTransmitterFirmwareVersion());
				}
				if (model.getTransmitterSoftwareVersion() == null) {
					statement.c.bindNull(13);
				} else {
					statement.c.bindString(13, model.getTransmitterSoftwareVersion());
				}
				statement.c.bindDouble(14, model.getStartTimeZone());
				statement.c.bindDouble(15, model.getDataTimeZone());
				statement.c.bindLong(16, (long) (model.isFault() ? 1 : 0));
				statement.c.bindLong(17, (long) model.getAbnormalType());
				if (model.getFactoryCodeOriginal() == null) {
					statement.c.bindNull(18);
				} else {
					statement.c.bindString(18, model.getFactoryCodeOriginal());
				}
				if (model.getFactoryCodeCoefficient() == null) {
					statement.c.bindNull(19);
				} else {
					statement.c.bindString(19, model.getFactoryCodeCoefficient());
				}
				if (model.getFactoryCodeCoefficientId() == null) {
					statement.c.bindNull(20);
				} else {
					statement.c.bindString(20, model.getFactoryCodeCoefficientId());
				}
				statement.c.bindLong(21, (long) (model.isStartByThisDevice() ? 1 : 0));
				statement.c.bindLong(22, (long) (model.isNotRemovedManually() ? 1 : 0));
				// WHERE `id` = ?
				statement.c.bindLong(23, model.getId());
			}
		};
		new AtomicBoolean(false);
		// Takes two placeholders: 1 is the transmitter id to write and 2 is the startTime that
		// selects the rows.
		updateTransmitterIdStatement = new d.x.n_2(roomDatabase) {
			@Override
			public String b() {
				// Only rows that still have a NULL transmitterId change, so running it again with
				// the same startTime is a no-op. For example, two rows with startTime 100, one
				// NULL and one already set, end with only the NULL one updated.
				return "UPDATE cgm_session_table SET transmitterId=? WHERE transmitterId IS NULL AND startTime=?";
			}
		};
		// Takes two placeholders: 1 is the transmitterId and 2 is the startTime of the rows to
		// change.
		markNotRemovedManuallyStatement = new d.x.n_2(roomDatabase) {
			@Override
			public String b() {
				// The IS NOT NULL and startTime > 0 guards mean a startTime of 0 or below changes
				// no rows, even if such rows exist. For example, a call with startTime 0 leaves
				// the table untouched.
				return "UPDATE cgm_session_table SET isNotRemovedManually=0 WHERE transmitterId=? AND transmitterId IS NOT NULL AND startTime=? AND startTime > 0";
			}
		};
	}

	/**
	 * Returns one entry per distinct (transmitterId, startTime) pair, newest start first. Rows
	 * without a transmitterId never appear.
	 */
	public LiveData<List<CgmSessionModel>> getLatestSessions() {
		// The subquery keeps the highest id in each (transmitterId, startTime) group, and the join
		// pulls back that one full row. For example, rows id 3 (T1, 100), id 5 (T1, 100) and id 4
		// (T2, 200) give id 4 first, then id 5. Id 3 is hidden because id 5 shares its key.
		d.x.i_2 query = d.x.i_2.e("SELECT  t1.* from cgm_session_table t1 JOIN (SELECT max(id) id_max from cgm_session_table where transmitterId is not null and startTime is not null GROUP BY transmitterId, startTime) as t2 on t1.id=t2.id_max ORDER BY startTime DESC", 0);
		// The table name is passed along with the Callable. The Callable, not this method, does
		// the read, so no query runs until call() is invoked.
		return database.e_4.b(new String[]{"cgm_session_table"}, false, new Callable<List<CgmSessionModel>>() {
			@Override
			public void finalize() {
				query.r();
			}

			@Override
			public List<CgmSessionModel> call() {
				Cursor cursor = d.x.q.b_2.b(database, query, false);
				try {
					// Column positions are looked up by name once, before the loop, so the mapping
					// does not depend on the column order that SELECT t1.* produces.
					int idIndex = (d.q.i0.a.l(cursor, "id"));
					int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
					int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
					int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
					int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
					int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
					int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
					int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
					int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
					int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
					int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
					int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
					int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
					int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
					int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
					int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
					int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
					int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
					int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
					int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
					int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
					int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
					// The list starts with the row count as its capacity. An empty result gives an
					// empty list, never null.
					ArrayList sessions = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						CgmSessionModel model = new CgmSessionModel();
						// id is read with getInt even though the binders write it with bindLong,
						// so ids above the int range would not survive the read.
						model.setId(cursor.getInt(idIndex));
						model.setStartTime(cursor.getLong(startTimeIndex));
						model.setEndTime(cursor.getLong(endTimeIndex));
						model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
						model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
						// Any non-zero stored value reads as true, which matches the 1/0 the
						// binders write.
						model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
						// getString returns null for a NULL column, so the model keeps the same
						// null the binder wrote.
						model.setTransmitterId(cursor.getString(transmitterIdIndex));
						model.setFactoryCode(cursor.getString(factoryCodeIndex));
						model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
						model.setSensorId(cursor.getString(sensorIdIndex));
						model.setTransmitterMac(cursor.getString(transmitterMacIndex));
						model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
						model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
						model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
						model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
						model.setFault(cursor.getInt(isFaultIndex) != 0);
						model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
						model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
						model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
						model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
						model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
						model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
						sessions.add(model);
					}
					return sessions;
				} finally {
					cursor.close();
				}
			}
		});
	}

	/**
	 * Returns a list of at most one session for the given transmitter and start time. No query
	 * runs until the wrapped Callable is invoked.
	 */
	public g.a.m_2<List<CgmSessionModel>> getSessionByTransmitterAndStartTime(String transmitterId, long startTime) {
		// The 2 is the number of placeholders, filled in below by q or o for the transmitter and n
		// for the startTime. LIMIT 1 keeps the list to zero or one element.
		d.x.i_2 query = d.x.i_2.e("SELECT * from cgm_session_table WHERE transmitterId = ? AND startTime = ? ORDER BY startTime DESC LIMIT 1", 2);
		if (transmitterId == null) {
			query.o(1);
		} else {
			query.q(1, transmitterId);
		}
		query.n(2, startTime);
		// The mapping in call() is the same as in getLatestSessions, and again r() is left to
		// finalize because the Callable outlives this method.
		Callable callable = new Callable<List<CgmSessionModel>>() {
			@Override
			public void finalize() {
				query.r();
			}

			@Override
			public List<CgmSessionModel> call() {
				Cursor cursor = d.x.q.b_2.b(database, query, false);
				try {
					int idIndex = (d.q.i0.a.l(cursor, "id"));
					int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
					int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
					int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
					int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
					int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
					int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
					int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
					int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
					int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
					int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
					int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
					int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
					int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
					int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
					int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
					int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
					int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
					int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
					int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
					int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
					int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
					ArrayList sessions = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						CgmSessionModel model = new CgmSessionModel();
						model.setId(cursor.getInt(idIndex));
						model.setStartTime(cursor.getLong(startTimeIndex));
						model.setEndTime(cursor.getLong(endTimeIndex));
						model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
						model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
						model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
						model.setTransmitterId(cursor.getString(transmitterIdIndex));
						model.setFactoryCode(cursor.getString(factoryCodeIndex));
						model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
						model.setSensorId(cursor.getString(sensorIdIndex));
						model.setTransmitterMac(cursor.getString(transmitterMacIndex));
						model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
						model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
						model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
						model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
						model.setFault(cursor.getInt(isFaultIndex) != 0);
						model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
						model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
						model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
						model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
						model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
						model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
						sessions.add(model);
					}
					return sessions;
				} finally {
					cursor.close();
				}
			}
		};
		// The Callable is handed over without being run, so the read happens when the returned
		// object is used, not here.
		return new g.a.s.e.d.a<>(callable);
	}

	/**
	 * Clears isNotRemovedManually for the session identified by transmitterId and startTime.
	 * Because of the SQL guards, a startTime of 0 or below changes nothing.
	 */
	public void markNotRemovedManually(String transmitterId, long startTime) {
		database.b();
		// The statement object comes from the shared field, so the finally block below has to hand
		// it back before the next call can take it again.
		d.z.a.f.f_2 statement = markNotRemovedManuallyStatement.a();
		if (transmitterId == null) {
			statement.c.bindNull(1);
		} else {
			statement.c.bindString(1, transmitterId);
		}
		// Binding happens before c() is called, so a binding failure leaves c() and g() uncalled.
		statement.c.bindLong(2, startTime);
		// c() is called here and g() in finally, so each c() is matched by exactly one g(). l() is
		// reached only when the statement does not throw.
		database.c();
		try {
			statement.a();
			database.l();
		} finally {
			database.g();
			// release the shared statement so it can be acquired again
			d.x.n_2 sharedStatement = markNotRemovedManuallyStatement;
			if (statement == sharedStatement.c) {
				sharedStatement.a_4.set(false);
			}
		}
	}

	/**
	 * Returns the open session, meaning endTime is 0, for this transmitter and start time, or null
	 * if none matches. The read runs on the calling thread.
	 */
	public CgmSessionModel getOpenSession(String transmitterId, long startTime) {
		CgmSessionModel model;
		// endTime == 0 marks a session as not yet ended; a session whose endTime has been set to
		// any non-zero value is excluded.
		d.x.i_2 query = d.x.i_2.e("SELECT * from cgm_session_table WHERE endTime == 0 AND transmitterId = ? AND startTime = ? ORDER BY startTime DESC LIMIT 1", 2);
		if (transmitterId == null) {
			query.o(1);
		} else {
			query.q(1, transmitterId);
		}
		query.n(2, startTime);
		database.b();
		Cursor cursor = d.x.q.b_2.b(database, query, false);
		try {
			int idIndex = (d.q.i0.a.l(cursor, "id"));
			int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
			int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
			int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
			int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
			int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
			int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
			int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
			int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
			int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
			int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
			int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
			int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
			int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
			int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
			int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
			int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
			int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
			int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
			int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
			int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
			int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
			// Only the first row is mapped; with LIMIT 1 there is never a second. An empty result
			// falls through to null.
			if (cursor.moveToFirst()) {
				model = new CgmSessionModel();
				model.setId(cursor.getInt(idIndex));
				model.setStartTime(cursor.getLong(startTimeIndex));
				model.setEndTime(cursor.getLong(endTimeIndex));
				model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
				model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
				model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
				model.setTransmitterId(cursor.getString(transmitterIdIndex));
				model.setFactoryCode(cursor.getString(factoryCodeIndex));
				model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
				model.setSensorId(cursor.getString(sensorIdIndex));
				model.setTransmitterMac(cursor.getString(transmitterMacIndex));
				model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
				model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
				model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
				model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
				model.setFault(cursor.getInt(isFaultIndex) != 0);
				model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
				model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
				model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
				model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
				model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
				model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
			} else {
				model = null;
			}
			return model;
		} finally {
			cursor.close();
			// The cursor is closed first and r() is called second, both in finally, so they run on
			// the null path and when mapping throws.
			query.r();
		}
	}

	/**
	 * Runs the same query as getOpenSession but returns a list through d.x.l_2.a rather than a
	 * single model, so no row means an empty list.
	 */
	public g.a.g_2<List<CgmSessionModel>> observeOpenSessions(String transmitterId, long startTime) {
		// The SQL text and bindings here must stay the same as in getOpenSession for the two
		// methods to pick the same row.
		d.x.i_2 query = d.x.i_2.e("SELECT * from cgm_session_table WHERE endTime == 0 AND transmitterId = ? AND startTime = ? ORDER BY startTime DESC LIMIT 1", 2);
		if (transmitterId == null) {
			query.o(1);
		} else {
			query.q(1, transmitterId);
		}
		query.n(2, startTime);
		// The table name array and the Callable are passed to d.x.l_2.a; mapping happens only when
		// that Callable is invoked.
		return d.x.l_2.a(database, false, new String[]{"cgm_session_table"}, new Callable<List<CgmSessionModel>>() {
			@Override
			public void finalize() {
				query.r();
			}

			@Override
			public List<CgmSessionModel> call() {
				Cursor cursor = d.x.q.b_2.b(database, query, false);
				try {
					int idIndex = (d.q.i0.a.l(cursor, "id"));
					int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
					int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
					int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
					int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
					int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
					int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
					int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
					int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
					int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
					int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
					int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
					int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
					int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
					int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
					int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
					int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
					int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
					int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
					int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
					int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
					int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
					ArrayList sessions = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						CgmSessionModel model = new CgmSessionModel();
						model.setId(cursor.getInt(idIndex));
						model.setStartTime(cursor.getLong(startTimeIndex));
						model.setEndTime(cursor.getLong(endTimeIndex));
						model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
						model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
						model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
						model.setTransmitterId(cursor.getString(transmitterIdIndex));
						model.setFactoryCode(cursor.getString(factoryCodeIndex));
						model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
						model.setSensorId(cursor.getString(sensorIdIndex));
						model.setTransmitterMac(cursor.getString(transmitterMacIndex));
						model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
						model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
						model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
						model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
						model.setFault(cursor.getInt(isFaultIndex) != 0);
						model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
						model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
						model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
						model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
						model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
						model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
						sessions.add(model);
					}
					return sessions;
				} finally {
					cursor.close();
				}
			}
		});
	}

	/**
	 * Returns the session that has isStartByThisDevice set for this transmitter and start time, or
	 * null. The read runs on the calling thread.
	 */
	public CgmSessionModel getSessionStartedByThisDevice(String transmitterId, long startTime) {
		CgmSessionModel model;
		// isStartByThisDevice=1 matches only rows whose flag was stored as exactly 1, which is
		// what the binders write for true.
		d.x.i_2 query = d.x.i_2.e("SELECT * from cgm_session_table WHERE isStartByThisDevice=1 AND transmitterId = ? AND startTime = ? ORDER BY startTime DESC LIMIT 1", 2);
		if (transmitterId == null) {
			query.o(1);
		} else {
			query.q(1, transmitterId);
		}
		query.n(2, startTime);
		database.b();
		Cursor cursor = d.x.q.b_2.b(database, query, false);
		try {
			int idIndex = (d.q.i0.a.l(cursor, "id"));
			int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
			int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
			int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
			int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
			int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
			int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
			int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
			int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
			int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
			int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
			int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
			int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
			int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
			int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
			int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
			int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
			int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
			int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
			int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
			int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
			int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
			if (cursor.moveToFirst()) {
				model = new CgmSessionModel();
				model.setId(cursor.getInt(idIndex));
				model.setStartTime(cursor.getLong(startTimeIndex));
				model.setEndTime(cursor.getLong(endTimeIndex));
				model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
				model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
				model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
				model.setTransmitterId(cursor.getString(transmitterIdIndex));
				model.setFactoryCode(cursor.getString(factoryCodeIndex));
				model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
				model.setSensorId(cursor.getString(sensorIdIndex));
				model.setTransmitterMac(cursor.getString(transmitterMacIndex));
				model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
				model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
				model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
				model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
				model.setFault(cursor.getInt(isFaultIndex) != 0);
				model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
				model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
				model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
				model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
				model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
				model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
			} else {
				model = null;
			}
			return model;
		} finally {
			cursor.close();
			query.r();
		}
	}

	/**
	 * Inserts one session and returns the value from insertionAdapter.f unchanged. A model with id
	 * 0 gets its id chosen by the database, because of the nullif in the INSERT.
	 */
	public long insert(CgmSessionModel model) {
		database.b();
		database.c();
		long rowId;
		try {
			// f() runs between c() and l(), so l() is skipped if the insert throws, for example on
			// an OR ABORT conflict. g() still runs.
			rowId = (insertionAdapter.f(model));
			database.l();
		} finally {
			database.g();
		}
		return rowId;
	}

	/**
	 * Writes every field of the model over the row with the same id; a model whose id matches no
	 * row changes nothing.
	 */
	public void update(CgmSessionModel model) {
		database.b();
		database.c();
		try {
			// e() runs before l(), so an exception here skips l() and goes straight to g() in
			// finally.
			updateAdapter.e(model);
			database.l();
		} finally {
			database.g();
		}
	}

	/**
	 * Gives a transmitterId to the rows with this startTime that do not have one yet. Rows that
	 * already have one keep it.
	 */
	public void assignTransmitterCodeAfterScan(String transmitterId, long startTime) {
		database.b();
		// The statement object comes from the shared field and is passed back through c(_stmt) in
		// finally. Binding happens before c() on the database, as in markNotRemovedManually.
		final d.z.a.f.f_2 _stmt = updateTransmitterIdStatement.a();
		if (transmitterId == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, transmitterId);
		}
		_stmt.bindLong(2, startTime);
		database.c();
		try {
			_stmt.a();
			database.l();
		} finally {
			database.g();
			// The statement goes back to updateTransmitterIdStatement even when the update throws,
			// so a later call can take it again.
			updateTransmitterIdStatement.c(_stmt);
		}
	}

	/**
	 * Returns one session for this transmitter and start time whether or not it has ended, or null
	 * if none matches. It runs on the calling thread.
	 */
	public CgmSessionModel getCgmSession(String transmitterId, long startTime) {
		CgmSessionModel model;
		// Unlike getOpenSession there is no endTime filter, so a closed session is returned as
		// readily as an open one.
		d.x.i_2 query = d.x.i_2.e("SELECT * from cgm_session_table WHERE transmitterId = ? AND startTime = ? ORDER BY startTime DESC LIMIT 1", 2);
		if (transmitterId == null) {
			query.o(1);
		} else {
			query.q(1, transmitterId);
		}
		query.n(2, startTime);
		database.b();
		Cursor cursor = d.x.q.b_2.b(database, query, false);
		try {
			int idIndex = (d.q.i0.a.l(cursor, "id"));
			int startTimeIndex = (d.q.i0.a.l(cursor, "startTime"));
			int endTimeIndex = (d.q.i0.a.l(cursor, "endTime"));
			int expectedCalibrationTimeIndex = (d.q.i0.a.l(cursor, "expectedCalibrationTime"));
			int calibrationTimeIndex = (d.q.i0.a.l(cursor, "calibrationTime"));
			int calibrationPerformedIndex = (d.q.i0.a.l(cursor, "calibrationPerformed"));
			int transmitterIdIndex = (d.q.i0.a.l(cursor, "transmitterId"));
			int factoryCodeIndex = (d.q.i0.a.l(cursor, "factoryCode"));
			int transmitterSerialNumberIndex = (d.q.i0.a.l(cursor, "transmitterSerialNumber"));
			int sensorIdIndex = (d.q.i0.a.l(cursor, "sensorId"));
			int transmitterMacIndex = (d.q.i0.a.l(cursor, "transmitterMac"));
			int transmitterFirmwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterFirmwareVersion"));
			int transmitterSoftwareVersionIndex = (d.q.i0.a.l(cursor, "transmitterSoftwareVersion"));
			int startTimeZoneIndex = (d.q.i0.a.l(cursor, "startTimeZone"));
			int dataTimeZoneIndex = (d.q.i0.a.l(cursor, "dataTimeZone"));
			int isFaultIndex = (d.q.i0.a.l(cursor, "isFault"));
			int abnormalTypeIndex = (d.q.i0.a.l(cursor, "abnormalType"));
			int factoryCodeOriginalIndex = (d.q.i0.a.l(cursor, "factoryCodeOriginal"));
			int factoryCodeCoefficientIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficient"));
			int factoryCodeCoefficientIdIndex = (d.q.i0.a.l(cursor, "factoryCodeCoefficientId"));
			int isStartByThisDeviceIndex = (d.q.i0.a.l(cursor, "isStartByThisDevice"));
			int isNotRemovedManuallyIndex = (d.q.i0.a.l(cursor, "isNotRemovedManually"));
			if (cursor.moveToFirst()) {
				model = new CgmSessionModel();
				model.setId(cursor.getInt(idIndex));
				model.setStartTime(cursor.getLong(startTimeIndex));
				model.setEndTime(cursor.getLong(endTimeIndex));
				model.setExpectedCalibrationTime(cursor.getLong(expectedCalibrationTimeIndex));
				model.setCalibrationTime(cursor.getLong(calibrationTimeIndex));
				model.setCalibrationPerformed(cursor.getInt(calibrationPerformedIndex) != 0);
				model.setTransmitterId(cursor.getString(transmitterIdIndex));
				model.setFactoryCode(cursor.getString(factoryCodeIndex));
				model.setTransmitterSerialNumber(cursor.getString(transmitterSerialNumberIndex));
				model.setSensorId(cursor.getString(sensorIdIndex));
				model.setTransmitterMac(cursor.getString(transmitterMacIndex));
				model.setTransmitterFirmwareVersion(cursor.getString(transmitterFirmwareVersionIndex));
				model.setTransmitterSoftwareVersion(cursor.getString(transmitterSoftwareVersionIndex));
				model.setStartTimeZone(cursor.getDouble(startTimeZoneIndex));
				model.setDataTimeZone(cursor.getDouble(dataTimeZoneIndex));
				model.setFault(cursor.getInt(isFaultIndex) != 0);
				model.setAbnormalType(cursor.getInt(abnormalTypeIndex));
				model.setFactoryCodeOriginal(cursor.getString(factoryCodeOriginalIndex));
				model.setFactoryCodeCoefficient(cursor.getString(factoryCodeCoefficientIndex));
				model.setFactoryCodeCoefficientId(cursor.getString(factoryCodeCoefficientIdIndex));
				model.setStartByThisDevice(cursor.getInt(isStartByThisDeviceIndex) != 0);
				model.setNotRemovedManually(cursor.getInt(isNotRemovedManuallyIndex) != 0);
			} else {
				model = null;
			}
			return model;
		} finally {
			cursor.close();
			query.r();
		}
	}

	/**
	 * Delegates to getSessionByTransmitterAndStartTime, so it runs the same query and returns the
	 * same shape of result.
	 */
	public g.a.m_2<List<CgmSessionModel>> getCgmSessionMaybe(String transmitterId, long startTime) {
		return getSessionByTransmitterAndStartTime(transmitterId, startTime);
	}

	/**
	 * Also delegates to getSessionByTransmitterAndStartTime, so despite its name it returns the
	 * session row for that pair, not any separate reading data.
	 */
	public g.a.m_2<List<CgmSessionModel>> getLatestReading(String transmitterId, long startTime) {
		return getSessionByTransmitterAndStartTime(transmitterId, startTime);
	}
}
