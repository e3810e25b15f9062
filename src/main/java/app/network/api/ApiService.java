/*
 * Declares the Retrofit contract for the app's backend: login, registration and password flows,
 * push-id and profile updates, uploads of glucose readings and patient events, viewer sharing,
 * error and work-log reports, settings, version and lot-code lookups, and a file download.
 * Retrofit resolves each relative path against the base URL set in ApiServiceProvider and
 * serialises each @Body with its Gson converter. Methods returning Call send nothing until
 * execute() or enqueue(), while the two g_2 methods go through a call adapter. Most methods carry
 * the from and version headers. The account-bound ones also pass a token as X-Auth-Token and the
 * user id as a {userId} path segment.
 */
package app.network.api;

import melsatro.co.uk.infinivocgm.models.AddObserverRquestModel;
import melsatro.co.uk.infinivocgm.models.ObserversModel;
import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;
import melsatro.co.uk.infinivocgm.models.auth.DeviceTokenModel;
import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.models.request.ReqAppLatestVersionModel;
import melsatro.co.uk.infinivocgm.models.request.ReqLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientAlarmEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientBgRecordEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientCarbsEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientInsulinEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientMedicationEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientSportsEventData;
import melsatro.co.uk.infinivocgm.models.response.BaseResponseModel;
import melsatro.co.uk.infinivocgm.models.response.ResAppLatestVersionModel;
import melsatro.co.uk.infinivocgm.models.response.ResLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.models.uiModels.HandelObeserverRequestModel;
import melsatro.co.uk.infinivocgm.models.uiModels.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.uiModels.LoginResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.ResetPassWordModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SetNewPassWordModel;

import g.a.g_2;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy and checks each method's annotations when that
 * method is first called, so a method with no HTTP annotation or an unsupported return type throws
 * IllegalArgumentException at that point rather than at startup.
 */
public interface ApiService {


    //for login and registration api

    @Headers({"Content-Type: application/json"})
    @POST("api/login")
    Call<LoginResponseModel> login(@Header("from") String from, @Header("version") String version,
                                   @Body LoginRequestModel loginRequestModel);

    /**
     * The fixed Content-Type header replaces the media type the Gson converter would give the
     * body, so the registration JSON goes out labelled plain application/json; login above is
     * declared the same way.
     */
    @Headers("Content-Type: application/json")
    @POST("api/register")
    Call<RegistrationResponseModel> registerUser(@Header("from") String from, @Header("version") String version,
                                                 @Body RegistrationModel registrationData);

    /**
     * With no Content-Type annotation, the Gson converter labels the JSON body itself. The three
     * email calls share SendEmailVerificationModel as body and SendEmailVerificationResponseModel
     * as reply.
     */
    @POST("api/sendEmailVerification")
    Call<SendEmailVerificationResponseModel> sendVerificationEmail(@Header("from") String from, @Header("version") String version,
                                                                   @Body SendEmailVerificationModel sendEmailVerificationModel);

    @POST("api/sendEmailForRegister")
    Call<SendEmailVerificationResponseModel> sendRegisterEmail(@Header("from") String from, @Header("version") String version,
                                                               @Body SendEmailVerificationModel sendEmailVerificationModel);

    @POST("api/checkCodeForForgetPassword")
    Call<SendEmailVerificationResponseModel> checkForgetPasswordCode(@Header("from") String from, @Header("version") String version,
                                                                     @Body SendEmailVerificationModel sendEmailVerificationModel);

    /**
     * Unlike resetPassword below, this takes no X-Auth-Token, so a caller needs no token to use
     * it.
     */
    @POST("api/setNewPassword")
    Call<RegistrationResponseModel> setNewPassword(@Header("from") String from, @Header("version") String version,
                                                   @Body SetNewPassWordModel setNewPassWordModel);

    @POST("api/resetPassword")
    Call<RegistrationResponseModel> resetPassword(@Header("X-Auth-Token") String token, @Header("from") String from,
                                                  @Header("version") String version,
                                                  @Body ResetPassWordModel resetPassWordModel);

    @POST("api/updatePushId/{userId}")
    Call<RegistrationResponseModel> updatePushId(@Header("X-Auth-Token") String token, @Header("from") String from,
                                                 @Header("version") String version,
                                                 @Path("userId") String userId,

                                                 @Body DeviceTokenModel model);


