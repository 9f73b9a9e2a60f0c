/*
 * Inflates the python_examples_view_code layout and holds its RelativeLayout root with two
 * Buttons, a CodeView from the br.tiagohm.codeview library, a LinearLayout and two TextViews as
 * final fields. Each inflate overload feeds bind, which finds the six children by ID. bind builds
 * the holder only when all exist, and otherwise throws naming the first absent view.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.codeview.CodeView;

import com.calraren.pythonide.R;

public final class PythonExamplesViewCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCopyCode;

  @NonNull
  public final Button buttonShowOutput;

  @NonNull
  public final CodeView codeView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textviewProjectCategory;

  @NonNull
  public final TextView textviewProjectTitle;

  /**
   * Called only from bind once all six lookups succeeded.
   */
  private PythonExamplesViewCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCopyCode, @NonNull Button buttonShowOutput,
      @NonNull CodeView codeView, @NonNull LinearLayout layoutBottom,
      @NonNull TextView textviewProjectCategory, @NonNull TextView textviewProjectTitle) {
    this.rootView = rootView;
    this.buttonCopyCode = buttonCopyCode;
    this.buttonShowOutput = buttonShowOutput;
    this.codeView = codeView;
    this.layoutBottom = layoutBottom;
    this.textviewProjectCategory = textviewProjectCategory;
    this.textviewProjectTitle = textviewProjectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PythonExamplesViewCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PythonExamplesViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; with a parent given,
    // that root still receives LayoutParams suited to it.
    View root = inflater.inflate(R.layout.python_examples_view_code, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PythonExamplesViewCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.button_copy_code;
      Button buttonCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyCode == null) {
        break missingId;
      }

      id = R.id.button_show_output;
      Button buttonShowOutput = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOutput == null) {
        break missingId;
      }

      id = R.id.code_view;
      // The lookup is typed as CodeView, so the view with id code_view must be a CodeView or the
      // assignment fails with ClassCastException.
      CodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.textview_project_category;
      TextView textviewProjectCategory = ViewBindings.findChildViewById(rootView, id);
      if (textviewProjectCategory == null) {
        break missingId;
      }

      id = R.id.textview_project_title;
      TextView textviewProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProjectTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root element, or this cast throws ClassCastException.
      return new PythonExamplesViewCodeBinding((RelativeLayout) rootView, buttonCopyCode,
          buttonShowOutput, codeView, layoutBottom, textviewProjectCategory, textviewProjectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
