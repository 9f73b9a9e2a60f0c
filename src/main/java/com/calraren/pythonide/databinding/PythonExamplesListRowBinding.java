/*
 * Inflates the python_examples_list_row layout and holds its CardView root with three TextViews
 * and two Buttons as final fields. The inflate overloads hand the new root to bind, which resolves
 * each child by ID and only then calls the private constructor, so a returned holder never carries
 * a null view.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

public final class PythonExamplesListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView projectCategory;

  @NonNull
  public final TextView projectId;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button viewButton;

  /**
   * Stores references only; every argument was checked by bind.
   */
  private PythonExamplesListRowBinding(@NonNull CardView rootView,
      @NonNull TextView projectCategory, @NonNull TextView projectId,
      @NonNull TextView projectTitle, @NonNull Button shareButton, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.projectCategory = projectCategory;
    this.projectId = projectId;
    this.projectTitle = projectTitle;
    this.shareButton = shareButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PythonExamplesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PythonExamplesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the row root itself, not the parent;
    // parent still decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.python_examples_list_row, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PythonExamplesListRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Children are checked in the order category, id, title, share, view. The first null ends the
    // block with id naming that view for the exception below.
    missingId: {
      id = R.id.project_category;
      TextView projectCategory = ViewBindings.findChildViewById(rootView, id);
      if (projectCategory == null) {
        break missingId;
      }

      id = R.id.project_id;
      TextView projectId = ViewBindings.findChildViewById(rootView, id);
      if (projectId == null) {
        break missingId;
      }

      id = R.id.project_title;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root element is not a CardView.
      return new PythonExamplesListRowBinding((CardView) rootView, projectCategory, projectId,
          projectTitle, shareButton, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
