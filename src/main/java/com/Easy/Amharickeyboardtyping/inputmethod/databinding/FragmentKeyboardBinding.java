/*
 * Binds the keyboard fragment layout to one field per required child of its ConstraintLayout root:
 * an included ad layout, a banner FrameLayout, two Guidelines, three Buttons, three Groups and
 * four TextViews. The inflate methods create the tree and always finish in bind. bind resolves
 * each id in turn and returns a binding only when all fourteen children are present. Otherwise it
 * throws a NullPointerException naming the first absent id, so a binding is either complete or
 * never created.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

/**
 * Fields are final and assigned once by the private constructor, so code holding a binding can use
 * every view without null checks.
 */
public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the ad layout's own children are reached through it rather than through
   * this root.
   */
  @NonNull
  public final IncludeNativeAdLayoutBinding adLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnSetting;

  /**
   * Group, like the Guidelines, is a ConstraintLayout helper, but bind still demands it be present
   * by id and fails without it.
   */
  @NonNull
  public final Group disableGroup;

  @NonNull
  public final Group enableGroup;

  @NonNull
  public final TextView keyboardSettingTitle;

  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final Group settingGroup;

  @NonNull
  public final TextView txtDisable;

  @NonNull
  public final TextView txtEnable;

  @NonNull
  public final TextView txtSetting;

  /**
   * Arguments follow bind's lookup order, which is alphabetical by id; a new view needs a matching
   * field, parameter, lookup and argument, or the binding will not compile or will skip it.
   */
  private FragmentKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNativeAdLayoutBinding adLayout, @NonNull FrameLayout bannerContainer,
      @NonNull Guideline bottomGuide, @NonNull Button btnDisable, @NonNull Button btnEnable,
      @NonNull Button btnSetting, @NonNull Group disableGroup, @NonNull Group enableGroup,
      @NonNull TextView keyboardSettingTitle, @NonNull Guideline midGuide,
      @NonNull Group settingGroup, @NonNull TextView txtDisable, @NonNull TextView txtEnable,
      @NonNull TextView txtSetting) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bannerContainer = bannerContainer;
    this.bottomGuide = bottomGuide;
    this.btnDisable = btnDisable;
    this.btnEnable = btnEnable;
    this.btnSetting = btnSetting;
    this.disableGroup = disableGroup;
    this.enableGroup = enableGroup;
    this.keyboardSettingTitle = keyboardSettingTitle;
    this.midGuide = midGuide;
    this.settingGroup = settingGroup;
    this.txtDisable = txtDisable;
    this.txtEnable = txtEnable;
    this.txtSetting = txtSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound; a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // For example, if btn_setting is missing, the five lookups before it succeed, id holds
    // R.id.btn_setting at the break, and the eight later views are never searched.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The nested bind runs before banner_container is looked up, so anything it throws preempts
      // the checks on the remaining children.
      IncludeNativeAdLayoutBinding binding_adLayout = IncludeNativeAdLayoutBinding.bind(adLayout);

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.btn_disable;
      // findChildViewById is generic, so a view that has this id but is not a Button throws
      // ClassCastException at the assignment rather than breaking out.
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.disable_group;
      Group disableGroup = ViewBindings.findChildViewById(rootView, id);
      if (disableGroup == null) {
        break missingId;
      }

      id = R.id.enable_group;
      Group enableGroup = ViewBindings.findChildViewById(rootView, id);
      if (enableGroup == null) {
        break missingId;
      }

      id = R.id.keyboard_setting_title;
      TextView keyboardSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSettingTitle == null) {
        break missingId;
      }

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.setting_group;
      Group settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.txt_disable;
      TextView txtDisable = ViewBindings.findChildViewById(rootView, id);
      if (txtDisable == null) {
        break missingId;
      }

      id = R.id.txt_enable;
      TextView txtEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtEnable == null) {
        break missingId;
      }

      id = R.id.txt_setting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      // Only reachable once every lookup above succeeded; the root itself is cast, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new FragmentKeyboardBinding((ConstraintLayout) rootView, binding_adLayout,
          bannerContainer, bottomGuide, btnDisable, btnEnable, btnSetting, disableGroup,
          enableGroup, keyboardSettingTitle, midGuide, settingGroup, txtDisable, txtEnable,
          txtSetting);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the absent
    // view by resource name instead of by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
