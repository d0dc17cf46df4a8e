/*
 * Binds the edit_conversation_dialog layout, with a button, an edit text and a text view, to typed
 * fields. The inflate overloads inflate the layout and pass the root to bind, which finds the
 * three views by ID and either builds the binding or throws a NullPointerException naming the
 * first one missing.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Easy.Amharickeyboardtyping.inputmethod.R;

public final class EditConversationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtSpeak;

  @NonNull
  public final TextView txtEdit;

  private EditConversationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText edtSpeak, @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtSpeak = edtSpeak;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditConversationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditConversationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.edit_conversation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditConversationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break out of this block leaves the missing ID for the
    // message below.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_speak;
      EditText edtSpeak = ViewBindings.findChildViewById(rootView, id);
      if (edtSpeak == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed, so a root of
      // another type fails with ClassCastException at this point.
      return new EditConversationDialogBinding((ConstraintLayout) rootView, btnSubmit, edtSpeak,
          txtEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
