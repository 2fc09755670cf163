/*
 * Inflates or wraps the item_regulator layout, a MaterialCardView with brand and serial TextViews,
 * and exposes the two as final fields. Both inflate overloads pass the card to bind. bind checks
 * brand and then serial, and builds the binding only if both are present; otherwise it throws,
 * naming the missing id.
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

public final class ItemRegulatorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView serial;

  /**
   * The constructor is called only from bind, so both TextView fields are never null.
   */
  private ItemRegulatorBinding(@NonNull MaterialCardView rootView, @NonNull TextView brand,
      @NonNull TextView serial) {
    this.rootView = rootView;
    this.brand = brand;
    this.serial = serial;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters and, when attachToParent is true, for addView, which
   * requires it to be non-null.
   */
  @NonNull
  public static ItemRegulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_regulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegulatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, id at a break is either R.id.brand or R.id.serial, whichever failed
    // first.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a MaterialCardView.
      return new ItemRegulatorBinding((MaterialCardView) rootView, brand, serial);
    }
    // Example: if serial is missing, id still holds R.id.serial and its resource name goes into
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
