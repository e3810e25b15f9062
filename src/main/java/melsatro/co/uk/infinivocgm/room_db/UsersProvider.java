/*
 * Exposes the app's stored records to other apps through a ContentProvider that reads and marks
 * records, with one URI path per record type. onCreate reads the authority from a string resource
 * and registers twelve paths, each the simple class name of a model, under codes 1 to 12 in the
 * shared static uriMatcher. getType, query and update all dispatch on that code, so they depend on
 * onCreate having run first, which Android does before serving requests. query hands back the
 * cursor from the matching InfinovoDb DAO. update treats selectionArgs as record ids and passes
 * them to that DAO's mark-synced method in chunks, except for three types whose DAO method takes
 * no ids. A URI that matches no code throws IllegalArgumentException in each of the three methods.
 */
package melsatro.co.uk.infinivocgm.room_db;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import app.export.excel.GlucoseUnits;

import java.util.Arrays;
import java.util.List;

/**
 * One provider instance serves all twelve record types, and each method picks the per-type DAO
 * call by the matcher code instead of delegating to separate classes.
 */
public class UsersProvider extends ContentProvider {

    /**
     * Only a compile-time default: onCreate replaces it with the OutProviderName string resource
     * before any URI is registered, so the matcher and the MIME types built in getType use the
     * resource value. Because the field is public and static, the replaced value is what any later
     * reader of this field sees.
     */
    public static String authority = "melsatro.co.uk.infinivocgm.room_db.UsersProviderp3";

    /**
     * Shared static matcher that onCreate fills in; it stays null until then, so getType, query
     * and update would throw a NullPointerException if reached first. The codes 1 to 12 registered
     * on it are the same numbers the switch and if chains below test.
     */
    public static UriMatcher uriMatcher;

