/*
 * Holds final references to a scrolling settings screen under a ScrollView root. It keeps nine
 * LinearLayout sections, four buttons, two checkboxes, eleven text labels, a unit RadioGroup with
 * two RadioButtons, a switch, an avatar, a range bar, a ring progress bar, a header bar and a
 * content layout. Nothing here inflates or looks up views; the caller passes all of them through
 * one positional constructor. Every field is final and set once, so pointing at a different view
 * means building a new binding.
 */
package app.ui.binding;

import melsatro.co.uk.infinivocgm.main_fragments.MultiPointerRangeBar;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsItemView;
import melsatro.co.uk.infinivocgm.view.CircularImageView;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

public final class SettingsScreenBinding {
  public final ScrollView root;

  public final TextView captionLabel;

  public final LinearLayout sectionAbout;

  public final LinearLayout sectionAccount;

  public final LinearLayout sectionDisplay;

  public final LinearLayout sectionHelp;

  public final LinearLayout sectionLanguage;

  public final LinearLayout sectionNotifications;

  public final LinearLayout sectionPrivacy;

  public final LinearLayout sectionSync;

  public final LinearLayout sectionUnits;

  public final Button logoutButton;

  public final Button rateButton;

  /**
   * checkEmail and checkPush are the twenty-first and twenty-second arguments, in that order.
   */
  public final CheckBox checkEmail;

  public final CheckBox checkPush;

  /**
   * CircularImageView is the app's own view type and arrives as the thirtieth argument.
   */
  public final CircularImageView avatar;

  public final TextView emailLabel;

  public final TextView displayLabel;

  public final TextView footerLabel;

  public final TextView nameLabel;

  public final TextView syncLabel;

  public final TextView unitLabel;

  public final TextView versionLabel;

  public final TextView hintLabel;

  public final TextView languageLabel;

  public final TextView titleLabel;

  /**
   * MultiPointerRangeBar is the app's own view type; this class only holds the reference, passed
   * twentieth.
   */
  public final MultiPointerRangeBar rangeBar;

  /**
   * Ring-style progress bar from the circular progress library, passed ninth.
   */
  public final CircularProgressBar syncProgress;

  public final RelativeLayout headerBar;

  /**
   * RadioGroup keeps a single checked button only among its own RadioButton children; whether
   * radioImperial and radioMetric are children of unitGroup is decided by the layout, not by this
   * class.
   */
  public final RadioButton radioImperial;

  public final RadioButton radioMetric;

  public final Button resetButton;

  public final ConstraintLayout contentLayout;

  public final RadioGroup unitGroup;

  public final Button saveButton;

  public final SwitchCompat switchNotify;

  /**
   * The constructor takes forty-nine positional arguments, ordered neither by type nor by field.
   * For example, switchNotify is third, logoutButton thirteenth, saveButton thirty-second,
   * unitGroup forty-seventh and titleLabel last. The nine LinearLayout sections, four Buttons and
   * many TextView slots share types, so a misplaced argument compiles and silently binds the wrong
   * view. Calls must match this sequence exactly.
   */
  public SettingsScreenBinding(ScrollView root, LinearLayout sectionAbout,
      SwitchCompat switchNotify, LinearLayout sectionAccount, LinearLayout sectionDisplay,
      LinearLayout sectionHelp, TextView captionLabel, SettingsItemView settingsItem,
      CircularProgressBar syncProgress, ConstraintLayout innerLayout, TextView emailLabel,
      LinearLayout sectionLanguage, Button logoutButton, LinearLayout sectionNotifications,
      Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline,
      Button rateButton, LinearLayout sectionPrivacy, MultiPointerRangeBar rangeBar,
      CheckBox checkEmail, CheckBox checkPush, LinearLayout sectionSync, TextView firstText,
      RelativeLayout headerBar, RadioButton radioImperial, RadioButton radioMetric,
      Button resetButton, TextView displayLabel, CircularImageView avatar, TextView footerLabel,
      Button saveButton, ImageView image, TextView secondText, TextView thirdText,
      TextView nameLabel, TextView fourthText, TextView syncLabel, TextView fifthText,
      TextView unitLabel, TextView sixthText, TextView versionLabel,
      ConstraintLayout contentLayout, TextView seventhText, LinearLayout sectionUnits,
      TextView hintLabel, RadioGroup unitGroup, TextView languageLabel, TextView titleLabel) {
    this.root = root;
    this.captionLabel = captionLabel;
    this.sectionAbout = sectionAbout;
    this.sectionAccount = sectionAccount;
    this.sectionDisplay = sectionDisplay;
    this.sectionHelp = sectionHelp;
    this.sectionLanguage = sectionLanguage;
    this.sectionNotifications = sectionNotifications;
    this.sectionPrivacy = sectionPrivacy;
    this.sectionSync = sectionSync;
    this.sectionUnits = sectionUnits;
    this.logoutButton = logoutButton;
    this.rateButton = rateButton;
    this.checkEmail = checkEmail;
    this.checkPush = checkPush;
    this.avatar = avatar;
    this.emailLabel = emailLabel;
    this.displayLabel = displayLabel;
    this.footerLabel = footerLabel;
    this.nameLabel = nameLabel;
    this.syncLabel = syncLabel;
    this.unitLabel = unitLabel;
    this.versionLabel = versionLabel;
    this.hintLabel = hintLabel;
    this.languageLabel = languageLabel;
    this.titleLabel = titleLabel;
    this.rangeBar = rangeBar;
    this.syncProgress = syncProgress;
    this.headerBar = headerBar;
    this.radioImperial = radioImperial;
    this.radioMetric = radioMetric;
    this.resetButton = resetButton;
    this.contentLayout = contentLayout;
    this.unitGroup = unitGroup;
    this.saveButton = saveButton;
    this.switchNotify = switchNotify;
  }

}
