/*
 * A stateless Long filter shared through its single static instance; it passes counts of 10 or
 * more.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import io.reactivex.functions.Predicate;

public final class ForceDisconnectPredicate implements Predicate {
    public static final ForceDisconnectPredicate instance;

    @Override
    public final boolean test(final Object aLong) {
        Long count = (Long) aLong;
        int i = SettingsFragment.MMOL_UNIT_CODE;
        // For example a count of 9 fails and 10 passes.
        return count >= 10;
    }

    static {
        instance = new ForceDisconnectPredicate();
    }
}
