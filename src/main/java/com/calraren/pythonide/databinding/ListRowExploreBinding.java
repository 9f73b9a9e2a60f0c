/*
 * Holds typed references to the eight cards of the explore list row, so callers can set up each
 * card without looking it up themselves. The inflate overloads load the layout and pass its root
 * to bind, and bind can also wrap a root inflated elsewhere, such as a reused row view. bind
 * checks the cards one at a time in a fixed order and builds the object only when all eight are
 * present; otherwise it throws a NullPointerException naming the first missing ID. All fields are
 * final and set once by the private constructor.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * Binding for the explore list row layout and its cards.
 */
public final class ListRowExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewManageTasks;

  @NonNull
  public final CardView cardViewMoreApps;

  @NonNull
  public final CardView cardViewProVersion;

  @NonNull
  public final CardView cardViewPythonQuestions;

  @NonNull
  public final CardView cardViewPythonTutorials;

  @NonNull
  public final CardView cardViewRateThisApp;

  @NonNull
  public final CardView cardViewShareThisApp;

  @NonNull
  public final CardView cardViewWorkReminder;

  private ListRowExploreBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewManageTasks, @NonNull CardView cardViewMoreApps,
      @NonNull CardView cardViewProVersion, @NonNull CardView cardViewPythonQuestions,
      @NonNull CardView cardViewPythonTutorials, @NonNull CardView cardViewRateThisApp,
      @NonNull CardView cardViewShareThisApp, @NonNull CardView cardViewWorkReminder) {
    this.rootView = rootView;
    this.cardViewManageTasks = cardViewManageTasks;
    this.cardViewMoreApps = cardViewMoreApps;
    this.cardViewProVersion = cardViewProVersion;
    this.cardViewPythonQuestions = cardViewPythonQuestions;
    this.cardViewPythonTutorials = cardViewPythonTutorials;
    this.cardViewRateThisApp = cardViewRateThisApp;
    this.cardViewShareThisApp = cardViewShareThisApp;
    this.cardViewWorkReminder = cardViewWorkReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form for a row that is not placed in a parent yet; no parent is used when
    // inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only shapes layout parameters, addView
    // runs only when attachToParent is true, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.list_row_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowExploreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block;
    // with seven cards found and card_view_work_reminder absent, the message names
    // card_view_work_reminder.
    missingId: {
      id = R.id.card_view_manage_tasks;
      CardView cardViewManageTasks = ViewBindings.findChildViewById(rootView, id);
      if (cardViewManageTasks == null) {
        break missingId;
      }

      id = R.id.card_view_more_apps;
      CardView cardViewMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMoreApps == null) {
        break missingId;
      }

      id = R.id.card_view_pro_version;
      CardView cardViewProVersion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProVersion == null) {
        break missingId;
      }

      id = R.id.card_view_python_questions;
      CardView cardViewPythonQuestions = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPythonQuestions == null) {
        break missingId;
      }

      id = R.id.card_view_python_tutorials;
      CardView cardViewPythonTutorials = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPythonTutorials == null) {
        break missingId;
      }

      id = R.id.card_view_rate_this_app;
      CardView cardViewRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRateThisApp == null) {
        break missingId;
      }

      id = R.id.card_view_share_this_app;
      CardView cardViewShareThisApp = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShareThisApp == null) {
        break missingId;
      }

      id = R.id.card_view_work_reminder;
      CardView cardViewWorkReminder = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWorkReminder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top view must be a LinearLayout or
      // this line throws ClassCastException.
      return new ListRowExploreBinding((LinearLayout) rootView, cardViewManageTasks,
          cardViewMoreApps, cardViewProVersion, cardViewPythonQuestions, cardViewPythonTutorials,
          cardViewRateThisApp, cardViewShareThisApp, cardViewWorkReminder);
    }
    // Runs only when a card was missing, turning the numeric ID into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
