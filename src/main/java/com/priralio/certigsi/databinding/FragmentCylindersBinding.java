/*
 * Inflates or wraps the fragment_cylinders layout and exposes four of its children, a floating
 * button, a RecyclerView, a LinearLayout and a ProgressBar, as final fields under a
 * ConstraintLayout root. Both inflate overloads hand their new view to bind. bind checks each
 * child id in turn and creates the object only when every one resolves.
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

public final class FragmentCylindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final RecyclerView cylinders;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar loading;

  /**
   * This constructor can only be reached from bind, which passes only views it has already checked
   * for null.
   */
  private FragmentCylindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull RecyclerView cylinders,
      @NonNull LinearLayout emptyState, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.add = add;
    this.cylinders = cylinders;
    this.emptyState = emptyState;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCylindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached. If attachToParent is true, it is then added to parent,
   * which must be non-null, and only after that is it bound.
   */
  @NonNull
  public static FragmentCylindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cylinders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCylindersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means a lookup returned null; the id of that failed lookup is still
    // in id for the message below.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cylinders;
      RecyclerView cylinders = ViewBindings.findChildViewById(rootView, id);
      if (cylinders == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentCylindersBinding((ConstraintLayout) rootView, add, cylinders, emptyState,
          loading);
    }
    // The id is turned back into its resource name so the exception names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
