/*
 * Binds the exit dialog layout: a ConstraintLayout root holding two CardViews, two TextViews and a
 * Flow helper, each exposed as a public final field. The inflate methods build the view tree and
 * pass its root to bind. bind looks up every child by id in field order and creates the binding
 * only when all are found. The first missing id ends the search and is named in a
 * NullPointerException.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Instances are made only through bind, so every field of a returned binding is non-null.
 */
public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelCard;

  @NonNull
  public final CardView exitCard;

  @NonNull
  public final TextView exitDetail;

  @NonNull
  public final TextView exitTitle;

  @NonNull
  public final Flow flow;

  private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cancelCard,
      @NonNull CardView exitCard, @NonNull TextView exitDetail, @NonNull TextView exitTitle,
      @NonNull Flow flow) {
    this.rootView = rootView;
    this.cancelCard = cancelCard;
    this.exitCard = exitCard;
    this.exitDetail = exitDetail;
    this.exitTitle = exitTitle;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root while keeping layout params
    // from parent. Attaching is done by hand, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so at any break id names exactly the view that was not
    // found. For example, if exit_card is absent, the message names R.id.exit_card and the
    // exit_detail, exit_title and flow lookups never run.
    missingId: {
      id = R.id.cancel_card;
      CardView cancelCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      id = R.id.exit_card;
      CardView exitCard = ViewBindings.findChildViewById(rootView, id);
      if (exitCard == null) {
        break missingId;
      }

      id = R.id.exit_detail;
      TextView exitDetail = ViewBindings.findChildViewById(rootView, id);
      if (exitDetail == null) {
        break missingId;
      }

      id = R.id.exit_title;
      TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitTitle == null) {
        break missingId;
      }

      id = R.id.flow;
      // Flow is a ConstraintLayout helper, yet it is found by id like any other child and is just
      // as required.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new ExitDialogBinding((ConstraintLayout) rootView, cancelCard, exitCard, exitDetail,
          exitTitle, flow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
