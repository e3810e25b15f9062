/*
 * Holds final references to a progress screen's counter, divider, title, subtitle, ring-shaped
 * progress bar and button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

public final class CircularProgressScreenBinding {
  public final ConstraintLayout root;

  public final TextView counter;

  public final View divider;

  public final TextView title;

  public final TextView subtitle;

  public final CircularProgressBar progressRing;

  public final Button button;

  // the warm-up screen's name for the button
  public final Button nextButton;

  /**
   * Arguments are positional and do not follow field order; counter, title, subtitle and the two
   * unnamed texts are all TextView, so a swapped argument compiles but binds the wrong view.
   */
  public CircularProgressScreenBinding(ConstraintLayout root, TextView counter,
      TextView firstText, Button button, View divider, ImageView image, TextView title,
      TextView subtitle, TextView secondText, CircularProgressBar progressRing) {
    this.root = root;
    this.counter = counter;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.progressRing = progressRing;
    this.button = button;
    // nextButton and button hold one Button, so handlers set through either name apply to the same
    // view.
    this.nextButton = button;
  }

}
