/*
 * Inflates or wraps the item_cylinder layout, a MaterialCardView holding brand, nextReview and
 * serial TextViews, and exposes those three as final fields. Each inflate overload ends in bind,
 * which checks the three ids in order and only then constructs the binding. If any id is absent,
 * bind throws with its resource name instead.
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

public final class ItemCylinderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView nextReview;

  @NonNull
  public final TextView serial;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ItemCylinderBinding(@NonNull MaterialCardView rootView, @NonNull TextView brand,
      @NonNull TextView nextReview, @NonNull TextView serial) {
    this.rootView = rootView;
    this.brand = brand;
    this.nextReview = nextReview;
    this.serial = serial;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCylinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the card is added to parent before it is bound, so parent cannot
   * be null in that case.
   */
  @NonNull
  public static ItemCylinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cylinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCylinderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the view that was not found, which the code after this block
    // reports.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.nextReview;
      TextView nextReview = ViewBindings.findChildViewById(rootView, id);
      if (nextReview == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // All three views were found; the cast also requires the card to be the layout's top view.
      return new ItemCylinderBinding((MaterialCardView) rootView, brand, nextReview, serial);
    }
    // Example: if brand is found but nextReview is not, the message names R.id.nextReview and
    // serial is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
