/*
 * Holds the views of a screen with two buttons, five RelativeLayout items, their labels and a
 * circular avatar, each in a final field. Four extra fields give other names to views already
 * passed in, so one view can be reached under two names and a change made through either shows on
 * the same widget.
 */
package app.ui.binding;

import melsatro.co.uk.infinivocgm.view.CircularImageView;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DashboardViewHolder {
  public final ConstraintLayout root;

  public final Button leftButton;

  public final Button rightButton;

  public final RelativeLayout firstItem;

  public final TextView firstLabel;

  public final RelativeLayout secondItem;

  public final TextView secondLabel;

  public final RelativeLayout thirdItem;

  public final CircularImageView avatar;

  public final RelativeLayout fourthItem;

  public final TextView fourthLabel;

  public final RelativeLayout fifthItem;

  // the person info screen's names for the same views
  public final ImageView arrowRightOne;
  public final ImageView lastNameArrow;
  public final ImageView resetArrowRight;
  public final TextView valueText;

  /**
   * Aliases: arrowRightOne is logo, lastNameArrow is rightDecorator, resetArrowRight is
   * bottomImage, and valueText is the same TextView as firstLabel (topLeftText), so setting text
   * on one sets it on the other.
   */
  public DashboardViewHolder(final ConstraintLayout root, final ImageView logo,
      final Button leftButton, final ImageView leftDecorator,
      final ImageView rightDecorator, final Button rightButton,
      final RelativeLayout topLeft, final TextView topLeftText,
      final RelativeLayout topRight, final TextView topRightText,
      final RelativeLayout centerStart, final CircularImageView profileImage,
      final TextView centerStartText, final RelativeLayout centerEnd,
      final TextView centerEndText, final RelativeLayout bottomArea,
      final ImageView bottomImage) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.firstItem = topLeft;
    this.firstLabel = topLeftText;
    this.secondItem = topRight;
    this.secondLabel = topRightText;
    this.thirdItem = centerStart;
    this.avatar = profileImage;
    this.fourthItem = centerEnd;
    this.fourthLabel = centerEndText;
    this.fifthItem = bottomArea;
    this.arrowRightOne = logo;
    this.lastNameArrow = rightDecorator;
    this.resetArrowRight = bottomImage;
    this.valueText = topLeftText;
  }
}
