/*
 * Inflates the prompt_create_local_file layout and keeps its LinearLayout root with two Buttons,
 * an EditText and a TextView as final fields. inflate always finishes in bind, which looks the
 * four children up in a fixed order and builds the holder only when all are present. Otherwise it
 * throws with the resource name of the first one missing.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

public final class PromptCreateLocalFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button promptButtonCancel;

  @NonNull
  public final Button promptButtonOk;

  @NonNull
  public final EditText promptFileName;

  @NonNull
  public final TextView promptTextview;

  /**
   * Reachable only from bind, which has already null-checked each view argument.
   */
  private PromptCreateLocalFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button promptButtonCancel, @NonNull Button promptButtonOk,
      @NonNull EditText promptFileName, @NonNull TextView promptTextview) {
    this.rootView = rootView;
    this.promptButtonCancel = promptButtonCancel;
    this.promptButtonOk = promptButtonOk;
    this.promptFileName = promptFileName;
    this.promptTextview = promptTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptCreateLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptCreateLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout's own root, which bind
    // requires, while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.prompt_create_local_file, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptCreateLocalFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // For example, if only prompt_file_name is absent, the two button lookups pass, id becomes
    // R.id.prompt_file_name, and the break skips the return.
    missingId: {
      id = R.id.prompt_button_cancel;
      Button promptButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (promptButtonCancel == null) {
        break missingId;
      }

      id = R.id.prompt_button_ok;
      Button promptButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (promptButtonOk == null) {
        break missingId;
      }

      id = R.id.prompt_file_name;
      EditText promptFileName = ViewBindings.findChildViewById(rootView, id);
      if (promptFileName == null) {
        break missingId;
      }

      id = R.id.prompt_textview;
      TextView promptTextview = ViewBindings.findChildViewById(rootView, id);
      if (promptTextview == null) {
        break missingId;
      }

      return new PromptCreateLocalFileBinding((LinearLayout) rootView, promptButtonCancel,
          promptButtonOk, promptFileName, promptTextview);
    }
    // Turns the failing numeric id into its readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
