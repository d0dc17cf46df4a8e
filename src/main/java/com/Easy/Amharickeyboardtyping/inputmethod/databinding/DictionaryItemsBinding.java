/*
 * Binds the dictionary_items layout to typed fields: text views for part of speech, definition,
 * example and left and right synonyms plus three headings, two image views, and three plain views.
 * The inflate overloads inflate the layout and hand the root to bind, which checks thirteen IDs in
 * a fixed order and returns a binding only when all are found. The first missing ID ends the
 * lookups with a NullPointerException naming it, so later IDs are never checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class DictionaryItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView defSpeak;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for exampleView and view.
   */
  @NonNull
  public final View defView;

  @NonNull
  public final TextView definition;

  @NonNull
  public final TextView definitionHeading;

  @NonNull
  public final TextView example;

  @NonNull
  public final TextView exampleHeading;

  @NonNull
  public final ImageView exampleSpeak;

  @NonNull
  public final View exampleView;

  @NonNull
  public final TextView leftSynonym;

  @NonNull
  public final TextView partOfSpeech;

  @NonNull
  public final TextView rightSynonym;

  @NonNull
  public final TextView synonymsHeading;

  @NonNull
  public final View view;

  private DictionaryItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView defSpeak,
      @NonNull View defView, @NonNull TextView definition, @NonNull TextView definitionHeading,
      @NonNull TextView example, @NonNull TextView exampleHeading, @NonNull ImageView exampleSpeak,
      @NonNull View exampleView, @NonNull TextView leftSynonym, @NonNull TextView partOfSpeech,
      @NonNull TextView rightSynonym, @NonNull TextView synonymsHeading, @NonNull View view) {
    this.rootView = rootView;
    this.defSpeak = defSpeak;
    this.defView = defView;
    this.definition = definition;
    this.definitionHeading = definitionHeading;
    this.example = example;
    this.exampleHeading = exampleHeading;
    this.exampleSpeak = exampleSpeak;
    this.exampleView = exampleView;
    this.leftSynonym = leftSynonym;
    this.partOfSpeech = partOfSpeech;
    this.rightSynonym = rightSynonym;
    this.synonymsHeading = synonymsHeading;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; attachToParent
    // true requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.dictionary_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a view is absent the break leaves id naming it;
    // for example, a layout without part_of_speech passes the first nine checks and reports that
    // ID.
    missingId: {
      id = R.id.def_speak;
      // The lookup searches below the root, not the root itself, and its generic result is cast on
      // assignment, so a view of another type under this ID throws ClassCastException.
      ImageView defSpeak = ViewBindings.findChildViewById(rootView, id);
      if (defSpeak == null) {
        break missingId;
      }

      id = R.id.def_view;
      View defView = ViewBindings.findChildViewById(rootView, id);
      if (defView == null) {
        break missingId;
      }

      id = R.id.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      id = R.id.definition_heading;
      TextView definitionHeading = ViewBindings.findChildViewById(rootView, id);
      if (definitionHeading == null) {
        break missingId;
      }

      id = R.id.example;
      TextView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.example_heading;
      TextView exampleHeading = ViewBindings.findChildViewById(rootView, id);
      if (exampleHeading == null) {
        break missingId;
      }

      id = R.id.example_speak;
      ImageView exampleSpeak = ViewBindings.findChildViewById(rootView, id);
      if (exampleSpeak == null) {
        break missingId;
      }

      id = R.id.example_view;
      View exampleView = ViewBindings.findChildViewById(rootView, id);
      if (exampleView == null) {
        break missingId;
      }

      id = R.id.left_synonym;
      TextView leftSynonym = ViewBindings.findChildViewById(rootView, id);
      if (leftSynonym == null) {
        break missingId;
      }

      id = R.id.part_of_speech;
      TextView partOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (partOfSpeech == null) {
        break missingId;
      }

      id = R.id.right_synonym;
      TextView rightSynonym = ViewBindings.findChildViewById(rootView, id);
      if (rightSynonym == null) {
        break missingId;
      }

      id = R.id.synonyms_heading;
      TextView synonymsHeading = ViewBindings.findChildViewById(rootView, id);
      if (synonymsHeading == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after all thirteen lookups pass; the
      // argument order must match the constructor's parameter order, which the compiler checks
      // only by type, and several arguments share TextView or View.
      return new DictionaryItemsBinding((ConstraintLayout) rootView, defSpeak, defView, definition,
          definitionHeading, example, exampleHeading, exampleSpeak, exampleView, leftSynonym,
          partOfSpeech, rightSynonym, synonymsHeading, view);
    }
    // getResourceName gives the full name of the missing ID for the message, and itself throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
