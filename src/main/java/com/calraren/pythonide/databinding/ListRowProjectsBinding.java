/*
 * Binds one card in the projects list, exposing five text fields and two buttons as typed fields.
 * A caller inflates the row through inflate, or passes an existing root to bind, and then reads
 * the fields to fill in or react to a project. bind resolves the seven children in a fixed order
 * and refuses to build a partial object, throwing a NullPointerException with the first missing
 * ID's resource name. The row's root itself must be a CardView, which bind casts directly.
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

/**
 * Binding for the card layout of a row in the projects list.
 */
public final class ListRowProjectsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView projectCreator;

  @NonNull
  public final TextView projectDate;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final TextView projectId;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button viewButton;

  private ListRowProjectsBinding(@NonNull CardView rootView, @NonNull TextView projectCreator,
      @NonNull TextView projectDate, @NonNull TextView projectDescription,
      @NonNull TextView projectId, @NonNull TextView projectName, @NonNull Button shareButton,
      @NonNull Button viewButton) {
    this.rootView = rootView;
    this.projectCreator = projectCreator;
    this.projectDate = projectDate;
    this.projectDescription = projectDescription;
    this.projectId = projectId;
    this.projectName = projectName;
    this.shareButton = shareButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card with no parent and does not attach it; a list adapter that needs correct
    // layout parameters should use the three-argument form with its parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false for the inflater and is done by hand below, so the root is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowProjectsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A null result breaks out with that ID still set, so if
    // project_id is absent after the first three text fields were found, the exception names
    // project_id.
    missingId: {
      id = R.id.project_creator;
      TextView projectCreator = ViewBindings.findChildViewById(rootView, id);
      if (projectCreator == null) {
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

      // The root is cast, not searched for, so a layout whose top view is not a CardView throws
      // ClassCastException here.
      return new ListRowProjectsBinding((CardView) rootView, projectCreator, projectDate,
          projectDescription, projectId, projectName, shareButton, viewButton);
    }
    // Only a break reaches this point, and the resource name replaces the bare integer in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
