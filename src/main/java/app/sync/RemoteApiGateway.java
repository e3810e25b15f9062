/*
 * Network ApiGateway built on Retrofit, OkHttp and Gson. The constructor creates the InfinovoApi
 * client. If a token is already stored, it also starts two chains that upload unsynced insulin and
 * carbs events, one request per event, and adds both to disposables, which clear releases.
 * syncBloodGlucose returns a chain that loads unsynced readings, posts them as one batch and marks
 * them synced only when the upload succeeds.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.ResetPassword;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.util.Log;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.TransmitterDaoMarker;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import java.util.List;
import java.util.concurrent.TimeUnit;

import g.a.g_2;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import p.f0.a.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import p.z;

public class RemoteApiGateway extends ApiGateway {
    public final Context context;

    /**
     * Set once in the constructor; CarbsUploadMapper and InsulinUploadMapper read this field
     * directly to make their requests.
     */
    public InfinovoApi api;
    /**
     * Holds only the two event-sync chains added in the constructor; clear calls d() on it.
     */
    public g.a.p.b_2 disposables = new g.a.p.b_2();

    public RemoteApiGateway(Context context) {
        this.context = context;
        Log.e("devlog","network module created");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs each request line and the response status and size, without headers or
        // bodies.
        interceptor.level(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // The stored server URL must end in a slash so that api/ becomes a new path segment;
        // without it the last part of the URL runs straight into api/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GlucoseUnits.getString(context, "SERVER_BASE_URL_NAME") + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        api = retrofit.create(InfinovoApi.class);
        // Both chains capture this token string now, so a token saved after construction is never
        // used for event uploads.
        String tokenSaved = AppPrefs.getString2(context, "http_token_key", "");
        // With no stored token no event sync starts for this instance. Otherwise each chain
        // queries unsynced events for the current transmitter and session start, then applies the
        // list mapper and the unsynced filter. It sends each event through the upload mapper, with
        // .v(g.a.v.a.c) applied, and hands results to the result handler and errors to the error
        // logger.
        if(!tokenSaved.isEmpty()) {
            //Sync insulin events
            disposables.c(
                    new g.a.s.e.c.k_2<>(
                            new g.a.s.e.c.n_2<>(
                                    InfinovoDb.getDatabase(context).insulinEventDao()
                                            .observeAllUnsyncedEvents(
                                                    AppPrefs.getTransmitterId(context),
                                                    AppPrefs.getSessionStartTimeMillis(context)),
                                    InsulinListMapper.instance),
                            UnsyncedInsulinFilter.instance)
                            .j(new InsulinUploadMapper(this, context, tokenSaved))
                            .v(g.a.v.a.c)
                            .t(
                                    new InsulinSyncResultHandler(context),
                                    InsulinSyncErrorLogger.instance,
                                    g.a.s.b.a.c,
                                    g.a.s.b.a.d
                            )
            );
            //Sync carbs events
            disposables.c(
                    new g.a.s.e.c.k_2<>(
                            new g.a.s.e.c.n_2<>(
                                    ((CarbsEventDaoImpl) InfinovoDb.getDatabase(context).carbsEventDao())
                                            .observeAllUnsyncedEvents(
                                                    AppPrefs.getTransmitterId(context),
                                                    AppPrefs.getSessionStartTimeMillis(context)
                                            ),
                                    CarbsListMapper.instance),
                            UnsyncedCarbsFilter.instance)
                            .j(new CarbsUploadMapper(this, context, tokenSaved))
                            .v(g.a.v.a.c)
                            .t(
                                    new CarbsSyncResultHandler(context),
                                    CarbsSyncErrorLogger.instance,
                                    g.a.s.b.a.c,
                                    g.a.s.b.a.d
                            )
            );
        }
    }

    public g_2<z<Void>> register(RegisterUserRequestModel request)
    {
        return api.register(request);
    }

    public g_2<z<LoginRequestResponse>> login(LoginRequestModel request)
    {
        return api.login(request);
    }

    public g_2<z<Void>> resetPassword(ResetPassword.ResetPasswordEmail emailRequest) {
        return api.resetPassword(emailRequest);
    }

    public g_2<z<Void>> saveProfile(LoginRequestResponse response) {
        // Sends no request and returns the same shared i_2.c value as the offline gateway.
        return (g_2<z<Void>>) (g_2) g.a.s.e.c.i_2.c;
    }

    public g_2<z<Void>> updateSettings(PatientSettings settings) {
        // The token and user id are read again on each call, so a token saved after construction
        // is used here, unlike in the event chains.
        String tokenSaved = AppPrefs.getString2(context, "http_token_key", "");
        String userId = AppPrefs.getString2(context, "patient_uuid_key", "");
        if(tokenSaved.isEmpty()) {
            // No request is made; the result wraps a Throwable with the message "User not logged
            // in".
            return new g.a.s.e.c.j_2<>(new g.a.s.b.a.j_2<>(new Throwable("User not logged in")));
        } else {
            return api.updateSettings(tokenSaved, userId, settings);
        }
    }

    public g_2<Object> syncBloodGlucose()
    {
        String tokenSaved = AppPrefs.getString2(context, "http_token_key", "");
        String transmitterId = AppPrefs.getPrefs(context).getString("transmitter_id_key", "");
        // The stored value is taken as seconds and converted to milliseconds before the DAO query;
        // for example 120 becomes 120000, and the default 0 stays 0.
        long sessionStartTimeSeconds = AppPrefs.getLong2(context, "session_start_time", 0);
        if(tokenSaved.isEmpty()) {
            Log.w(RemoteApiGateway.class.getSimpleName(), "Cannot sync records, the token is null");
            // Without a token this logs a warning and returns the shared i_2.c value without
            // reading the database.
            return g.a.s.e.c.i_2.c;
        } else {
            // The database query sits in a lambda handed to p_2 instead of running when
            // syncBloodGlucose is called.
            return new g.a.s.e.c.p_2(() -> {
                TransmitterDaoMarker recordDao = InfinovoDb.getDatabase(context).bgReadingDao();
                return ((BgReadingDaoImpl) recordDao).getUnsyncedPositiveReadings(transmitterId,
                        TimeUnit.SECONDS.toMillis(sessionStartTimeSeconds));
            }).j(result -> {
                            List<BgReading> recordList = (List<BgReading>) result;
                            // Builds a comma-terminated list of ids for the debug log; for
                            // example, readings 3 and 4 give "3,4,".
                            String readingsString = "";
                            for (BgReading reading : recordList) {
                                readingsString = readingsString + reading.idWithinSession + ",";
                            }
                            Log.d("devlog", "Sync the following recordList: " + readingsString);
                            String userId = AppPrefs.getString2(context, "patient_uuid_key", "");
                            // ResponseGatedListMapper replaces the list with an empty one when the
                            // upload fails, so the next step marks nothing as synced.
                            return api.postBloodGlucose(tokenSaved, userId, recordList).n(new ResponseGatedListMapper(recordList));
                    })
                    .j(result -> {
                        List<BgReading> recordList = (List<BgReading>) result;
                        // Marks each reading synced in memory, then saves them all in one
                        // updateReadings call; an empty list leaves the loop with nothing to do.
                        for (BgReading reading : recordList) {
                            reading.isSynced = true;
                        }
                        InfinovoDb.getDatabase(context).bgReadingDao().updateReadings(recordList);
                        // The result is g_2.m(1) whatever number of readings was marked, including
                        // none.
                        return g_2.m(1);
                    })
                    .v(g.a.v.a.c);
        }
    }

    public g_2<z<Void>> heartbeat(String token)
    {
        // Uses the token passed in by the caller instead of reading it from prefs.
        return api.heartbeat(token);
    }

    public void clear() {
        // Only the two event chains are in disposables; the chain returned by syncBloodGlucose is
        // never added to it.
        disposables.d();
    }
}