    @POST("api/updateUserInfo/{userId}")
    Call<RegistrationResponseModel> updateUserInfo(@Header("X-Auth-Token") String token, @Header("from") String from,
                                                   @Header("version") String version,
                                                   @Path("userId") String userId,

                                                   @Body UserInfoModel model);

    @POST("api/follow/common/uploadUserAvatar/{userId}")
    @Multipart
    Call<RegistrationResponseModel> uploadAvatar(@Header("X-Auth-Token") String token, @Header("from") String from,
                                                 @Header("version") String version,
                                                 @Path("userId") String userId,
                                                 @Part MultipartBody.Part file);

    @GET
    @Streaming
    g_2<ResponseBody> downloadFile(@Url String fileUrl);


    @POST("api/measurements/bloodGlucose/{userId}/batch")
    Call<RegistrationResponseModel> uploadBgReadings(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                     @Body List<BgReading> bgReadings, @Header("from") String from,
                                                     @Header("version") String version);


    /**
     * From here to uploadAlarmEvents, each request sends one event object rather than a list.
     * Their RegistrationResponseModel replies suit callbacks such as MedicationSyncCallback and
     * SportsSyncCallback, which act on the body's error code as well as the HTTP status.
     */
    @POST("api/measurements/bgRecord/{userId}")
    Call<RegistrationResponseModel> uploadBgRecords(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                    @Body ReqPatientBgRecordEventData bgRecordEventData, @Header("from") String from,
                                                    @Header("version") String version);


    @POST("api/measurements/medication/{userId}")
    Call<RegistrationResponseModel> uploadMedicationEvents(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                           @Body ReqPatientMedicationEventData medicationEventData, @Header("from") String from,
                                                           @Header("version") String version);

    @POST("api/measurements/carbs/{userId}")
    Call<RegistrationResponseModel> uploadCarbsEvents(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                      @Body ReqPatientCarbsEventData carbsEventData, @Header("from") String from,
                                                      @Header("version") String version);

    @POST("api/measurements/insulin/{userId}")
    Call<RegistrationResponseModel> uploadInsulinEvents(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                        @Body ReqPatientInsulinEventData insulinEventData, @Header("from") String from,
                                                        @Header("version") String version);

    @POST("api/measurements/sport/{userId}")
    Call<RegistrationResponseModel> uploadSportsEvents(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                       @Body ReqPatientSportsEventData sportsEventData, @Header("from") String from,
                                                       @Header("version") String version);

    @POST("api/measurements/alarm/{userId}")
    Call<RegistrationResponseModel> uploadAlarmEvents(@Header("X-Auth-Token") String token, @Path("userId") String userId,
                                                      @Body ReqPatientAlarmEventData alarmEventData, @Header("from") String from,
                                                      @Header("version") String version);

    /**
     * Gson writes the body according to its type, HandelObeserverRequestModel, which stopSharing
     * also uses; the parameter name has no effect on the request.
     */
    @POST("api/follow/patient/handleViewer/{userId}")

    Call<RegistrationResponseModel> handleViewer(@Header("X-Auth-Token") String token, @Header("from") String from,
                                                 @Header("version") String version,
                                                 @Path("userId") String userId, @Body HandelObeserverRequestModel carbsEventData);


    @POST("api/logout")
    Call<RegistrationResponseModel> logout(@Header("X-Auth-Token") String token,
                                           @Header("from") String from, @Header("version") String version);


    @POST("api/follow/patient/uninvitationCount/{userId}")
    Call<RegistrationResponseModel> getUninvitationCount(@Header("X-Auth-Token") String token,
                                                         @Header("from") String from,
                                                         @Header("version") String version, @Path("userId") String userId);

    /**
     * Sent as POST with an ObserversModel body; the reply uses the same RegistrationResponseModel
     * type as the write calls.
     */
    @POST("api/follow/patient/viewerList/{userId}")
    Call<RegistrationResponseModel> getViewerList(@Header("X-Auth-Token") String token,
                                                  @Header("from") String from,
                                                  @Header("version") String version, @Path("userId") String userId, @Body ObserversModel observersModel);


