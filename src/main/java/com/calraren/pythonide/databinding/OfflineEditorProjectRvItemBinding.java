/*
 * Inflates the offline_editor_project_rv_item layout and holds its CardView root plus four Buttons
 * and four TextViews as fields, so callers skip repeated view lookups. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so every instance holds all
 * eight child references. If the layout lacks any of those IDs, bind throws instead of returning a
 * partly filled holder.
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

public final class OfflineEditorProjectRvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonDeleteProject;

  @NonNull
  public final Button buttonEditCode;

  @NonNull
  public final Button buttonEditDetails;

  @NonNull
  public final Button buttonShareCode;

  @NonNull
  public final TextView projectDate;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final TextView projectId;

  @NonNull
  public final TextView projectName;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null; the
   * final fields then stay fixed for the holder's life.
   */
  private OfflineEditorProjectRvItemBinding(@NonNull CardView rootView,
      @NonNull Button buttonDeleteProject, @NonNull Button buttonEditCode,
      @NonNull Button buttonEditDetails, @NonNull Button buttonShareCode,
      @NonNull TextView projectDate, @NonNull TextView projectDescription,
      @NonNull TextView projectId, @NonNull TextView projectName) {
    this.rootView = rootView;
    this.buttonDeleteProject = buttonDeleteProject;
    this.buttonEditCode = buttonEditCode;
    this.buttonEditDetails = buttonEditDetails;
    this.buttonShareCode = buttonShareCode;
    this.projectDate = projectDate;
    this.projectDescription = projectDescription;
    this.projectId = projectId;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineEditorProjectRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no parent-derived LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineEditorProjectRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is wanted. Passing parent still gives the
    // root matching LayoutParams, and the call returns the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.offline_editor_project_rv_item, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineEditorProjectRvItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run in this fixed order, so with several views absent the message names the earliest
    // one. For example, if button_edit_code and project_name are both missing, id still holds
    // button_edit_code at the break.
    missingId: {
      id = R.id.button_delete_project;
      Button buttonDeleteProject = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteProject == null) {
        break missingId;
      }

      id = R.id.button_edit_code;
      Button buttonEditCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditCode == null) {
        break missingId;
      }

      id = R.id.button_edit_details;
      Button buttonEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditDetails == null) {
        break missingId;
      }

      id = R.id.button_share_code;
      Button buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.project_date;
      TextView projectDate = ViewBindings.findChildViewById(rootView, id);
      if (projectDate == null) {
        break missingId;
      }

      id = R.id.project_description;
      TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.project_id;
      TextView projectId = ViewBindings.findChildViewById(rootView, id);
      if (projectId == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; another root type throws
      // ClassCastException here.
      return new OfflineEditorProjectRvItemBinding((CardView) rootView, buttonDeleteProject,
          buttonEditCode, buttonEditDetails, buttonShareCode, projectDate, projectDescription,
          projectId, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
