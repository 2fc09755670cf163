/*
 * Inflates or wraps the item_component_row layout, a LinearLayout row with two TextViews and two
 * ImageButtons, and exposes those four views as final fields. Both inflate overloads pass the row
 * to bind. bind resolves edit, meta, remove and serial in that order and creates the object only
 * when none is missing; otherwise it throws with the resource name of the first missing id.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class ItemComponentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * edit and remove are both ImageButtons, so only their ids tell them apart; swapping ids in the
   * layout would swap the buttons here without any error.
   */
  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView meta;

  @NonNull
  public final ImageButton remove;

  @NonNull
  public final TextView serial;

  /**
   * The constructor is private, so bind's null checks cover every field.
   */
  private ItemComponentRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton edit,
      @NonNull TextView meta, @NonNull ImageButton remove, @NonNull TextView serial) {
    this.rootView = rootView;
    this.edit = edit;
    this.meta = meta;
    this.remove = remove;
    this.serial = serial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated detached and, only when attachToParent is true, added to parent, which
   * must then be non-null.
   */
  @NonNull
  public static ItemComponentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that view's id; the lookups after it
    // are skipped.
    missingId: {
      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // Requires the row's top view to be a LinearLayout, or this cast throws.
      return new ItemComponentRowBinding((LinearLayout) rootView, edit, meta, remove, serial);
    }
    // The numeric id is converted to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
