/*
 * Keeps typed, final references to the views of the accept-terms layout so screen code can reach
 * them without repeated lookups. The static inflate builds the tree and attaches it to the parent
 * if asked. It then looks up five required children by ID in a fixed order. The first child it
 * cannot find stops the lookup, and that ID's resource name goes into the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.infinovo.androidmixp3share.R;

public final class AcceptUserTermBinding {
  public final ConstraintLayout root;

  public final AppCompatButton acceptBtn;

  public final TextView privacyContainer;

  public final TextView termOfUse;

  public final ImageView topBackImage;

  public final ConstraintLayout topViewLayout;

  // the terms screens' name for the accept button
  public final AppCompatButton acceptButton;

  public AcceptUserTermBinding(ConstraintLayout root, AppCompatButton acceptBtn,
      TextView privacyContainer, TextView termOfUse, ImageView topBackImage,
      ConstraintLayout topViewLayout) {
    this.root = root;
    this.acceptBtn = acceptBtn;
    this.privacyContainer = privacyContainer;
    this.termOfUse = termOfUse;
    this.topBackImage = topBackImage;
    this.topViewLayout = topViewLayout;
    // acceptButton is the same object as acceptBtn, so a listener or text set through either name
    // acts on one button.
    this.acceptButton = acceptBtn;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static AcceptUserTermBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's XML layout params resolve against it, while false leaves
    // attachment to the explicit addView below; inflate with true would return parent, not the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_accept_user_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.accept_btn;
      AppCompatButton acceptBtn = (AppCompatButton) root.findViewById(id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      TextView privacyContainer = (TextView) root.findViewById(id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.term_of_use;
      TextView termOfUse = (TextView) root.findViewById(id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.top_back_image;
      ImageView topBackImage = (ImageView) root.findViewById(id);
      if (topBackImage == null) {
        break missingId;
      }

      id = R.id.top_view_layout;
      ConstraintLayout topViewLayout = (ConstraintLayout) root.findViewById(id);
      if (topViewLayout == null) {
        break missingId;
      }

      return new AcceptUserTermBinding((ConstraintLayout) root, acceptBtn, privacyContainer,
          termOfUse, topBackImage, topViewLayout);
    }
    // For example, if term_of_use is absent, id holds R.id.term_of_use and the message ends with
    // that ID's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
