/*
 * Serves stored CGM readings to other apps through a ContentProvider and lets those apps mark
 * stored records as synced. The static UriMatcher registers a single path, the simple name of
 * CgmReading under AUTHORITY. For that path, query returns a cursor built by bgReadingDao and
 * getType reports a multi-row MIME type. update splits the caller's ids into batches of at most
 * 999 and passes each batch to the matching DAO's sync-marking method, or marks every record when
 * no ids are given. Apart from the static matcher no state is kept, and query and update each
 * fetch the database through InfinovoDb.getDatabase(getContext()).
 */
package melsatro.co.uk.infinivocgm.cgm_db;

import melsatro.co.uk.infinivocgm.models.auth.CgmReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * Exposes the stored CGM readings to other apps and lets them mark stored records as synced.
 */
public class CgmExternalProvider extends ContentProvider {

    /**
     * Shared by all instances and filled once by the static block. For any URI that was not added,
     * match() returns NO_MATCH (-1), which sends query, getType and update into their default
     * branches and an IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher =  new UriMatcher(UriMatcher.NO_MATCH);  
    /**
     * URIs whose authority differs from this string never match, so it has to agree with the
     * authority the provider is registered under.
     */
    private static final String AUTHORITY =  "melsatro.co.uk.infinivocgm.cgm_db.CgmExternalProvider";  

    // Largest number of ids passed to a single "WHERE ... IN (...)" update
    private static final int MAX_SQL_WHERE_IN_CLAUSE_PARAMS = 999;

    /**
     * These codes are switched on in update; query and getType handle only BG_READING_CODE.
     */
    private static final int BG_READING_CODE = 1;
    private static final int INSULIN_EVENT_CODE = 2;
    private static final int CARBS_EVENT_CODE = 3;
    private static final int MEDICINE_EVENT_CODE = 4;
    private static final int SPORTS_EVENT_CODE = 5;
    private static final int PATIENT_ALARM_CODE = 6;
    private static final int TRANSMITTER_CODE = 7;

    static {
        uriMatcher.addURI(AUTHORITY, CgmReading.class.getSimpleName(), BG_READING_CODE);  
    }

    /**
     * Returns true to report a successful load; no database work is done here, and the database is
     * first requested in query or update.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Resolves only the readings path. The projection, selection, selection arguments and sort
     * order are not passed on, so callers get whatever rows and columns the DAO's cursor defines,
     * and the caller owns the returned cursor and should close it.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case BG_READING_CODE:
                Cursor cursor = InfinovoDb.getDatabase(getContext()).bgReadingDao().getInfinovoCursor();
                return cursor;
            default:
                // Any other URI fails here instead of yielding null, including a well-formed one
                // for this authority with a different path.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Builds the type on ContentResolver.CURSOR_DIR_BASE_TYPE, the marker for a set of rows, and
     * recognises only the readings path.
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (uriMatcher.match(uri)) {
            case BG_READING_CODE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + AUTHORITY + CgmReading.class.getSimpleName();
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Nothing is stored; null tells the resolver that no row was created.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Inserting is not supported
        return null;
    }

    /**
     * Nothing is removed; 0 reports that no rows were deleted.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /** 
     * Marks records as synced. When selectionArgs holds ids, only those records are marked, in batches of at most
     * MAX_SQL_WHERE_IN_CLAUSE_PARAMS ids; otherwise all records of the matched table are marked.
     * Always returns 0.
     * */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int rowsAffected = 0;

