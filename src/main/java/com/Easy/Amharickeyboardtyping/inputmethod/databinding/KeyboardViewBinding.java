/*
 * Binds the keyboard_view resource, a ConstraintLayout root holding two platform KeyboardViews,
 * seven ImageViews, two FrameLayouts, a nested ConstraintLayout and a ConstraintLayout Flow
 * helper. bind resolves the fourteen child ids one after another and builds the binding only once
 * all are present, so callers can use every field without null checks. inflate is the usual entry;
 * bind serves views inflated elsewhere. The two KeyboardView fields are found by separate ids,
 * keyboardView and kv_themes, so they refer to different views.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class KeyboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final ImageView imgKeyboardSwitch;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgSmile;

  @NonNull
  public final ImageView imgSpeakTranslate;

  @NonNull
  public final ImageView imgTextTranslate;

  @NonNull
  public final ImageView imgThemes;

  @NonNull
  public final ImageView imgVoiceDictionary;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Flow is a ConstraintLayout virtual-layout helper that positions the views it references. It is
   * itself a View, so findChildViewById can return it.
   */
  @NonNull
  public final Flow itemLayoutFlow;

  /**
   * android.inputmethodservice.KeyboardView, the platform widget, not a class of this app.
   */
  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final KeyboardView kvThemes;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * Looked up as a descendant, so it is distinct from the root that getRoot returns, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order matches the call at the end of bind. Since many parameters share the type
   * ImageView, swapping two would still compile but would bind the wrong views.
   */
  private KeyboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull ImageView imgKeyboardSwitch,
      @NonNull ImageView imgMic, @NonNull ImageView imgSmile,
      @NonNull ImageView imgSpeakTranslate, @NonNull ImageView imgTextTranslate,
      @NonNull ImageView imgThemes, @NonNull ImageView imgVoiceDictionary,
      @NonNull ConstraintLayout itemLayout, @NonNull Flow itemLayoutFlow,
      @NonNull KeyboardView keyboardView, @NonNull KeyboardView kvThemes,
      @NonNull FrameLayout mainFrame, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.imgKeyboardSwitch = imgKeyboardSwitch;
    this.imgMic = imgMic;
    this.imgSmile = imgSmile;
    this.imgSpeakTranslate = imgSpeakTranslate;
    this.imgTextTranslate = imgTextTranslate;
    this.imgThemes = imgThemes;
    this.imgVoiceDictionary = imgVoiceDictionary;
    this.itemLayout = itemLayout;
    this.itemLayoutFlow = itemLayoutFlow;
    this.keyboardView = keyboardView;
    this.kvThemes = kvThemes;
    this.mainFrame = mainFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a fresh tree, so each returned binding owns its own views.
   */
  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. With attachToRoot true, the inflater would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Fourteen checks run in the order the fields are declared. When one fails, the ones after it
    // are never examined, so the error reports only the first missing id.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.img_keyboard_switch;
      ImageView imgKeyboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgKeyboardSwitch == null) {
        break missingId;
      }

      id = R.id.img_mic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.img_smile;
      ImageView imgSmile = ViewBindings.findChildViewById(rootView, id);
      if (imgSmile == null) {
        break missingId;
      }

      id = R.id.img_speak_translate;
      ImageView imgSpeakTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeakTranslate == null) {
        break missingId;
      }

      id = R.id.img_text_translate;
      ImageView imgTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imgTextTranslate == null) {
        break missingId;
      }

      id = R.id.img_themes;
      ImageView imgThemes = ViewBindings.findChildViewById(rootView, id);
      if (imgThemes == null) {
        break missingId;
      }

      id = R.id.img_voice_dictionary;
      ImageView imgVoiceDictionary = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceDictionary == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_layout_flow;
      Flow itemLayoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFlow == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.kv_themes;
      KeyboardView kvThemes = ViewBindings.findChildViewById(rootView, id);
      if (kvThemes == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The cast to ConstraintLayout then
      // throws ClassCastException if the root is some other type.
      return new KeyboardViewBinding((ConstraintLayout) rootView, adContainerView,
          imgKeyboardSwitch, imgMic, imgSmile, imgSpeakTranslate, imgTextTranslate, imgThemes,
          imgVoiceDictionary, itemLayout, itemLayoutFlow, keyboardView, kvThemes, mainFrame,
          rootLayout);
    }
    // If img_mic is absent, the first two lookups pass, id holds R.id.img_mic, and the exception
    // message ends with that resource's name, such as package:id/img_mic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
