/*
 * Binds the permission_dialog layout, rooted in a CardView, to two buttons, two text views and one
 * image view. inflate builds the views and bind confirms each of the five ids in order, throwing
 * with the resource name of the first one missing; an instance therefore exposes five non-null
 * public views plus the CardView via getRoot.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button allowBtn;

  @NonNull
  public final TextView clickTv;

  @NonNull
  public final TextView clickTv2;

  @NonNull
  public final Button denyBtn;

  @NonNull
  public final ImageView enableKbIv;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private PermissionDialogBinding(@NonNull CardView rootView, @NonNull Button allowBtn,
      @NonNull TextView clickTv, @NonNull TextView clickTv2, @NonNull Button denyBtn,
      @NonNull ImageView enableKbIv) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.clickTv = clickTv;
    this.clickTv2 = clickTv2;
    this.denyBtn = denyBtn;
    this.enableKbIv = enableKbIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always sees the root it will wrap; attachment, if
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allowBtn;
      // allowBtn is checked first; if it is absent nothing else is looked up and the error names
      // allowBtn.
      Button allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.clickTv;
      TextView clickTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTv == null) {
        break missingId;
      }

      id = R.id.clickTv2;
      TextView clickTv2 = ViewBindings.findChildViewById(rootView, id);
      if (clickTv2 == null) {
        break missingId;
      }

      id = R.id.denyBtn;
      Button denyBtn = ViewBindings.findChildViewById(rootView, id);
      if (denyBtn == null) {
        break missingId;
      }

      id = R.id.enableKbIv;
      ImageView enableKbIv = ViewBindings.findChildViewById(rootView, id);
      if (enableKbIv == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; a different root element throws
      // ClassCastException rather than the missing-view error.
      return new PermissionDialogBinding((CardView) rootView, allowBtn, clickTv, clickTv2, denyBtn,
          enableKbIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full resource name, for example one ending in
    // id/denyBtn when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
