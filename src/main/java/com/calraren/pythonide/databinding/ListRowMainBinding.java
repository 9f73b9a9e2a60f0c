/*
 * Gives typed access to the six cards of the main list row, so a caller can wire each card
 * directly. Loading goes through inflate, which feeds the inflated root into bind; bind works just
 * as well on an existing row root. Lookups run in a fixed order, and the first card that is not
 * found ends binding with a NullPointerException carrying its resource name, so a partly bound
 * object is never returned. The row's root has to be a LinearLayout for the final cast to succeed.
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
 * Binding for the main list row layout and its cards.
 */
public final class ListRowMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewEditorThemes;

  @NonNull
  public final CardView cardViewExampleCodes;

  @NonNull
  public final CardView cardViewLocalFileEditor;

  @NonNull
  public final CardView cardViewLocalImages;

  @NonNull
  public final CardView cardViewOfflineFileEditor;

  @NonNull
  public final CardView cardViewPhotoToText;

  private ListRowMainBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewEditorThemes, @NonNull CardView cardViewExampleCodes,
      @NonNull CardView cardViewLocalFileEditor, @NonNull CardView cardViewLocalImages,
      @NonNull CardView cardViewOfflineFileEditor, @NonNull CardView cardViewPhotoToText) {
    this.rootView = rootView;
    this.cardViewEditorThemes = cardViewEditorThemes;
    this.cardViewExampleCodes = cardViewExampleCodes;
    this.cardViewLocalFileEditor = cardViewLocalFileEditor;
    this.cardViewLocalImages = cardViewLocalImages;
    this.cardViewOfflineFileEditor = cardViewOfflineFileEditor;
    this.cardViewPhotoToText = cardViewPhotoToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and its root layout attributes are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent,
    // while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.list_row_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowMainBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early with break skips the return, and id still holds the ID
    // whose lookup returned null. For example, a row lacking card_view_local_images exits after
    // four lookups and reports that ID.
    missingId: {
      id = R.id.card_view_editor_themes;
      CardView cardViewEditorThemes = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEditorThemes == null) {
        break missingId;
      }

      id = R.id.card_view_example_codes;
      CardView cardViewExampleCodes = ViewBindings.findChildViewById(rootView, id);
      if (cardViewExampleCodes == null) {
        break missingId;
      }

      id = R.id.card_view_local_file_editor;
      CardView cardViewLocalFileEditor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLocalFileEditor == null) {
        break missingId;
      }

      id = R.id.card_view_local_images;
      CardView cardViewLocalImages = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLocalImages == null) {
        break missingId;
      }

      id = R.id.card_view_offline_file_editor;
      CardView cardViewOfflineFileEditor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOfflineFileEditor == null) {
        break missingId;
      }

      id = R.id.card_view_photo_to_text;
      CardView cardViewPhotoToText = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhotoToText == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast to LinearLayout fails if the layout
      // root is another type.
      return new ListRowMainBinding((LinearLayout) rootView, cardViewEditorThemes,
          cardViewExampleCodes, cardViewLocalFileEditor, cardViewLocalImages,
          cardViewOfflineFileEditor, cardViewPhotoToText);
    }
    // The message uses the resource name rather than the raw integer, which makes the missing view
    // easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
