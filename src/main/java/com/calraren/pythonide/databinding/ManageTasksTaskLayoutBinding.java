/*
 * Binds one task item card, whose only required child is a checkbox. Either inflate overload loads
 * the card and passes it to bind; bind also wraps an existing card, such as a reused item view. If
 * the checkbox is missing, bind throws a NullPointerException naming its ID; the root must be a
 * CardView.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * The layout for a task item.
 */
public final class ManageTasksTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox todoCheckBox;

  private ManageTasksTaskLayoutBinding(@NonNull CardView rootView,
      @NonNull CheckBox todoCheckBox) {
    this.rootView = rootView;
    this.todoCheckBox = todoCheckBox;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTasksTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTasksTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout parameters, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.manage_tasks_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTasksTaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.todoCheckBox;
      CheckBox todoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (todoCheckBox == null) {
        break missingId;
      }

      return new ManageTasksTaskLayoutBinding((CardView) rootView, todoCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
