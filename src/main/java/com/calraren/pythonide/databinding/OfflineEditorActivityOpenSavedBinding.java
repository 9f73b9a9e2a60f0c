/*
 * Binds the offline editor's saved projects screen, whose single required child is the
 * RecyclerView named idRVCourses. The inflate overloads load the layout and pass the root to bind,
 * which can also wrap an existing root. If the RecyclerView is not found, bind throws a
 * NullPointerException with its resource name; otherwise it casts the root to RelativeLayout and
 * builds the object.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

/**
 * Binding for the offline editor layout that lists saved projects in a {@link RecyclerView}.
 */
public final class OfflineEditorActivityOpenSavedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRVCourses;

  private OfflineEditorActivityOpenSavedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRVCourses) {
    this.rootView = rootView;
    this.idRVCourses = idRVCourses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineEditorActivityOpenSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineEditorActivityOpenSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_editor_activity_open_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineEditorActivityOpenSavedBinding bind(@NonNull View rootView) {
    // With one view to find, a plain if replaces the labeled-block pattern, and id is still kept
    // so the error can name the resource.
    int id = R.id.idRVCourses;
    RecyclerView idRVCourses = ViewBindings.findChildViewById(rootView, id);
    if (idRVCourses == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The returned binding always holds a non-null RecyclerView, since a failed lookup throws
    // above.
    return new OfflineEditorActivityOpenSavedBinding((RelativeLayout) rootView, idRVCourses);
  }
}
