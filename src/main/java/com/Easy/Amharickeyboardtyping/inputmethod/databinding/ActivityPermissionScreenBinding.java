/*
 * Holds typed references to the permission screen's views so callers need not look them up.
 * inflate builds the layout and hands the root to bind. bind finds each required id below the root
 * and fails fast, naming the first id it cannot find. The constructor is private, so a binding
 * only comes from bind.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Binds activity_permission_screen: the picture, the notification row shown from Android 13, the
 * allow card and the not-now text.
 */
public final class ActivityPermissionScreenBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; it is the view a caller attaches to the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAllowPermission;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ImageView ivLocationGraphics;

  @NonNull
  public final TextView tvNotAllow;

  private ActivityPermissionScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAllowPermission, @NonNull ConstraintLayout clNotification,
      @NonNull ImageView ivLocationGraphics, @NonNull TextView tvNotAllow) {
    this.rootView = rootView;
    this.cardAllowPermission = cardAllowPermission;
    this.clNotification = clNotification;
    this.ivLocationGraphics = ivLocationGraphics;
    this.tvNotAllow = tvNotAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind sees the same root either way. When
    // attachToParent is true, parent must be non-null, because the root is added to it explicitly.
    View root = inflater.inflate(R.layout.activity_permission_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The ids are checked in this order, and the first one not found is named. For example, a
    // layout lacking both clNotification and tvNotAllow reports clNotification.
    missingId: {
      id = R.id.cardAllowPermission;
      CardView cardAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardAllowPermission == null) {
        break missingId;
      }

      id = R.id.clNotification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.ivLocationGraphics;
      ImageView ivLocationGraphics = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationGraphics == null) {
        break missingId;
      }

      id = R.id.tvNotAllow;
      TextView tvNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityPermissionScreenBinding((LinearLayout) rootView, cardAllowPermission,
          clNotification, ivLocationGraphics, tvNotAllow);
    }
    // This is reached only through a break. getResourceName turns the int id into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
