/*
 * Gives a speak-translate list row typed access to its views and to the nested binding of its
 * included ad layout. inflate creates the row without attaching it and passes the root to bind.
 * bind looks the ids up in a fixed order, binds the include, and throws naming the first missing
 * id. Every field is final and set once in the private constructor, so a binding never changes
 * which views it points to.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Binds one speak-translate row: the spoken and translated texts, the expand toggle, the Flow of
 * row actions and the included small native ad.
 */
public final class SpeakTranslateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view. Changing its visibility is applied to the
   * views it references, which is how the row's action icons are shown or hidden together.
   */
  @NonNull
  public final Flow editFlow;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSpeak;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final TextView outputText;

  /**
   * This is the binding of the included layout, not a View. Its root and its views are reached
   * through that binding.
   */
  @NonNull
  public final IncludeSmallNativeAdLayoutBinding smallAdLayout;

  private SpeakTranslateItemBinding(@NonNull ConstraintLayout rootView, @NonNull Flow editFlow,
      @NonNull ImageView imgCopy, @NonNull ImageView imgDel, @NonNull ImageView imgEdit,
      @NonNull ImageView imgExpand, @NonNull ImageView imgShare, @NonNull ImageView imgSpeak,
      @NonNull TextView inputText, @NonNull TextView outputText,
      @NonNull IncludeSmallNativeAdLayoutBinding smallAdLayout) {
    this.rootView = rootView;
    this.editFlow = editFlow;
    this.imgCopy = imgCopy;
    this.imgDel = imgDel;
    this.imgEdit = imgEdit;
    this.imgExpand = imgExpand;
    this.imgShare = imgShare;
    this.imgSpeak = imgSpeak;
    this.inputText = inputText;
    this.outputText = outputText;
    this.smallAdLayout = smallAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always runs on this root. attachToParent then adds the root by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.speak_translate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakTranslateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order decides which id the error names. A row missing both img_copy and output_text
      // reports img_copy.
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

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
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

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.output_text;
      TextView outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      id = R.id.small_ad_layout;
      // The include is found as a plain View by the id set on its include tag, which takes the
      // place of its layout's own root id.
      View smallAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallAdLayout == null) {
        break missingId;
      }
      // The included ad layout is bound in turn, so its own ids must be present too.
      IncludeSmallNativeAdLayoutBinding binding_smallAdLayout = IncludeSmallNativeAdLayoutBinding.bind(smallAdLayout);

      // The root must be a ConstraintLayout, and each view found above must match its declared
      // type; otherwise the assignment or this cast throws ClassCastException.
      return new SpeakTranslateItemBinding((ConstraintLayout) rootView, editFlow, imgCopy, imgDel,
          imgEdit, imgExpand, imgShare, imgSpeak, inputText, outputText, binding_smallAdLayout);
    }
    // This is reached only through a break; the int id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
