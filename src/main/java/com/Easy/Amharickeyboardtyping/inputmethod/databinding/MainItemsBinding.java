/*
 * Wraps the main_items layout, rooted in a ConstraintLayout, and exposes an icon image, a text
 * view and a second image as public final fields. inflate creates the view tree and hands it to
 * bind, which resolves the three ids in order and throws on the first one not found, so every
 * field of an instance is non-null.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class MainItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView itemTxt;

  @NonNull
  public final ImageView simpleShape;

  private MainItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView itemTxt, @NonNull ImageView simpleShape) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemTxt = itemTxt;
    this.simpleShape = simpleShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs on the detached root; parent, when given, still
    // shapes the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.item_txt;
      TextView itemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemTxt == null) {
        break missingId;
      }

      id = R.id.simple_shape;
      ImageView simpleShape = ViewBindings.findChildViewById(rootView, id);
      if (simpleShape == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new MainItemsBinding((ConstraintLayout) rootView, imgIcon, itemTxt, simpleShape);
    }
    // Lookups stop at the first miss, so with both img_icon and simple_shape absent only img_icon
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
