/*
 * When given the CGMService, it takes the service's bleStateObservable, chains it through the
 * calls shown with a MainBleSnackbarConsumer for MainActivity as the handler, and passes the
 * result to the activity's disposables.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.MainActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class CgmServiceConsumer implements g.a.r.e_2 {
    public final MainActivity mainActivity;

    public CgmServiceConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        CGMService service = (CGMService) obj;
        mainActivity.disposables.c(service.bleStateObservable().v(g.a.v.a.c).o(g.a.o.a.a.a()).t(new MainBleSnackbarConsumer(mainActivity), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
    }
}
