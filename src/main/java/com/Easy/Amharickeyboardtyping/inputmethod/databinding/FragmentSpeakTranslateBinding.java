/*
 * Binds the speak-and-translate layout to typed fields for each required child of its
 * ConstraintLayout root. The children include an included ad layout, a banner FrameLayout, two
 * Guidelines, mirrored left and right sets of flag image, mic image, Spinner and plain View, a
 * switch image and a RecyclerView. The inflate methods build the tree and pass its root to bind.
 * bind looks up all fourteen children by id in alphabetical order and builds the binding only if
 * each is found. The first gap ends the search with a NullPointerException naming that id.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only bind calls the private constructor, so every public field of a returned binding holds a
 * found, correctly typed view.
 */
public final class FragmentSpeakTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; the ad layout's children are reached through it, not through this binding's
   * root.
   */
  @NonNull
  public final IncludeNativeAdLayoutBinding adLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ShapeableImageView imgLeftFlag;

  @NonNull
  public final ShapeableImageView imgRightFlag;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView leftMic;

  @NonNull
  public final Spinner leftSpinner;

  /**
   * Typed as plain View, so any view type carrying this id satisfies bind; the typed fields need
   * their exact class or a subclass.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final ImageView rightMic;

  @NonNull
  public final Spinner rightSpinner;

  @NonNull
  public final View rightView;

  @NonNull
  public final RecyclerView speakRecycle;

  /**
   * Arguments follow the alphabetical order of the ids in bind; adding a view means adding it to
   * field, parameter, lookup and argument lists together.
   */
  private FragmentSpeakTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNativeAdLayoutBinding adLayout, @NonNull FrameLayout bannerContainer,
      @NonNull Guideline bottomGuide, @NonNull ShapeableImageView imgLeftFlag,
      @NonNull ShapeableImageView imgRightFlag, @NonNull ImageView imgSwitch,
      @NonNull ImageView leftMic, @NonNull Spinner leftSpinner, @NonNull View leftView,
      @NonNull Guideline midGuide, @NonNull ImageView rightMic, @NonNull Spinner rightSpinner,
      @NonNull View rightView, @NonNull RecyclerView speakRecycle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bannerContainer = bannerContainer;
    this.bottomGuide = bottomGuide;
    this.imgLeftFlag = imgLeftFlag;
    this.imgRightFlag = imgRightFlag;
    this.imgSwitch = imgSwitch;
    this.leftMic = leftMic;
    this.leftSpinner = leftSpinner;
    this.leftView = leftView;
    this.midGuide = midGuide;
    this.rightMic = rightMic;
    this.rightSpinner = rightSpinner;
    this.rightView = rightView;
    this.speakRecycle = speakRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached but with parent-derived layout params; attaching is
    // manual, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_speak_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakTranslateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // For example, if right_mic is absent, the ten lookups before it succeed, id equals
    // R.id.right_mic at the break, and right_spinner, right_view and speak_recycle are never
    // checked.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The included view is bound before any other child is searched, so anything thrown by that
      // nested bind precedes the remaining checks.
      IncludeNativeAdLayoutBinding binding_adLayout = IncludeNativeAdLayoutBinding.bind(adLayout);

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.img_left_flag;
      // The generic lookup casts to ShapeableImageView on assignment, so a plain ImageView with
      // this id throws ClassCastException here rather than breaking out.
      ShapeableImageView imgLeftFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftFlag == null) {
        break missingId;
      }

      id = R.id.img_right_flag;
      ShapeableImageView imgRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgRightFlag == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.left_mic;
      ImageView leftMic = ViewBindings.findChildViewById(rootView, id);
      if (leftMic == null) {
        break missingId;
      }

      id = R.id.left_spinner;
      Spinner leftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leftSpinner == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.right_mic;
      ImageView rightMic = ViewBindings.findChildViewById(rootView, id);
      if (rightMic == null) {
        break missingId;
      }

      id = R.id.right_spinner;
      Spinner rightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rightSpinner == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.speak_recycle;
      RecyclerView speakRecycle = ViewBindings.findChildViewById(rootView, id);
      if (speakRecycle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; casting the root means a layout
      // whose root is not a ConstraintLayout throws ClassCastException.
      return new FragmentSpeakTranslateBinding((ConstraintLayout) rootView, binding_adLayout,
          bannerContainer, bottomGuide, imgLeftFlag, imgRightFlag, imgSwitch, leftMic, leftSpinner,
          leftView, midGuide, rightMic, rightSpinner, rightView, speakRecycle);
    }
    // getResourceName returns the package:type/entry name, so the message points at the absent
    // view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
