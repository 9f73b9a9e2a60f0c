/*
 * Inflates the photo_to_python_activity layout and exposes its RelativeLayout root with three
 * Buttons, an ImageView, a LinearLayout and an EditText as final fields. Callers go through
 * inflate or bind. bind resolves all six children by ID before the private constructor runs, and
 * throws naming the first absent ID when the layout does not match.
 */
package com.calraren.pythonide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraren.pythonide.R;

public final class PhotoToPythonActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOpenCamera;

  @NonNull
  public final Button buttonOpenGallery;

  @NonNull
  public final Button buttonToCopy;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final EditText resultEt;

  /**
   * Only bind reaches this constructor, so no argument is null by the time it runs.
   */
  private PhotoToPythonActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOpenCamera, @NonNull Button buttonOpenGallery,
      @NonNull Button buttonToCopy, @NonNull ImageView imageIv,
      @NonNull LinearLayout layoutBottom, @NonNull EditText resultEt) {
    this.rootView = rootView;
    this.buttonOpenCamera = buttonOpenCamera;
    this.buttonOpenGallery = buttonOpenGallery;
    this.buttonToCopy = buttonToCopy;
    this.imageIv = imageIv;
    this.layoutBottom = layoutBottom;
    this.resultEt = resultEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoToPythonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing builds LayoutParams for the root from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoToPythonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the new root; attaching, when asked for,
    // is done separately below.
    View root = inflater.inflate(R.layout.photo_to_python_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoToPythonActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Each failing lookup leaves id at that view's constant. For example, if imageIv is absent,
    // the three buttons were found and id is R.id.imageIv when the block is left.
    missingId: {
      id = R.id.button_open_camera;
      Button buttonOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenCamera == null) {
        break missingId;
      }

      id = R.id.button_open_gallery;
      Button buttonOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenGallery == null) {
        break missingId;
      }

      id = R.id.button_to_copy;
      Button buttonToCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonToCopy == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.resultEt;
      EditText resultEt = ViewBindings.findChildViewById(rootView, id);
      if (resultEt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new PhotoToPythonActivityBinding((RelativeLayout) rootView, buttonOpenCamera,
          buttonOpenGallery, buttonToCopy, imageIv, layoutBottom, resultEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
