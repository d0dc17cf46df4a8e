/*
 * Binds the activity_splash_screen layout to typed fields for an included native ad layout, a
 * title text, a start button, an icon, a guideline and a progress bar. Both inflate overloads
 * inflate the layout and hand the root to bind, which looks each view up by ID in a fixed order.
 * The first missing view stops the lookup and raises a NullPointerException naming that ID, so a
 * returned binding always has every field set.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included ad layout rather than a plain view, so its own
   * children are reached through it.
   */
  @NonNull
  public final IncludeNativeAdLayoutBinding adLayout;

  @NonNull
  public final TextView appTxt;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final ImageView imgAppIcon;

  /**
   * A Guideline is a ConstraintLayout helper view used for positioning, found by ID like the
   * others.
   */
  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final ProgressBar progress;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNativeAdLayoutBinding adLayout, @NonNull TextView appTxt,
      @NonNull Button getStarted, @NonNull ImageView imgAppIcon, @NonNull Guideline midGuide,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appTxt = appTxt;
    this.getStarted = getStarted;
    this.imgAppIcon = imgAppIcon;
    this.midGuide = midGuide;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards gives the same result as
    // attaching, but means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The include is bound through its own bind, which can throw on its own missing children
      // before the remaining IDs here are checked.
      IncludeNativeAdLayoutBinding binding_adLayout = IncludeNativeAdLayoutBinding.bind(adLayout);

      id = R.id.app_txt;
      TextView appTxt = ViewBindings.findChildViewById(rootView, id);
      if (appTxt == null) {
        break missingId;
      }

      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.img_app_icon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, binding_adLayout, appTxt,
          getStarted, imgAppIcon, midGuide, progress);
    }
    // Reached only through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
