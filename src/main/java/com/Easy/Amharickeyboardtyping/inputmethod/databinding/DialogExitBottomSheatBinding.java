/*
 * Binds the dialog_exit_bottom_sheat layout, with two buttons, a frame, a Flow helper and a text
 * view, to typed fields. The inflate overloads inflate the layout and pass the root to bind, which
 * finds the children by ID and stores the root twice, once as rootView and once as
 * bottomSheetMain. A missing child aborts with a NullPointerException naming its ID.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class DialogExitBottomSheatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton CancelBtn;

  @NonNull
  public final FrameLayout adFramee;

  /**
   * Same object as rootView; bind assigns it from the root without an ID lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetMain;

  @NonNull
  public final AppCompatButton exitBtn;

  @NonNull
  public final Flow floww;

  @NonNull
  public final TextView txtExit;

  private DialogExitBottomSheatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton CancelBtn, @NonNull FrameLayout adFramee,
      @NonNull ConstraintLayout bottomSheetMain, @NonNull AppCompatButton exitBtn,
      @NonNull Flow floww, @NonNull TextView txtExit) {
    this.rootView = rootView;
    this.CancelBtn = CancelBtn;
    this.adFramee = adFramee;
    this.bottomSheetMain = bottomSheetMain;
    this.exitBtn = exitBtn;
    this.floww = floww;
    this.txtExit = txtExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBottomSheatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBottomSheatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent by hand when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_bottom_sheat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBottomSheatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.CancelBtn;
      AppCompatButton CancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (CancelBtn == null) {
        break missingId;
      }

      id = R.id.adFramee;
      FrameLayout adFramee = ViewBindings.findChildViewById(rootView, id);
      if (adFramee == null) {
        break missingId;
      }

      // No lookup here and id is not changed, so this step cannot trigger the break; the cast
      // throws ClassCastException instead if the root is another type.
      ConstraintLayout bottomSheetMain = (ConstraintLayout) rootView;

      id = R.id.exitBtn;
      AppCompatButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // A Flow is a ConstraintLayout helper placed among the children, so it is looked up by ID
      // like an ordinary view.
      id = R.id.floww;
      Flow floww = ViewBindings.findChildViewById(rootView, id);
      if (floww == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      TextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      return new DialogExitBottomSheatBinding((ConstraintLayout) rootView, CancelBtn, adFramee,
          bottomSheetMain, exitBtn, floww, txtExit);
    }
    // Reached only by a break, with id still holding the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
