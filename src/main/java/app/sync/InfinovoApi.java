/*
 * Retrofit endpoint declarations, resolved against the base URL that RemoteApiGateway builds
 * (server URL plus api/). register, login and resetPassword send only a body, which
 * RemoteApiGateway's Gson converter serialises. The other calls send the session token in the
 * X-Auth-Token header, and the per-user calls put the patient id into the {userId} path segment.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.ResetPassword;

import java.util.List;

import g.a.g_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import p.z;

public interface InfinovoApi {
    @POST("users")
    abstract g_2<z<Void>> register(@Body RegisterUserRequestModel request);

    @POST("login")
    abstract g_2<z<LoginRequestResponse>> login(@Body LoginRequestModel request);

    @POST("users/resetPassword")
    abstract g_2<z<Void>> resetPassword(@Body ResetPassword.ResetPasswordEmail request);

    @POST("users/settings/{userId}")
    abstract g_2<z<Void>> updateSettings(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                         @Body PatientSettings request);

    /**
     * Takes only the token, with no user id; OfflineApiGateway answers the same call with a fixed
     * 200 instead.
     */
    @GET("heartbeat")
    abstract g_2<z<Void>> heartbeat(@Header("X-Auth-Token") String token);

    /**
     * Sends every reading in one request, so RemoteApiGateway marks the whole batch as synced or
     * none of it.
     */
    @POST("measurements/bloodGlucose/{userId}/batch")
    abstract g_2<z<Void>> postBloodGlucose(@Header("X-Auth-Token") String token, @Path("userId") String userId, @Body List<BgReading> readingList);

    /**
     * Sends one event per call; CarbsUploadMapper issues one such request for each unsynced carbs
     * event.
     */
    @POST("measurements/carbs/{userId}")
    abstract g_2<z<Void>> postCarbs(@Header("X-Auth-Token") String token, @Path("userId") String userId, @Body PatientCarbsEvent event);

    /**
     * Sends one event per call; InsulinUploadMapper issues one such request for each unsynced
     * insulin event.
     */
    @POST("measurements/insulin/{userId}")
    abstract g_2<z<Void>> postInsulin(@Header("X-Auth-Token") String token, @Path("userId") String userId, @Body PatientInsulinEvent event);
}
