/*
 * Gives typed access to the views of the fragment_voice_dictionary layout: a search field with mic
 * and search icons, two recycler views, a result area, a progress bar, a banner frame and two
 * included ad layouts. Calling either inflate method, or passing an inflated view to bind, ends in
 * the same checked lookup. The two included layouts are wrapped in their own binding objects
 * before the private constructor stores everything in final fields.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class FragmentVoiceDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final IncludeNativeAdLayoutBinding bigAdLayout;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final RecyclerView dictionaryRecycle;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView indicatorRecycle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final View searchView;

  @NonNull
  public final IncludeSmallNativeAdLayoutBinding smallAdLayout;

  private FragmentVoiceDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull IncludeNativeAdLayoutBinding bigAdLayout,
      @NonNull Guideline bottomGuide, @NonNull RecyclerView dictionaryRecycle,
      @NonNull EditText edtSearch, @NonNull ImageView imgMic, @NonNull ImageView imgSearch,
      @NonNull RecyclerView indicatorRecycle, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout resultLayout, @NonNull View searchView,
      @NonNull IncludeSmallNativeAdLayoutBinding smallAdLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bigAdLayout = bigAdLayout;
    this.bottomGuide = bottomGuide;
    this.dictionaryRecycle = dictionaryRecycle;
    this.edtSearch = edtSearch;
    this.imgMic = imgMic;
    this.imgSearch = imgSearch;
    this.indicatorRecycle = indicatorRecycle;
    this.progress = progress;
    this.resultLayout = resultLayout;
    this.searchView = searchView;
    this.smallAdLayout = smallAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voice_dictionary, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceDictionaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which goes into the error message.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.big_ad_layout;
      View bigAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigAdLayout == null) {
        break missingId;
      }
      // Any view missing inside the included ad layout makes IncludeNativeAdLayoutBinding.bind
      // throw here, before bottom_guide and the later ids are checked.
      IncludeNativeAdLayoutBinding binding_bigAdLayout = IncludeNativeAdLayoutBinding.bind(bigAdLayout);

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.dictionary_recycle;
      RecyclerView dictionaryRecycle = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryRecycle == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_mic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.indicator_recycle;
      RecyclerView indicatorRecycle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecycle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.small_ad_layout;
      View smallAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallAdLayout == null) {
        break missingId;
      }
      // The small ad layout is wrapped only after every earlier lookup has succeeded.
      IncludeSmallNativeAdLayoutBinding binding_smallAdLayout = IncludeSmallNativeAdLayoutBinding.bind(smallAdLayout);

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentVoiceDictionaryBinding((ConstraintLayout) rootView, bannerContainer,
          binding_bigAdLayout, bottomGuide, dictionaryRecycle, edtSearch, imgMic, imgSearch,
          indicatorRecycle, progress, resultLayout, searchView, binding_smallAdLayout);
    }
    // Only reached through a break, with id still holding the failed lookup; getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