    @Override
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Builds a directory MIME type from the prefix, the current authority and the model's simple
     * name, joined with no separator between the last two. For example, code 1 gives
     * vnd.android.cursor.dir/ followed by the authority, immediately followed by BgReading.
     */
    @Override
    public String getType(Uri uri) {
        String string = "";
        switch (uriMatcher.match(uri)) {

            case 1:
                string = "vnd.android.cursor.dir/" + authority + BgReading.class.getSimpleName();
                break;

            case 2:
                string = "vnd.android.cursor.dir/" + authority + PatientInsulinEvent.class.getSimpleName();
                break;

            case 3:
                string = "vnd.android.cursor.dir/" + authority + PatientCarbsEvent.class.getSimpleName();
                break;

            case 4:
                string = "vnd.android.cursor.dir/" + authority + PatientMedicationEvent.class.getSimpleName();
                break;

            case 5:
                string = "vnd.android.cursor.dir/" + authority + PatientSportsEvent.class.getSimpleName();
                break;

            case 6:
                string = "vnd.android.cursor.dir/" + authority + PatientAlarmEvent.class.getSimpleName();
                break;

            case 7:
                string = "vnd.android.cursor.dir/" + authority + BgreadingHiLoUnitModel.class.getSimpleName();
                break;

            case 8:
                string = "vnd.android.cursor.dir/" + authority + AlarmOpterateLogModel.class.getSimpleName();
                break;

            case 9:
                string = "vnd.android.cursor.dir/" + authority + DevicePowerLowModel.class.getSimpleName();
                break;

            case 10:
                string = "vnd.android.cursor.dir/" + authority + SoftwareExceptionModel.class.getSimpleName();
                break;

            case 11:
                string = "vnd.android.cursor.dir/" + authority + TransmitterExceptionModel.class.getSimpleName();
                break;

            case 12:
                string = "vnd.android.cursor.dir/" + authority + TransmitterInfoModel.class.getSimpleName();
                break;

            // A URI whose authority or path was not registered in onCreate matches NO_MATCH (-1)
            // and lands here. So does a URI with an extra segment such as an id, because each
            // registered pattern is a single literal path segment.
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return string;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Must run before the addURI calls below, because the matcher keys each pattern by the
        // authority string given at registration. Only URIs built with the resource value will
        // match.
        authority = GlucoseUnits.getStringResource(getContext(), "OutProviderName");
        // The field is static, so building a new matcher here discards any patterns an earlier
        // instance registered. The root code is NO_MATCH, so an unregistered URI returns -1.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each path is the model class's simple name, so renaming a model class changes the URI
        // that outside callers must use. Code 1 here is the value that getType, query and update
        // test for readings.
        uriMatcher.addURI(authority, BgReading.class.getSimpleName(), 1);
        uriMatcher.addURI(authority, PatientInsulinEvent.class.getSimpleName(), 2);
        uriMatcher.addURI(authority, PatientCarbsEvent.class.getSimpleName(), 3);
        uriMatcher.addURI(authority, PatientMedicationEvent.class.getSimpleName(), 4);
        uriMatcher.addURI(authority, PatientSportsEvent.class.getSimpleName(), 5);
        uriMatcher.addURI(authority, PatientAlarmEvent.class.getSimpleName(), 6);
        uriMatcher.addURI(authority, BgreadingHiLoUnitModel.class.getSimpleName(), 7);
        uriMatcher.addURI(authority, AlarmOpterateLogModel.class.getSimpleName(), 8);
        uriMatcher.addURI(authority, DevicePowerLowModel.class.getSimpleName(), 9);
        uriMatcher.addURI(authority, SoftwareExceptionModel.class.getSimpleName(), 10);
        uriMatcher.addURI(authority, TransmitterExceptionModel.class.getSimpleName(), 11);
        uriMatcher.addURI(authority, TransmitterInfoModel.class.getSimpleName(), 12);
        // No database is opened here; InfinovoDb.getDatabase is only called later, once per
        // request, in query and update.
        return true;
    }

    /**
     * Ignores projection, selection, selectionArgs and sortOrder, so the columns and row order are
     * whatever the matched DAO method returns. match is evaluated again in each condition, so an
     * unmatched URI goes through all twelve comparisons before throwing.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        if (uriMatcher.match(uri) == 1) {
            // The DAO's cursor is returned unchanged, and the ContentResolver caller that receives
            // it is responsible for closing it.
            return InfinovoDb.getDatabase(getContext()).bgReadingDao().getBgReadings();

        } else if (uriMatcher.match(uri) == 2) {
            return InfinovoDb.getDatabase(getContext()).insulinEventDao().getInsulins();

        } else if (uriMatcher.match(uri) == 3) {
            return InfinovoDb.getDatabase(getContext()).carbsEventDao().getCarbs();

        } else if (uriMatcher.match(uri) == 4) {
            return InfinovoDb.getDatabase(getContext()).medicationEventDao().getMedications();

        } else if (uriMatcher.match(uri) == 5) {
            return InfinovoDb.getDatabase(getContext()).sportsEventDao().getSports();

        } else if (uriMatcher.match(uri) == 6) {
            return InfinovoDb.getDatabase(getContext()).alarmEventDao().getAlarm();

        } else if (uriMatcher.match(uri) == 7) {
            return InfinovoDb.getDatabase(getContext()).getBgHiLoUnitDao().readingsHighLow();
        } else if (uriMatcher.match(uri) == 8) {
            return InfinovoDb.getDatabase(getContext()).alarmOperateLogDao().getOperateLogs();

        } else if (uriMatcher.match(uri) == 9) {
            return InfinovoDb.getDatabase(getContext()).devicePowerLowDao().getPowerLogs();

        } else if (uriMatcher.match(uri) == 10) {
            return InfinovoDb.getDatabase(getContext()).softwareExceptionDao().getSoftwareExceptions();
        } else if (uriMatcher.match(uri) == 11) {
            return InfinovoDb.getDatabase(getContext()).transmitterExceptionDao().getTransmitterExceptions();

        } else if (uriMatcher.match(uri) == 12) {
            return InfinovoDb.getDatabase(getContext()).getTransmitterInfoDao().getTransmitterInfos();
        } else {
            // Unmatched URIs throw here instead of returning a null cursor, the same as getType
            // does.
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Uses selectionArgs as the ids to mark and ignores values and selection. For codes 1 to 6 and
     * 10 to 12, a null or empty array makes the call do nothing; codes 7, 8 and 9 call their DAO
     * without any ids.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Ids are passed to the DAOs in chunks of at most 999 to stay within SQLite's bound-parameter limit.
        switch (uriMatcher.match(uri)) {
            case 1:

                // With a null or empty array the DAO is never called, so no readings are marked
                // when no ids are passed.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    // Arrays.asList wraps the caller's array without copying it, and subList
                    // returns views, so each chunk handed to the DAO is a window over that same
                    // array.
                    List<String> stringList = Arrays.asList(selectionArgs);
                    if (stringList.size() > 999) {
                        // Sends the full chunks: size / 999 passes, each covering indices i*999 up
                        // to but not including (i+1)*999. With 2500 ids the loop runs twice,
                        // covering 0–998 and then 999–1997.
                        for (int i = 0; i < stringList.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(stringList.subList(i * 999, 999 * (i + 1)));
                        }
                        // The trailing partial chunk is sent only when the size is not a multiple
                        // of 999. With 2500 ids, 2500 % 999 = 502, so one more call is made; with
                        // 1998 ids the two loop passes already cover everything and this step is
                        // skipped.
                        if (stringList.size() % 999 != 0) {
                            // Integer division followed by multiplication gives the start index of
                            // the remainder: 2500 / 999 = 2, and 2 * 999 = 1998, so this call
                            // covers indices 1998 to 2499.
                            InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(stringList.subList(stringList.size() / 999 * 999, stringList.size()));

                        }
                    } else {
                        // Because the test above is > 999, a list of exactly 999 ids takes this
                        // branch and goes to the DAO in one call.
                        InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(stringList);
                    }
                }
                break;
            case 2:
                // Insulin events go through the same null check and chunk bounds as readings; only
                // the DAO and its method name, markSynced, differ.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings2 = Arrays.asList(selectionArgs);
                    if (strings2.size() > 999) {
                        for (int i = 0; i < strings2.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(strings2.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings2.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(strings2.subList(strings2.size() / 999 * 999, strings2.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(strings2);
                    }
                }
                break;
            case 3:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings3 = Arrays.asList(selectionArgs);
                    if (strings3.size() > 999) {
                        // Carbs use k as the loop counter, but the bounds are the same as in the
                        // other cases.
                        for (int k = 0; k < strings3.size() / 999; k++) {
                            InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(strings3.subList(k * 999, 999 * (k + 1)));
                        }
                        if (strings3.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(strings3.subList(strings3.size() / 999 * 999, strings3.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(strings3);
                    }


                }
                break;

            case 4:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings4 = Arrays.asList(selectionArgs);
                    if (strings4.size() > 999) {
                        for (int i = 0; i < strings4.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(strings4.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings4.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(strings4.subList(strings4.size() / 999 * 999, strings4.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(strings4);
                    }
                }

                break;

            case 5:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings5 = Arrays.asList(selectionArgs);
                    if (strings5.size() > 999) {
                        // Sports events call markAsSynced rather than markSyncedByIds; each case
                        // calls its own DAO's method, so the names differ from type to type.
                        for (int i = 0; i < strings5.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(strings5.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings5.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(strings5.subList(strings5.size() / 999 * 999, strings5.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(strings5);
                    }
                }
                break;

            case 6:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings6 = Arrays.asList(selectionArgs);
                    if (strings6.size() > 999) {
                        for (int i = 0; i < strings6.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(strings6.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings6.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(strings6.subList(strings6.size() / 999 * 999, strings6.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(strings6);
                    }
                }

                break;

            // Codes 7, 8 and 9 never read selectionArgs. Each calls a no-argument DAO method once,
            // so any ids a caller passes have no effect on what those methods change.
            case 7:
                InfinovoDb.getDatabase(getContext()).getBgHiLoUnitDao().markAllSynced();
                break;
            case 8:
                InfinovoDb.getDatabase(getContext()).alarmOperateLogDao().markSynced();
                break;
            case 9:
                InfinovoDb.getDatabase(getContext()).devicePowerLowDao().markSynced();
                break;
            case 10:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings7 = Arrays.asList(selectionArgs);
                    if (strings7.size() > 999) {
                        for (int i = 0; i < strings7.size() / 999; i++) {
                            // A call with 1000 ids makes one loop pass for indices 0–998. Since
                            // 1000 % 999 = 1, the remainder step then sends the single id at index
                            // 999.
                            InfinovoDb.getDatabase(getContext()).softwareExceptionDao().markAsSynced(strings7.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings7.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).softwareExceptionDao().markAsSynced(strings7.subList(strings7.size() / 999 * 999, strings7.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).softwareExceptionDao().markAsSynced(strings7);
                    }
                }

                break;
            case 11:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings8 = Arrays.asList(selectionArgs);
                    if (strings8.size() > 999) {
                        for (int i = 0; i < strings8.size() / 999; i++) {
                            InfinovoDb.getDatabase(getContext()).transmitterExceptionDao().markSynced(strings8.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings8.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).transmitterExceptionDao().markSynced(strings8.subList(strings8.size() / 999 * 999, strings8.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).transmitterExceptionDao().markSynced(strings8);
                    }
                }
                break;
            case 12:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> strings9 = Arrays.asList(selectionArgs);
                    if (strings9.size() > 999) {
                        for (int i = 0; i < strings9.size() / 999; i++) {
                            // getTransmitterInfoDao is the accessor for this DAO, just as
                            // getBgHiLoUnitDao is for code 7; the chunking is the same as in the
                            // other id-based cases.
                            InfinovoDb.getDatabase(getContext()).getTransmitterInfoDao().markSynced(strings9.subList(i * 999, 999 * (i + 1)));
                        }
                        if (strings9.size() % 999 != 0) {
                            InfinovoDb.getDatabase(getContext()).getTransmitterInfoDao().markSynced(strings9.subList(strings9.size() / 999 * 999, strings9.size()));

                        }
                    } else {
                        InfinovoDb.getDatabase(getContext()).getTransmitterInfoDao().markSynced(strings9);
                    }
                }
                break;
            default:
                // An unmatched URI throws before any DAO is touched, so a bad path changes no
                // rows.
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return 0;
    }
}
