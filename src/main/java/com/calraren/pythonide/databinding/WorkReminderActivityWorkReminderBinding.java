/*
 * Inflates the work_reminder_activity_work_reminder layout and holds its LinearLayout root with
 * three Buttons and one TextView as final fields. inflate always passes the new root to bind,
 * which looks up the four children by ID in order. bind constructs the holder only if all are
 * found, and throws otherwise.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

public final class WorkReminderActivityWorkReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelRemainder;

  @NonNull
  public final Button buttonSetRemainder;

  @NonNull
  public final Button buttonSetTime;

  @NonNull
  public final TextView selectedTime;

  /**
   * Private; bind supplies views it has already checked for null.
   */
  private WorkReminderActivityWorkReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelRemainder, @NonNull Button buttonSetRemainder,
      @NonNull Button buttonSetTime, @NonNull TextView selectedTime) {
    this.rootView = rootView;
    this.buttonCancelRemainder = buttonCancelRemainder;
    this.buttonSetRemainder = buttonSetRemainder;
    this.buttonSetTime = buttonSetTime;
    this.selectedTime = selectedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkReminderActivityWorkReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkReminderActivityWorkReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root; attaching
    // happens afterwards only when asked.
    View root = inflater.inflate(R.layout.work_reminder_activity_work_reminder, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkReminderActivityWorkReminderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // For example, if button_set_time is the only view absent, the first two buttons are found, id
    // becomes R.id.button_set_time, and the break skips the return.
    missingId: {
      id = R.id.button_cancel_remainder;
      Button buttonCancelRemainder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRemainder == null) {
        break missingId;
      }

      id = R.id.button_set_remainder;
      Button buttonSetRemainder = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetRemainder == null) {
        break missingId;
      }

      id = R.id.button_set_time;
      Button buttonSetTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetTime == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, else this cast throws ClassCastException.
      return new WorkReminderActivityWorkReminderBinding((LinearLayout) rootView,
          buttonCancelRemainder, buttonSetRemainder, buttonSetTime, selectedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
