package app.pairing;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.auth.AuthStatus;

// The server answered the session check: the session may be used only when the answer is a success.
public final class HeartbeatSuccessConsumer implements g.a.r.e_2 {
    public final MainViewModel viewModel;

    public HeartbeatSuccessConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        p.z response = (p.z) o;
        viewModel.authStatus.g(response.a() ? new AuthStatus(true, "") : new AuthStatus(false, ""));
    }
}
