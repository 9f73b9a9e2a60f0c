/*
 * Wraps the search screen layout so callers get typed references to its list, progress bar, search
 * box and instruction text instead of doing their own lookups. Either inflate overload loads the
 * layout and hands its root to bind, and bind can also wrap a root that was inflated elsewhere.
 * bind looks up each required child by ID and builds the object only when all of them are found;
 * otherwise it throws a NullPointerException naming the missing resource. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * Binding for a layout that contains a {@link SearchView}, a {@link ListView}, a {@link ProgressBar} and a
 * {@link TextView} with search instructions.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Holds the same object as relativelayout, since both are set from the root view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textviewSearchInstructions;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativelayout,
      @NonNull SearchView searchView, @NonNull TextView textviewSearchInstructions) {
    this.rootView = rootView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.relativelayout = relativelayout;
    this.searchView = searchView;
    this.textviewSearchInstructions = textviewSearchInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the XML root's layout attributes have no parent to
    // build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here, so the inflater can build layout
    // parameters for that parent while the actual adding happens only below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves it on the first view that could not be found;
    // for example, if listView is found but progress_bar is not, the exception names progress_bar.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself, cast; a root of any other type
      // throws ClassCastException here.
      RelativeLayout relativelayout = (RelativeLayout) rootView;

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textview_search_instructions;
      TextView textviewSearchInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchInstructions == null) {
        break missingId;
      }

      return new FragmentSearchBinding((RelativeLayout) rootView, listView, progressBar,
          relativelayout, searchView, textviewSearchInstructions);
    }
    // Reached only through a break, this turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
