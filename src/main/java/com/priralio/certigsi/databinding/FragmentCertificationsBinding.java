/*
 * Binds the certifications screen layout: a ConstraintLayout root holding a FloatingActionButton
 * add, a RecyclerView certifications, a LinearLayout emptyState and a ProgressBar loading. The
 * inflate overloads inflate the layout and call bind, which resolves all four ids in that order.
 * bind either returns a fully populated binding or throws NullPointerException naming the first id
 * it could not find.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.priralio.certigsi.R;

public final class FragmentCertificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final RecyclerView certifications;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar loading;

  /**
   * Private; bind is the only way in, after its null checks.
   */
  private FragmentCertificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull RecyclerView certifications,
      @NonNull LinearLayout emptyState, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.add = add;
    this.certifications = certifications;
    this.emptyState = emptyState;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attachment, when requested, happens through addView, so root
    // remains the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_certifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If emptyState is missing, add and certifications were already found, and the exception names
    // emptyState only.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.certifications;
      RecyclerView certifications = ViewBindings.findChildViewById(rootView, id);
      if (certifications == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCertificationsBinding((ConstraintLayout) rootView, add, certifications,
          emptyState, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
