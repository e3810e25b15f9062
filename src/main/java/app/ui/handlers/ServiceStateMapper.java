package app.ui.handlers;

import app.pairing.ServiceReadyMapper;

// Once the CGM service is bound, follow its history download progress: the same mapper as ServiceReadyMapper.
public final class ServiceStateMapper {
    public static final ServiceReadyMapper INSTANCE = ServiceReadyMapper.INSTANCE;
}