    @POST("api/follow/patient/addViewer/{userId}")
    Call<RegistrationResponseModel> addViewer(@Header("X-Auth-Token") String token,
                                              @Header("from") String from,
                                              @Header("version") String version, @Path("userId") String userId,
                                              @Body AddObserverRquestModel model);


    @POST("api/follow/patient/stopShare/{userId}")
    Call<RegistrationResponseModel> stopSharing(@Header("X-Auth-Token") String token,
                                                @Header("from") String from,
                                                @Header("version") String version, @Path("userId") String userId,
                                                @Body HandelObeserverRequestModel model);

    /**
     * The three api/market reports put userId after the headers and the list last.
     * uploadPowerLowEvents and uploadAlarmLogs instead put the list before from/version, so check
     * each signature's order.
     */
    @POST("api/market/appAbnormalReport/{userId}")
    Call<RegistrationResponseModel> uploadSoftwareExceptions(@Header("X-Auth-Token") String token,
                                                             @Header("from") String from,
                                                             @Header("version") String version,
                                                             @Path("userId") String userId,
                                                             @Body List<SoftwareExceptionModel> models);

    /**
     * Like uploadBgReadings, the /batch paths send their list as a single JSON array.
     */
    @POST("api/measurements/power/{userId}/batch")
    Call<RegistrationResponseModel> uploadPowerLowEvents(@Header("X-Auth-Token") String token,
                                                         @Path("userId") String userId,
                                                         @Body List<DevicePowerLowModel> models,
                                                         @Header("from") String from,
                                                         @Header("version") String version);

    @POST("api/measurements/alarmLog/{userId}/batch")
    Call<RegistrationResponseModel> uploadAlarmLogs(@Header("X-Auth-Token") String token,
                                                    @Path("userId") String userId,
                                                    @Body List<AlarmOpterateLogModel> models,
                                                    @Header("from") String from,
                                                    @Header("version") String version);

    @POST("api/market/sensorAbnormalReport/{userId}")
    Call<RegistrationResponseModel> uploadSensorExceptions(@Header("X-Auth-Token") String token,
                                                           @Header("from") String from,
                                                           @Header("version") String version,
                                                           @Path("userId") String userId,
                                                           @Body List<TransmitterExceptionModel> models);

    @POST("api/market/workLogsReport/{userId}")
    Call<RegistrationResponseModel> uploadWorkLogsReport(@Header("X-Auth-Token") String token,
                                                         @Header("from") String from,
                                                         @Header("version") String version,
                                                         @Path("userId") String userId,
                                                         @Body List<TransmitterInfoModel> models);

    /**
     * Uses the measurement-upload argument order (token, userId, body, from, version), although
     * its path is under api/setting.
     */
    @POST("api/setting/warningValue/{userId}")
    Call<RegistrationResponseModel> updateWarningValue(@Header("X-Auth-Token") String token,
                                                       @Path("userId") String userId,
                                                       @Body BgreadingHiLoUnitModel bgreadingHiLoUnitModel, @Header("from") String from,
                                                       @Header("version") String version);

    @POST("api/deleteAccount/{userId}")
    Call<RegistrationResponseModel> deleteAccount(@Header("X-Auth-Token") String token,
                                                  @Header("from") String from,
                                                  @Header("version") String version,
                                                  @Path("userId") String userId);


    /**
     * The converter reads the full generic return type, so the payload is parsed into
     * ResAppLatestVersionModel inside the BaseResponseModel wrapper. The path has no userId.
     */
    @POST("api/latestVersion")
    Call<BaseResponseModel<ResAppLatestVersionModel>> checkLatestVersion(@Header("X-Auth-Token") String token,
                                                                         @Header("from") String from,
                                                                         @Header("version") String version,
                                                                         @Body ReqAppLatestVersionModel reqAppLatestVersionModel);

    /**
     * Declares no header or path parameters, so any headers it carries come only from the client's
     * interceptors. The g_2 return type is handled by whichever registered call adapter factory
     * accepts it.
     */
    @POST("api/lotCode/lotCodeCoefficient")
    g_2<BaseResponseModel<ResLotCodeCoefficientModel>> getLotCodeCoefficient(@Body ReqLotCodeCoefficientModel requestModel);


}
