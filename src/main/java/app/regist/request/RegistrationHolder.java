/*
 * Mutable box that the callbacks fill with the body of a reply for which response.a() holds.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

public class RegistrationHolder {
    public RegistrationResponseModel data;
}