        switch (uriMatcher.match(uri)) {
            case BG_READING_CODE:
                // A null or empty selectionArgs array takes the mark-all path, so markSyncedByIds
                // is never handed an empty list.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    // Arrays.asList wraps selectionArgs as a fixed-size list, and every batch
                    // below is a subList view over it, so no ids are copied.
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given readings as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        // Each id becomes one bound parameter in the DAO's IN list, so each batch
                        // holds at most 999. Full batches go first: with 2500 ids, 2500 / 999 = 2
                        // iterations send indices 0–998 and then 999–1997. Lists of 999 ids or
                        // fewer, including exactly 999, skip this branch and go in a single call.
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            // Each batch is a separate DAO call, and this method opens no
                            // transaction around them.
                            InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        // The tail batch holds the ids after the last full batch. For 2500 ids,
                        // 2500 % 999 = 502, so subList(1998, 2500) is sent; for exactly 1998 ids
                        // the remainder is 0 and no empty call is made.
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            // The start index relies on integer division truncating: 2500 / 999 *
                            // 999 = 2 * 999 = 1998, the end of the last full batch.
                            InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else
                        InfinovoDb.getDatabase(getContext()).bgReadingDao().markSyncedByIds(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).bgReadingDao().markAllSynced();
                break;
            case INSULIN_EVENT_CODE:
                // Uses the same batching as the readings branch, applied to
                // insulinEventDao().markSynced, with markAllSynced when no ids are given.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given insulin events as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else 
                        InfinovoDb.getDatabase(getContext()).insulinEventDao().markSynced(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).insulinEventDao().markAllSynced();

                break;
            // Carbs events use the same scheme through carbsEventDao().markSyncedByIds and
            // markAllSynced.
            case CARBS_EVENT_CODE:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given carbs events as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else
                    InfinovoDb.getDatabase(getContext()).carbsEventDao().markSyncedByIds(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).carbsEventDao().markAllSynced();
                break;
            // Medication events use the same scheme through medicationEventDao().
            case MEDICINE_EVENT_CODE:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given medication events as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else
                        InfinovoDb.getDatabase(getContext()).medicationEventDao().markSyncedByIds(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).medicationEventDao().markAllSynced();
                break;
            // Sports events use the same scheme, but this DAO's methods are markAsSynced and
            // markAllAsSynced.
            case SPORTS_EVENT_CODE:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given sports events as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else
                        InfinovoDb.getDatabase(getContext()).sportsEventDao().markAsSynced(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).sportsEventDao().markAllAsSynced();
                break;
            // Alarm events use the same scheme through alarmEventDao().markSyncedByIds and
            // markAllSynced.
            case PATIENT_ALARM_CODE:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    List<String> listOfPsQRHashes = Arrays.asList(selectionArgs);
                    // mark the given alarm events as synced, batch by batch
                    if (listOfPsQRHashes.size() > MAX_SQL_WHERE_IN_CLAUSE_PARAMS) {
                        for (int i = 0; i < (listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS); i++) {
                            InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(listOfPsQRHashes.subList(i * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, (i + 1) * MAX_SQL_WHERE_IN_CLAUSE_PARAMS));
                        }
                        if (listOfPsQRHashes.size() % MAX_SQL_WHERE_IN_CLAUSE_PARAMS != 0) {
                            InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(listOfPsQRHashes.subList(listOfPsQRHashes.size() / MAX_SQL_WHERE_IN_CLAUSE_PARAMS * MAX_SQL_WHERE_IN_CLAUSE_PARAMS, listOfPsQRHashes.size()));
                        }
                    }
                    else
                        InfinovoDb.getDatabase(getContext()).alarmEventDao().markSyncedByIds(listOfPsQRHashes);
                }
                else
                    InfinovoDb.getDatabase(getContext()).alarmEventDao().markAllSynced();
                break;
            case TRANSMITTER_CODE:
                // selectionArgs is ignored here; every record handled by getBgHiLoUnitDao() is
                // marked as synced in one call.
                InfinovoDb.getDatabase(getContext()).getBgHiLoUnitDao().markAllSynced();
                break;
            default: 
                // Unmatched URIs throw, so callers see an IllegalArgumentException rather than a
                // count of 0.
                throw new IllegalArgumentException("Unknown URL " + uri);
            }

        return rowsAffected;
    }

}
