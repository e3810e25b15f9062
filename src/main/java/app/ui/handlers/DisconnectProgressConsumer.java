/*
 * Drives the force-disconnect countdown UI from a stream of Long ticks. Each tick sets the
 * progress bar to the tick value and makes it visible. The tick equal to 10 enables and relabels
 * the button, sets transmitterResetPending and hides the bar again.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import com.infinovo.androidmixp3share.R;

import io.reactivex.functions.Consumer;

public final class DisconnectProgressConsumer implements Consumer {
    public final SettingsFragment fragment;

    @Override
    public final void accept(Object aLong) {
        SettingsFragment settingsFragment = this.fragment;
        Long l = (Long) aLong;
        settingsFragment.binding.forceDisconnectProgress.setProgress(l.intValue());
        settingsFragment.binding.forceDisconnectProgress.setVisibility(0);
        // countdown finished: enable the force disconnect button
        if (l.longValue() == 10) {
            settingsFragment.binding.forceDisconnectButton.setEnabled(true);
            settingsFragment.binding.forceDisconnectButton.setText(R.string.info_force_disconnect);
            settingsFragment.transmitterResetPending = true;
            settingsFragment.binding.forceDisconnectProgress.setVisibility(8);
        }
    }

    public DisconnectProgressConsumer(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
