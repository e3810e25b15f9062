/*
 * Ignores each value it receives and asks the settings fragment's comms view model to restart
 * communications.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import io.reactivex.functions.Consumer;

public class CommsRestartConsumer implements Consumer<Object> {
    public final SettingsFragment fragment;

    public CommsRestartConsumer(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        fragment.commsViewModel.restartComms();
    }
}
