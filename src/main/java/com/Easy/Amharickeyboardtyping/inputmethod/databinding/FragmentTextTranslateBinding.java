/*
 * Holds typed references to the views of the fragment_text_translate layout, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated view straight to bind. bind finds
 * every required child and wraps the two included ad layouts in their own binding objects. Only
 * then does it build the instance through the private constructor, so every final field is set
 * once from one inflated tree.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentTextTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final IncludeNativeAdLayoutBinding bigAdLayout;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Button btnTranslate;

  @NonNull
  public final Flow editFlow;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgInputCopy;

  @NonNull
  public final ImageView imgInputMic;

  @NonNull
  public final ImageView imgInputSpeak;

  @NonNull
  public final ShapeableImageView imgLeftFlag;

  @NonNull
  public final ShapeableImageView imgRightFlag;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSpeak;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final Spinner leftSpinner;

  @NonNull
  public final View leftView;

  @NonNull
  public final ConstraintLayout outputLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner rightSpinner;

  @NonNull
  public final View rightView;

  @NonNull
  public final IncludeSmallNativeAdLayoutBinding smallAdLayout;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final EditText txtInput;

  @NonNull
  public final TextView txtOutput;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * looked-up views is null.
   */
  private FragmentTextTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull IncludeNativeAdLayoutBinding bigAdLayout,
      @NonNull Guideline bottomGuide, @NonNull Button btnTranslate, @NonNull Flow editFlow,
      @NonNull ImageView imgCopy, @NonNull ImageView imgDel, @NonNull ImageView imgExpand,
      @NonNull ImageView imgInputCopy, @NonNull ImageView imgInputMic,
      @NonNull ImageView imgInputSpeak, @NonNull ShapeableImageView imgLeftFlag,
      @NonNull ShapeableImageView imgRightFlag, @NonNull ImageView imgShare,
      @NonNull ImageView imgSpeak, @NonNull ImageView imgSwitch,
      @NonNull ConstraintLayout inputLayout, @NonNull Spinner leftSpinner, @NonNull View leftView,
      @NonNull ConstraintLayout outputLayout, @NonNull ProgressBar progress,
      @NonNull Spinner rightSpinner, @NonNull View rightView,
      @NonNull IncludeSmallNativeAdLayoutBinding smallAdLayout, @NonNull Guideline topGuide,
      @NonNull EditText txtInput, @NonNull TextView txtOutput) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bigAdLayout = bigAdLayout;
    this.bottomGuide = bottomGuide;
    this.btnTranslate = btnTranslate;
    this.editFlow = editFlow;
    this.imgCopy = imgCopy;
    this.imgDel = imgDel;
    this.imgExpand = imgExpand;
    this.imgInputCopy = imgInputCopy;
    this.imgInputMic = imgInputMic;
    this.imgInputSpeak = imgInputSpeak;
    this.imgLeftFlag = imgLeftFlag;
    this.imgRightFlag = imgRightFlag;
    this.imgShare = imgShare;
    this.imgSpeak = imgSpeak;
    this.imgSwitch = imgSwitch;
    this.inputLayout = inputLayout;
    this.leftSpinner = leftSpinner;
    this.leftView = leftView;
    this.outputLayout = outputLayout;
    this.progress = progress;
    this.rightSpinner = rightSpinner;
    this.rightView = rightView;
    this.smallAdLayout = smallAdLayout;
    this.topGuide = topGuide;
    this.txtInput = txtInput;
    this.txtOutput = txtOutput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_translate, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextTranslateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which goes into the error message.
    int id;
    missingId: {
      // Setting id before each lookup is what tells the code after the block which lookup failed;
      // an assignment placed after its lookup would report the previous id.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and must exist before its own binding
      // is built on it.
      id = R.id.big_ad_layout;
      View bigAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigAdLayout == null) {
        break missingId;
      }
      // IncludeNativeAdLayoutBinding.bind checks the include's own children and throws its own
      // NullPointerException naming the first missing one, so a failure here names an id inside
      // the include rather than one of this layout's ids.
      IncludeNativeAdLayoutBinding binding_bigAdLayout = IncludeNativeAdLayoutBinding.bind(bigAdLayout);

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.edit_flow;
      Flow editFlow = ViewBindings.findChildViewById(rootView, id);
      if (editFlow == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_input_copy;
      ImageView imgInputCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgInputCopy == null) {
        break missingId;
      }

      id = R.id.img_input_mic;
      ImageView imgInputMic = ViewBindings.findChildViewById(rootView, id);
      if (imgInputMic == null) {
        break missingId;
      }

      id = R.id.img_input_speak;
      ImageView imgInputSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgInputSpeak == null) {
        break missingId;
      }

      id = R.id.img_left_flag;
      ShapeableImageView imgLeftFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftFlag == null) {
        break missingId;
      }

      id = R.id.img_right_flag;
      ShapeableImageView imgRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgRightFlag == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_speak;
      ImageView imgSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeak == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      id = R.id.output_layout;
      ConstraintLayout outputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.small_ad_layout;
      View smallAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallAdLayout == null) {
        break missingId;
      }
      // The small ad layout gets the same two-step handling: it is found as a plain View, then
      // wrapped by its own binding class.
      IncludeSmallNativeAdLayoutBinding binding_smallAdLayout = IncludeSmallNativeAdLayoutBinding.bind(smallAdLayout);

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.txt_input;
      EditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txt_output;
      TextView txtOutput = ViewBindings.findChildViewById(rootView, id);
      if (txtOutput == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a ConstraintLayout; any other root type throws
      // ClassCastException, but only after every child lookup has passed.
      return new FragmentTextTranslateBinding((ConstraintLayout) rootView, bannerContainer,
          binding_bigAdLayout, bottomGuide, btnTranslate, editFlow, imgCopy, imgDel, imgExpand,
          imgInputCopy, imgInputMic, imgInputSpeak, imgLeftFlag, imgRightFlag, imgShare, imgSpeak,
          imgSwitch, inputLayout, leftSpinner, leftView, outputLayout, progress, rightSpinner,
          rightView, binding_smallAdLayout, topGuide, txtInput, txtOutput);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, so a missing txt_output yields a name ending in id/txt_output.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
