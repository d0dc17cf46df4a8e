/*
 * Binds the navigation_menu_layout layout, whose root is a Material NavigationView, to eighteen
 * child views: a Flow helper, a header image, seven image views each paired by name with a text
 * view, an app-name text view and a view named vLine. Both inflate overloads create the view tree
 * and pass its root to bind. bind looks up the eighteen ids one after another, stops at the first
 * that is not found and throws with its resource name; only when all are found does it call the
 * private constructor, so each public field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;
import com.google.android.material.navigation.NavigationView;

public final class NavigationMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  /**
   * Flow is a ConstraintLayout virtual helper that arranges the views it references; it is still
   * found by id like an ordinary child, so the layout must give it the id flow.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSpeakTranslate;

  @NonNull
  public final ImageView imgTextTranslate;

  @NonNull
  public final ImageView imgThemes;

  @NonNull
  public final ImageView imgVoiceDictionary;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtSpeakTranslate;

  @NonNull
  public final TextView txtTextTranslate;

  @NonNull
  public final TextView txtThemes;

  @NonNull
  public final TextView txtVoiceDictionary;

  @NonNull
  public final View vLine;

  /**
   * Takes all eighteen views in field order; the arguments here and in bind must be changed
   * together, because many share a type and a swapped pair would still compile.
   */
  private NavigationMenuLayoutBinding(@NonNull NavigationView rootView, @NonNull Flow flow,
      @NonNull ImageView headerImg, @NonNull ImageView imgHome, @NonNull ImageView imgRate,
      @NonNull ImageView imgShare, @NonNull ImageView imgSpeakTranslate,
      @NonNull ImageView imgTextTranslate, @NonNull ImageView imgThemes,
      @NonNull ImageView imgVoiceDictionary, @NonNull TextView txtAppName, @NonNull TextView txtHome,
      @NonNull TextView txtRate, @NonNull TextView txtShare, @NonNull TextView txtSpeakTranslate,
      @NonNull TextView txtTextTranslate, @NonNull TextView txtThemes,
      @NonNull TextView txtVoiceDictionary, @NonNull View vLine) {
    this.rootView = rootView;
    this.flow = flow;
    this.headerImg = headerImg;
    this.imgHome = imgHome;
    this.imgRate = imgRate;
    this.imgShare = imgShare;
    this.imgSpeakTranslate = imgSpeakTranslate;
    this.imgTextTranslate = imgTextTranslate;
    this.imgThemes = imgThemes;
    this.imgVoiceDictionary = imgVoiceDictionary;
    this.txtAppName = txtAppName;
    this.txtHome = txtHome;
    this.txtRate = txtRate;
    this.txtShare = txtShare;
    this.txtSpeakTranslate = txtSpeakTranslate;
    this.txtTextTranslate = txtTextTranslate;
    this.txtThemes = txtThemes;
    this.txtVoiceDictionary = txtVoiceDictionary;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent, when non-null, still supplies layout
    // params for the root, and the flag is honoured by addView below.
    View root = inflater.inflate(R.layout.navigation_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order starts here and follows the field order; it decides which id the error
      // names when several are missing.
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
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

      // txt_app_name is the only text view without an image partner; it is still required, so a
      // menu layout lacking it fails in bind.
      id = R.id.txt_app_name;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_speak_translate;
      TextView txtSpeakTranslate = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakTranslate == null) {
        break missingId;
      }

      id = R.id.txt_text_translate;
      TextView txtTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (txtTextTranslate == null) {
        break missingId;
      }

      id = R.id.txt_themes;
      TextView txtThemes = ViewBindings.findChildViewById(rootView, id);
      if (txtThemes == null) {
        break missingId;
      }

      id = R.id.txt_voice_dictionary;
      TextView txtVoiceDictionary = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceDictionary == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all eighteen ids resolved to views of the
      // declared types, since a wrong type throws ClassCastException at its assignment instead.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NavigationView; a different root throws
      // ClassCastException even though every child was found.
      return new NavigationMenuLayoutBinding((NavigationView) rootView, flow, headerImg, imgHome,
          imgRate, imgShare, imgSpeakTranslate, imgTextTranslate, imgThemes, imgVoiceDictionary,
          txtAppName, txtHome, txtRate, txtShare, txtSpeakTranslate, txtTextTranslate, txtThemes,
          txtVoiceDictionary, vLine);
    }
    // Example: with header_img and txt_rate both absent, flow resolves, header_img fails second,
    // the block is left, and the message names only header_img; the other sixteen lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
