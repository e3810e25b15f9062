/*
 * Holds final references to a scrolling preferences screen under a ScrollView root. It keeps two
 * section layouts, six row layouts, four checkboxes, three switches, thirteen numbered labels and
 * a title label. It does no inflation or lookup itself; the caller supplies every view through one
 * long positional constructor, and the references stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PreferencesScreenBinding {
  public final ScrollView root;

  public final ConstraintLayout sectionAdvanced;

  public final ConstraintLayout sectionGeneral;

  /**
   * checkOne and checkTwo are the eighth and ninth constructor arguments, and checkThree and
   * checkFour are the twenty-first and twenty-second.
   */
  public final CheckBox checkOne;

  public final CheckBox checkTwo;

  public final CheckBox checkThree;

  public final CheckBox checkFour;

  public final ConstraintLayout rowFour;

  public final ConstraintLayout rowOne;

  public final ConstraintLayout rowThree;

  public final ConstraintLayout rowTwo;

  public final ConstraintLayout rowFive;

  public final ConstraintLayout rowSix;

  public final TextView labelEight;

  public final TextView labelEleven;

  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelNine;

  public final TextView labelOne;

  public final TextView labelSeven;

  public final TextView labelSix;

  public final TextView labelTen;

  public final TextView labelThirteen;

  public final TextView labelThree;

  public final TextView labelTwelve;

  public final TextView labelTwo;

  public final TextView titleLabel;

  /**
   * switchOne, switchTwo and switchThree come from the seventh, twentieth and thirty-first
   * arguments; compatSwitch and switchFour are separate slots.
   */
  public final SwitchCompat switchOne;

  public final SwitchCompat switchTwo;

  public final SwitchCompat switchThree;

  /**
   * The constructor takes forty-two arguments in an order that mixes types and does not follow the
   * fields. For example, labelOne is second, sectionAdvanced third, rowOne through rowFive twelfth
   * to sixteenth and sectionGeneral thirty-fourth. Most slots are TextView or ConstraintLayout, so
   * a shifted argument still compiles and binds the wrong view; calls must follow this list
   * exactly.
   */
  public PreferencesScreenBinding(ScrollView root, TextView labelOne,
      ConstraintLayout sectionAdvanced, TextView labelTwo, TextView labelThree,
      TextView labelFour, SwitchCompat switchOne, CheckBox checkOne, CheckBox checkTwo,
      TextView firstText, TextView labelFive, ConstraintLayout rowOne, ConstraintLayout rowTwo,
      ConstraintLayout rowThree, ConstraintLayout rowFour, ConstraintLayout rowFive,
      TextView labelSix, ConstraintLayout rowSix, TextView labelSeven, SwitchCompat switchTwo,
      CheckBox checkThree, CheckBox checkFour, TextView secondText, TextView labelEight,
      SwitchCompat compatSwitch, RadioButton checkNever, RadioButton checkAlways,
      TextView thirdText, TextView labelNine, TextView labelTen, SwitchCompat switchThree,
      TextView fourthText, TextView fifthText, ConstraintLayout sectionGeneral,
      RadioGroup radioGroup, TextView labelEleven, TextView labelTwelve, TextView sixthText,
      TextView labelThirteen, SwitchCompat switchFour, TextView seventhText,
      TextView titleLabel) {
    this.root = root;
    this.sectionAdvanced = sectionAdvanced;
    this.sectionGeneral = sectionGeneral;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.checkFour = checkFour;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.labelEight = labelEight;
    this.labelEleven = labelEleven;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelNine = labelNine;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelTen = labelTen;
    this.labelThirteen = labelThirteen;
    this.labelThree = labelThree;
    this.labelTwelve = labelTwelve;
    this.labelTwo = labelTwo;
    this.titleLabel = titleLabel;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
  }

}
