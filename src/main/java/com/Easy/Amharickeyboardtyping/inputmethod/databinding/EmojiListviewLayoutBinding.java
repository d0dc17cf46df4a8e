/*
 * Wraps a layout whose root view is itself an EmojiconTextView, so the binding holds no child
 * views and getRoot hands back that text view. Both inflate methods build the view and end in
 * bind, which rejects null and casts the root.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

import github.ankushsachdeva.emojicon.EmojiconTextView;

public final class EmojiListviewLayoutBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  private EmojiListviewLayoutBinding(@NonNull EmojiconTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmojiconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiListviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiListviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, while parent still supplies
    // layout params; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.emoji_listview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiListviewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new EmojiListviewLayoutBinding((EmojiconTextView) rootView);
  }
}
