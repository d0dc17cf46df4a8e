/*
 * Binds the activity_main layout, whose root is itself a DrawerLayout, to typed fields. Both
 * inflate overloads end in bind, which looks up the menu and toolbar includes by ID and wraps each
 * in its own binding class. Callers get either a complete binding or a NullPointerException naming
 * the first missing ID; no partial binding is returned.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationMenuLayoutBinding menuLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull NavigationMenuLayoutBinding menuLayout, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout parameters; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID being
    // searched, which the code after the block turns into a resource name.
    missingId: {
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // The include is bound through its own bind, which can throw for views missing inside it
      // before the toolbar is checked.
      NavigationMenuLayoutBinding binding_menuLayout = NavigationMenuLayoutBinding.bind(menuLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityMainBinding((DrawerLayout) rootView, drawer, binding_menuLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
