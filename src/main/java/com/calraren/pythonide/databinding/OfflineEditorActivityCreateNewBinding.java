/*
 * Binds the offline editor form for creating or updating a project: two name and description
 * fields, a heading and both a create and an update button. inflate loads the layout and passes
 * its root to bind, which can also wrap an existing root. bind looks up all five children in a
 * fixed order, and both buttons are required even though a caller may use only one, so a layout
 * missing either fails. The first missing view ends binding with a NullPointerException carrying
 * its resource name, and the root is cast to RelativeLayout.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * Binding for the offline editor layout used to create or update a project, with fields for its name and
 * description.
 */
public final class OfflineEditorActivityCreateNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreateProject;

  @NonNull
  public final Button buttonUpdateProject;

  @NonNull
  public final EditText edittextProjectDescription;

  @NonNull
  public final EditText edittextProjectName;

  @NonNull
  public final TextView textviewHeading;

  private OfflineEditorActivityCreateNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreateProject, @NonNull Button buttonUpdateProject,
      @NonNull EditText edittextProjectDescription, @NonNull EditText edittextProjectName,
      @NonNull TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonCreateProject = buttonCreateProject;
    this.buttonUpdateProject = buttonUpdateProject;
    this.edittextProjectDescription = edittextProjectDescription;
    this.edittextProjectName = edittextProjectName;
    this.textviewHeading = textviewHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineEditorActivityCreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached form with no parent, so root layout attributes are not applied as
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineEditorActivityCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand: the inflater gets the parent only for layout parameters, and
    // addView runs only on request.
    View root = inflater.inflate(R.layout.offline_editor_activity_create_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineEditorActivityCreateNewBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break reports the view being searched; a
    // layout with both buttons but no edittext_project_description reports that field.
    missingId: {
      id = R.id.button_create_project;
      Button buttonCreateProject = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateProject == null) {
        break missingId;
      }

      id = R.id.button_update_project;
      Button buttonUpdateProject = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateProject == null) {
        break missingId;
      }

      id = R.id.edittext_project_description;
      EditText edittextProjectDescription = ViewBindings.findChildViewById(rootView, id);
      if (edittextProjectDescription == null) {
        break missingId;
      }

      id = R.id.edittext_project_name;
      EditText edittextProjectName = ViewBindings.findChildViewById(rootView, id);
      if (edittextProjectName == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // All five lookups succeeded to get here; the cast throws if the root is not a
      // RelativeLayout.
      return new OfflineEditorActivityCreateNewBinding((RelativeLayout) rootView,
          buttonCreateProject, buttonUpdateProject, edittextProjectDescription,
          edittextProjectName, textviewHeading);
    }
    // A break from any of the five checks lands here, and the ID is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
