/*
 * Wraps the ad waiting dialog's layout in a ViewBinding whose only member is its FrameLayout root.
 * inflate always goes through bind, which just checks that root and casts it.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Binding for R.layout.ad_waiting_dialog, a FrameLayout whose children carry no ids, so there is
 * nothing to look up.
 */
public final class AdWaitingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdWaitingDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Adding it to the parent by hand requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWaitingDialogBinding bind(@NonNull View rootView) {
    // This check enforces the @NonNull contract at run time, so a null root fails here with a
    // named message instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new AdWaitingDialogBinding((FrameLayout) rootView);
  }
}
