/*
 * Binds the task screen layout, exposing a floating action button, a RecyclerView for tasks and a
 * text view as typed fields. inflate loads the layout and delegates to bind, which also accepts a
 * root inflated elsewhere. bind looks up the three views in order and throws a
 * NullPointerException naming the first one missing, so a returned instance always has all three
 * set. The root is cast to RelativeLayout.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the main layout of the "Manage Tasks" screen.
 */
public final class ManageTasksActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView tasksRecyclerView;

  @NonNull
  public final TextView tasksText;

  private ManageTasksActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView tasksRecyclerView,
      @NonNull TextView tasksText) {
    this.rootView = rootView;
    this.fab = fab;
    this.tasksRecyclerView = tasksRecyclerView;
    this.tasksText = tasksText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTasksActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTasksActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; addView below is the single place where attaching
    // happens.
    View root = inflater.inflate(R.layout.manage_tasks_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTasksActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, a break leaves it on the missing view; for
    // instance, a layout without tasksText exits after two successful lookups and reports
    // tasksText.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tasksRecyclerView;
      RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecyclerView == null) {
        break missingId;
      }

      id = R.id.tasksText;
      TextView tasksText = ViewBindings.findChildViewById(rootView, id);
      if (tasksText == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a RelativeLayout fails on
      // this cast.
      return new ManageTasksActivityMainBinding((RelativeLayout) rootView, fab, tasksRecyclerView,
          tasksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
