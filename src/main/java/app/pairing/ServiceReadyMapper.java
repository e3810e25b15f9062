package app.pairing;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

// Once the CGM service is bound, follow its history download progress (downloaded, remaining).
public final class ServiceReadyMapper implements g.a.r.j_2 {
    public static final ServiceReadyMapper INSTANCE = new ServiceReadyMapper();

    @Override
    public Object apply(Object o) {
        return ((CGMService) o).signalSubject;
    }
}
