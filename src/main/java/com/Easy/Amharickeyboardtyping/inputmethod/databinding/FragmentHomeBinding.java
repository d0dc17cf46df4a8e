/*
 * Binds the home fragment layout: a ConstraintLayout root with an included ad layout, a Guideline
 * and a RecyclerView. bind finds the children by id in order, wrapping the included view in its
 * own IncludeNativeAdLayoutBinding. It stops at the first missing id with a NullPointerException
 * naming that id. The inflate methods only create the view tree and hand its root to bind.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final IncludeNativeAdLayoutBinding adLayout;

  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final RecyclerView recycle;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNativeAdLayoutBinding adLayout, @NonNull Guideline midGuide,
      @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.midGuide = midGuide;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached with parent-derived layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The included view is bound at once, before mid_guide and recycle are looked up, so
      // anything thrown by the nested bind surfaces ahead of checks on the later views.
      IncludeNativeAdLayoutBinding binding_adLayout = IncludeNativeAdLayoutBinding.bind(adLayout);

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_adLayout, midGuide,
          recycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
