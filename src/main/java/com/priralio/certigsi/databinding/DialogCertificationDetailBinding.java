/*
 * Binds the certification-detail dialog layout to typed fields: a LinearLayout root, several
 * TextViews, a RecyclerView named cylinders and an ImageButton named delete. Instances come only
 * from bind, reached directly or through the inflate overloads. bind fails with a
 * NullPointerException naming the first required id it cannot find, so every field of a built
 * binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class DialogCertificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certificationDate;

  @NonNull
  public final RecyclerView cylinders;

  @NonNull
  public final ImageButton delete;

  /**
   * Holds the view with resource id R.id.id; the field keeps that name even though bind also uses
   * a local int called id.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView inspectorName;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView textView2;

  private DialogCertificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView certificationDate, @NonNull RecyclerView cylinders,
      @NonNull ImageButton delete, @NonNull TextView id, @NonNull TextView inspectorName,
      @NonNull TextView plate, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.certificationDate = certificationDate;
    this.cylinders = cylinders;
    this.delete = delete;
    this.id = id;
    this.inspectorName = inspectorName;
    this.plate = plate;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value. bind
    // therefore always sees the layout's LinearLayout, not the parent it may later join.
    View root = inflater.inflate(R.layout.dialog_certification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.certificationDate;
      TextView certificationDate = ViewBindings.findChildViewById(rootView, id);
      if (certificationDate == null) {
        break missingId;
      }

      id = R.id.cylinders;
      RecyclerView cylinders = ViewBindings.findChildViewById(rootView, id);
      if (cylinders == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The local int id already carries the resource id being checked, so the found view is held
      // in id_. It is passed to the constructor in the position of the id field.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.inspectorName;
      TextView inspectorName = ViewBindings.findChildViewById(rootView, id);
      if (inspectorName == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even when all
      // the child ids are present.
      return new DialogCertificationDetailBinding((LinearLayout) rootView, certificationDate,
          cylinders, delete, id_, inspectorName, plate, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
