/*
 * Forwards a registration reply body to result.j and never touches the holder, which the
 * constructor accepts but does not keep. When response.a() holds, a null body is dropped;
 * otherwise response.b is passed even when null. onFailure passes null.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import d.q.r;

import p.z;

public class RegistrationPostCallback implements p.d_2<RegistrationResponseModel> {
    public final r result;
    public RegistrationPostCallback(RegistrationHolder holder, r result) {
        this.result = result;
    }
    @Override
    public void onFailure(p.b_2<RegistrationResponseModel> call, Throwable t) {
        result.j(null);
    }
    @Override
    public void onResponse(p.b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            if (response.b != null)
                result.j(response.b);
        } else {
            result.j(response.b);
        }
    }
}
