package app.pairing;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.auth.AuthStatus;

// The session check could not reach the server (no network): the stored session stays in use.
public final class HeartbeatErrorConsumer implements g.a.r.e_2 {
    public final MainViewModel viewModel;

    public HeartbeatErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        viewModel.authStatus.g(new AuthStatus(true, String.valueOf(throwable.getMessage())));
    }
}
