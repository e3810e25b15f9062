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

import p.h0.o_2;
import p.z;

public interface InfinovoApi {
    @o_2("users")
    abstract g_2<z<Void>> register(@p.h0.a RegisterUserRequestModel request);

    @o_2("login")
    abstract g_2<z<LoginRequestResponse>> login(@p.h0.a LoginRequestModel request);

    @o_2("users/resetPassword")
    abstract g_2<z<Void>> resetPassword(@p.h0.a ResetPassword.ResetPasswordEmail request);

    @o_2("users/settings/{userId}")
    abstract g_2<z<Void>> updateSettings(@p.h0.i_2("X-Auth-Token") String token, @p.h0.s("userId") String userId,
                                         @p.h0.a PatientSettings request);

    @p.h0.f_2("heartbeat")
    abstract g_2<z<Void>> heartbeat(@p.h0.i_2("X-Auth-Token") String token);

    @o_2("measurements/bloodGlucose/{userId}/batch")
    abstract g_2<z<Void>> postBloodGlucose(@p.h0.i_2("X-Auth-Token") String token, @p.h0.s("userId") String userId, @p.h0.a List<BgReading> readingList);

    @o_2("measurements/carbs/{userId}")
    abstract g_2<z<Void>> postCarbs(@p.h0.i_2("X-Auth-Token") String token, @p.h0.s("userId") String userId, @p.h0.a PatientCarbsEvent event);

    @o_2("measurements/insulin/{userId}")
    abstract g_2<z<Void>> postInsulin(@p.h0.i_2("X-Auth-Token") String token, @p.h0.s("userId") String userId, @p.h0.a PatientInsulinEvent event);
}
