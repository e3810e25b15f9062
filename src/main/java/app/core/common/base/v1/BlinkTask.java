package app.core.common.base.v1;

import melsatro.co.uk.infinivocgm.view.YoungPwdEditText;

import java.util.TimerTask;

/**
 * Makes the cursor of the code input blink: each run hides or shows it and redraws the view.
 */
public class BlinkTask extends TimerTask {
    public final YoungPwdEditText view;

    public BlinkTask(YoungPwdEditText view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.cursorHidden = !view.cursorHidden;
        view.postInvalidate();
    }
}
