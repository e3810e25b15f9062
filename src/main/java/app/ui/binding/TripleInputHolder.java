/*
 * Holds a form's save button, three icons and three text inputs so a screen can read and set them
 * directly.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class TripleInputHolder {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextInputEditText thirdInput;

  /**
   * Each field takes an argument by position: actionButton is save, the icons are ahead, wearing
   * and appCompatImageView2, and the inputs are stature, weight and body4, in that order.
   */
  public TripleInputHolder(final ConstraintLayout root, final AppCompatButton save,
      final AppCompatImageView ahead, final AppCompatImageView wearing,
      final AppCompatImageView appCompatImageView2, final TextInputEditText stature,
      final ConstraintLayout aheadLayout, final TextInputEditText weight,
      final ConstraintLayout wearingLayout, final TextInputEditText body4,
      final ConstraintLayout body4Layout, final TextView explorePlay,
      final TextView txtId, final ConstraintLayout idBg) {
    this.root = root;
    this.actionButton = save;
    this.firstIcon = ahead;
    this.secondIcon = wearing;
    this.thirdIcon = appCompatImageView2;
    this.firstInput = stature;
    this.secondInput = weight;
    this.thirdInput = body4;
  }
}
