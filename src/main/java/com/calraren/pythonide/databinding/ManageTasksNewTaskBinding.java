/*
 * Binds the small layout for entering a new task, giving typed access to its text field and
 * button. inflate produces the root and passes it to bind, and bind can also be given a root from
 * elsewhere. Both children are required, and a missing one makes bind throw a NullPointerException
 * with its resource name.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * Binding for the layout used to enter a new task.
 */
public final class ManageTasksNewTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button newTaskButton;

  @NonNull
  public final EditText newTaskText;

  private ManageTasksNewTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull Button newTaskButton, @NonNull EditText newTaskText) {
    this.rootView = rootView;
    this.newTaskButton = newTaskButton;
    this.newTaskText = newTaskText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTasksNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTasksNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root joins parent only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.manage_tasks_new_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTasksNewTaskBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first, so when both views are missing the message names newTaskButton.
    missingId: {
      id = R.id.newTaskButton;
      Button newTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (newTaskButton == null) {
        break missingId;
      }

      id = R.id.newTaskText;
      EditText newTaskText = ViewBindings.findChildViewById(rootView, id);
      if (newTaskText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so the layout's top view must have that type.
      return new ManageTasksNewTaskBinding((RelativeLayout) rootView, newTaskButton, newTaskText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
