/*
 * Binds the custom_rate layout, which holds a RatingBar, four text views, a linear layout and two
 * card views, to typed fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind looks up eight views by ID in
 * declaration order and either builds the binding with all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class CustomRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout ll;

  /**
   * Declared as a CardView; the generic lookup result is cast on assignment, so a different view
   * type under this ID fails with ClassCastException.
   */
  @NonNull
  public final CardView notNowButton;

  @NonNull
  public final TextView rateMsgText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView submitRating;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView txtDetail;

  private CustomRateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout ll, @NonNull CardView notNowButton, @NonNull TextView rateMsgText,
      @NonNull RatingBar ratingBar, @NonNull TextView submitRating, @NonNull TextView textView11,
      @NonNull TextView txtDetail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ll = ll;
    this.notNowButton = notNowButton;
    this.rateMsgText = rateMsgText;
    this.ratingBar = ratingBar;
    this.submitRating = submitRating;
    this.textView11 = textView11;
    this.txtDetail = txtDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.custom_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check below sets id before the lookup, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      CardView notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.rateMsgText;
      TextView rateMsgText = ViewBindings.findChildViewById(rootView, id);
      if (rateMsgText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submitRating;
      TextView submitRating = ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type passes the lookups and then fails with ClassCastException.
      return new CustomRateBinding((ConstraintLayout) rootView, cardView, ll, notNowButton,
          rateMsgText, ratingBar, submitRating, textView11, txtDetail);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
