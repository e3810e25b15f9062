package melsatro.co.uk.infinivocgm;

import android.os.Bundle;
import app.pairing.CircleTouchListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

// The alarm screen with a press-and-hold circle: holding it for two seconds fills the circle and dismisses the alarm.
public class Alarm2Activity extends AlarmActivity {
    public g.a.p.b_2 disposables = new g.a.p.b_2();

    // fills the circle while it is held; when full, the alarm is dismissed
    public static final class CircleProgressConsumer implements Consumer<Long> {
        public final Alarm2Activity activity;
        public final CircleView circleView;

        public CircleProgressConsumer(Alarm2Activity activity, CircleView circleView) {
            this.activity = activity;
            this.circleView = circleView;
        }

        @Override
        public void accept(Long tick) {
            int percentage = (int) Math.min(100, (tick + 1) * 5);
            circleView.setPercentage(percentage);
            if (percentage >= 100) {
                activity.disposables.d();
                activity.finishAlarm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CircleView circleView = new CircleView(this);
        root.addView(circleView, 200, 200);
        g.a.g_2<Long> ticks = new g.a.g_2<>(io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()));
        circleView.setOnTouchListener(new CircleTouchListener(this, ticks, circleView));
    }

    @Override
    public void onDestroy() {
        disposables.d();
        super.onDestroy();
    }
}
