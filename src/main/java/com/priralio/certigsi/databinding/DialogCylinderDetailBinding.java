/*
 * Binds the cylinder-detail dialog layout: a LinearLayout root with six TextViews for brand,
 * capacity, expirationDate, fabricationDate, nextReview and serial. Both inflate overloads end in
 * bind, which checks the six ids in that order. bind throws NullPointerException for the first id
 * absent, so a returned binding never holds a null view.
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

public final class DialogCylinderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView fabricationDate;

  @NonNull
  public final TextView nextReview;

  @NonNull
  public final TextView serial;

  /**
   * Private, so every instance passes through bind's checks; it stores the references without
   * further validation.
   */
  private DialogCylinderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView capacity, @NonNull TextView expirationDate,
      @NonNull TextView fabricationDate, @NonNull TextView nextReview, @NonNull TextView serial) {
    this.rootView = rootView;
    this.brand = brand;
    this.capacity = capacity;
    this.expirationDate = expirationDate;
    this.fabricationDate = fabricationDate;
    this.nextReview = nextReview;
    this.serial = serial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCylinderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the caller decides where getRoot() goes and what layout params it
    // gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCylinderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cylinder_detail, parent, false);
    // Adding here instead of letting inflate attach keeps root pointing at the inflated
    // LinearLayout that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCylinderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, say, brand and serial are both absent, the block breaks at brand and the exception names
    // only brand; serial is never looked up.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.fabricationDate;
      TextView fabricationDate = ViewBindings.findChildViewById(rootView, id);
      if (fabricationDate == null) {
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

      return new DialogCylinderDetailBinding((LinearLayout) rootView, brand, capacity,
          expirationDate, fabricationDate, nextReview, serial);
    }
    // The name is read from the root view's resources in package:type/entry form, ending in
    // ":id/brand" when brand is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
