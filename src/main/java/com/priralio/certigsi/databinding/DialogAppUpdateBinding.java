/*
 * Turns the update-dialog layout into typed references to its LinearLayout root and eight child
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind resolves every
 * child by id before calling the private constructor, so a binding either holds all views or is
 * never built. An absent view ends in a NullPointerException naming its id.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final LinearLayout notes;

  @NonNull
  public final TextView notesTitle;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView currentVersion,
      @NonNull TextView message, @NonNull TextView newVersion, @NonNull LinearLayout notes,
      @NonNull TextView notesTitle, @NonNull TextView releaseDate, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.message = message;
    this.newVersion = newVersion;
    this.notes = notes;
    this.notesTitle = notesTitle;
    this.releaseDate = releaseDate;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done below by addView, so bind still receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // The checks run in field order, so when several views are absent the first one here is
    // reported.
    missingId: {
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.notes;
      LinearLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesTitle;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R.id.releaseDate;
      TextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, currentVersion, message,
          newVersion, notes, notesTitle, releaseDate, subtitle, title);
    }
    // getResourceName gives the package:type/entry form, so a missing message view yields a
    // message ending in ":id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
