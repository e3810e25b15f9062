/*
 * When response.a() holds, a non-null registration body is stored in the shared holder and
 * forwarded to result.j, and a null body delivers nothing. When response.a() is false, and on
 * failure, result.j receives null, so the error body is never read.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import d.q.r;

import p.z;

public class SimpleRegistrationCallback implements p.d_2<RegistrationResponseModel> {
    public final RegistrationHolder holder;
    public final r result;
    public SimpleRegistrationCallback(RegistrationHolder holder, r result) {
        this.holder = holder;
        this.result = result;
    }
    @Override
    public void onFailure(p.b_2<RegistrationResponseModel> call, Throwable t) {
        result.j(null);
    }
    @Override
    public void onResponse(p.b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            if (response.b != null) {
                holder.data = response.b;
                result.j(response.b);
            }
        } else {
            result.j(null);
        }
    }
}
