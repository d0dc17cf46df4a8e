/*
 * Binds the indicator_items resource, whose ConstraintLayout root holds an ImageView with id
 * dot_img. bind looks up only dot_img and reuses the root for rootLayout, so a single id check
 * decides between success and the NullPointerException.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class IndicatorItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotImg;

  /**
   * The same object as the root that getRoot returns: a cast of rootView, not a separate lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private IndicatorItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dotImg,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.dotImg = dotImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dot_img;
      ImageView dotImg = ViewBindings.findChildViewById(rootView, id);
      if (dotImg == null) {
        break missingId;
      }

      // No lookup or id check happens here; the root is taken directly as rootLayout, so this step
      // can fail only through the cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new IndicatorItemsBinding((ConstraintLayout) rootView, dotImg, rootLayout);
    }
    // Reached only when dot_img is absent, since it is the only checked id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
