/*
 * Binds the native_large_placeholder layout, whose root is a NativeAdView, to seven child views:
 * advertiser, app icon, call-to-action button, headline, label, media and stars. The static
 * inflate overloads build the view tree and pass it to bind, which finds each child by id in a
 * fixed order and only then calls the private constructor, so all seven fields are non-null on any
 * instance. Five of the children are held as plain View; only the icon and the button carry
 * narrower types.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeLargePlaceholderBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final View adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final View adHeadline;

  @NonNull
  public final View adLabel;

  @NonNull
  public final View adMedia;

  @NonNull
  public final View adStars;

  private NativeLargePlaceholderBinding(@NonNull NativeAdView rootView,
      @NonNull View adAdvertiser, @NonNull ImageView adAppIcon,
      @NonNull AppCompatButton adCallToAction, @NonNull View adHeadline, @NonNull View adLabel,
      @NonNull View adMedia, @NonNull View adStars) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.adStars = adStars;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Returns the NativeAdView root itself; the seven fields are views found beneath it.
    return rootView;
  }

  @NonNull
  public static NativeLargePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLargePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_large_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLargePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      View adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // The generic lookup result is cast to AppCompatButton on assignment, so a different widget
      // under ad_call_to_action throws ClassCastException before the null check is reached.
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      View adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLabel;
      View adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      View adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      View adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      return new NativeLargePlaceholderBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adCallToAction, adHeadline, adLabel, adMedia, adStars);
    }
    // Reached only by a break: id holds the first id in lookup order whose view was not found, for
    // example ad_app_icon when the advertiser view exists but the icon does not, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
