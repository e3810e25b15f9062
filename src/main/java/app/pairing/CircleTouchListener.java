/*
 * Links touches on a CircleView to Alarm2Activity. Pressing down hands the observable and a
 * CircleProgressConsumer for the circle to the activity's disposables. Lifting or cancelling the
 * touch sets the circle back to 0 percent and calls disposables.d().
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.Alarm2Activity;
import melsatro.co.uk.infinivocgm.CircleView;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class CircleTouchListener implements View.OnTouchListener {
    public final Alarm2Activity alarmActivity;
    public final g.a.g_2 observable;
    public final CircleView circleView;

    public CircleTouchListener(Alarm2Activity alarmActivity, g.a.g_2 observable, CircleView circleView) {
        this.alarmActivity = alarmActivity;
        this.observable = observable;
        this.circleView = circleView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Alarm2Activity alarmActivity = this.alarmActivity;
        g.a.g_2 observable = this.observable;
        CircleView circleView = this.circleView;
        // If the listener was built without an activity, this stops with NullPointerException
        // before any touch is handled.
        Objects.requireNonNull(alarmActivity);
        // Press starts filling the circle, release resets it and stops the subscription.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            alarmActivity.disposables.c(observable.t(new Alarm2Activity.CircleProgressConsumer(alarmActivity, circleView), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
            // Returning true on ACTION_DOWN claims the gesture, which is what lets this listener
            // receive the later UP or CANCEL for it.
            return true;
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            // Moves and other actions are left unconsumed and change nothing.
            return false;
        } else {
            circleView.setPercentage(0);
            alarmActivity.disposables.d();
            return false;
        }
    }
}
