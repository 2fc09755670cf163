/*
 * Inflates or wraps the item_certification layout, a MaterialCardView holding three TextViews, and
 * exposes them as final fields. Both inflate overloads end in bind, which resolves meta, plate and
 * status in that order. The instance is built only if all three exist; otherwise bind throws with
 * the name of the first missing id.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.priralio.certigsi.R;

public final class ItemCertificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView status;

  /**
   * Reached only from bind, after every TextView has been found.
   */
  private ItemCertificationBinding(@NonNull MaterialCardView rootView, @NonNull TextView meta,
      @NonNull TextView plate, @NonNull TextView status) {
    this.rootView = rootView;
    this.meta = meta;
    this.plate = plate;
    this.status = status;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the card to parent after inflation, so parent must then be non-null;
   * with false, parent only shapes the layout parameters.
   */
  @NonNull
  public static ItemCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the view that could not be
    // found.
    missingId: {
      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the card to be the layout's top view; another root type throws
      // ClassCastException.
      return new ItemCertificationBinding((MaterialCardView) rootView, meta, plate, status);
    }
    // Example: if meta and plate resolve but status does not, this looks up the name for
    // R.id.status and puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
