/*
 * Shows the splash layout (a separate one when GlucoseUnits.isPolish returns true), writes the
 * current year and a version string into two labels, and then hands control to SplashRouter after
 * a delay.
 */
package melsatro.co.uk.infinivocgm.ui.splashscreen;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.splash.SplashRouter;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;

import java.util.Calendar;

public class FlashActivity extends i_2 {

    public TextView copyrightLabel, versionLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlucoseUnits.isPolish(this) ? R.layout.activity_flash_pl : R.layout.activity_flash);

        findViewById(R.id.splash_image);
        copyrightLabel = findViewById(R.id.copyright_lable);
        versionLabel = findViewById(R.id.app_version_lable);

        Calendar calendar = Calendar.getInstance();

        copyrightLabel.setText(getString(R.string.copy_right_text, calendar.get(Calendar.YEAR)));
        versionLabel.setText(getString(R.string.app_version_number, "1.0.22", String.valueOf(40)));

        // Handler() binds to the calling thread's looper, here the main thread. isPolish is
        // checked again, so the delay is 4000 ms for that layout and 800 ms otherwise.
        new Handler().postDelayed(new SplashRouter(FlashActivity.this), GlucoseUnits.isPolish(this) ? 4000 : 800);
    }

}
