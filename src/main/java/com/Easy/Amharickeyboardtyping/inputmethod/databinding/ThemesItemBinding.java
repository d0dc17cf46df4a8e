/*
 * Lets a themes row reach its preview image, its check mark and the binding of its included ad
 * layout. inflate creates the row unattached and passes it to bind. bind checks img_check,
 * main_img and small_ad_layout in that order and binds the include before building the object. The
 * first missing id ends the lookup and is named in the thrown exception.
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

/**
 * Binds one themes row: the theme preview, its check mark and the included themes native ad.
 */
public final class ThemesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView mainImg;

  /**
   * Holds the include's own binding, so the ad views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final IncludeThemesNativeAdLayoutBinding smallAdLayout;

  private ThemesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView mainImg, @NonNull IncludeThemesNativeAdLayoutBinding smallAdLayout) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.mainImg = mainImg;
    this.smallAdLayout = smallAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the same root either way. Attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.themes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.main_img;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.small_ad_layout;
      // Found by the id given on the include tag, not by an id inside the included layout.
      View smallAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallAdLayout == null) {
        break missingId;
      }
      // The included ad layout is bound in turn, so its own ids must be present too.
      IncludeThemesNativeAdLayoutBinding binding_smallAdLayout = IncludeThemesNativeAdLayoutBinding.bind(smallAdLayout);

      // The cast requires a ConstraintLayout at the top of themes_item.
      return new ThemesItemBinding((ConstraintLayout) rootView, imgCheck, mainImg,
          binding_smallAdLayout);
    }
    // This is reached only by a break; the name of the missing id makes the failure point to the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
