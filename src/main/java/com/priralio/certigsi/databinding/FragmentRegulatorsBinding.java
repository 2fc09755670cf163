/*
 * Inflates or wraps the fragment_regulators layout and gives direct, non-null access to its add
 * button, emptyState, loading and regulators views, with a ConstraintLayout at the root. Whichever
 * inflate overload is used, the tree is passed to bind. bind resolves the four ids in order and
 * throws on the first one it cannot find, so a binding either holds every view or is never
 * created.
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

public final class FragmentRegulatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView regulators;

  /**
   * Being private, this constructor keeps every public field non-null, because bind has checked
   * each argument first.
   */
  private FragmentRegulatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull LinearLayout emptyState,
      @NonNull ProgressBar loading, @NonNull RecyclerView regulators) {
    this.rootView = rootView;
    this.add = add;
    this.emptyState = emptyState;
    this.loading = loading;
    this.regulators = regulators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentRegulatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed only for layout parameters, or for addView when attachToParent is true; in
   * the latter case passing null fails at addView.
   */
  @NonNull
  public static FragmentRegulatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regulators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegulatorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run add, emptyState, loading, regulators. If two are missing, only the earlier one
    // in this order is reported.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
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

      id = R.id.regulators;
      RecyclerView regulators = ViewBindings.findChildViewById(rootView, id);
      if (regulators == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout keeps that type as its top view.
      return new FragmentRegulatorsBinding((ConstraintLayout) rootView, add, emptyState, loading,
          regulators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only regulators is missing, id is R.id.regulators when this line runs, and the
    // message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
