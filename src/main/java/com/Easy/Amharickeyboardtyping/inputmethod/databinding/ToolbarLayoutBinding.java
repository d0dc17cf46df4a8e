/*
 * Offers typed access to the toolbar's icon buttons, its title and its guideline. inflate creates
 * the bar without attaching it and passes the root to bind. bind finds the six ids in a fixed
 * order and throws naming the first one it cannot find. A successful bind fills every final field
 * exactly once through the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Binds toolbar_layout, the bar included by activity_main: four icon buttons, the title and the
 * guideline that sets where the title starts.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * The bar's root, returned by getRoot; this is what the including layout actually holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView mainTitleTxtView;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final ImageView rateBtn;

  @NonNull
  public final ImageView shareBtn;

  /**
   * An invisible ConstraintLayout helper. Moving it at run time, for example through its layout
   * params, moves the views constrained to it.
   */
  @NonNull
  public final Guideline vGuide;

  private ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView mainTitleTxtView, @NonNull ImageView menuBtn, @NonNull ImageView rateBtn,
      @NonNull ImageView shareBtn, @NonNull Guideline vGuide) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mainTitleTxtView = mainTitleTxtView;
    this.menuBtn = menuBtn;
    this.rateBtn = rateBtn;
    this.shareBtn = shareBtn;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the root is added by hand, so parent must
    // not be null.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked in order. A bar lacking both menuBtn and vGuide reports menuBtn, the earlier of
      // the two.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.mainTitleTxtView;
      TextView mainTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTxtView == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      ImageView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.vGuide;
      // Guideline is a View subclass, so it is found the same way as the other children.
      Guideline vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of toolbar_layout.
      return new ToolbarLayoutBinding((ConstraintLayout) rootView, backBtn, mainTitleTxtView,
          menuBtn, rateBtn, shareBtn, vGuide);
    }
    // This is reached only by a break, with id still holding the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
