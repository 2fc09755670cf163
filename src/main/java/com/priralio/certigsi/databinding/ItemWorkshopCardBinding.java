/*
 * Wraps the item_workshop_card layout in a typed holder with one final field per child: a
 * MaterialCardView root holding two images (check and info) and two texts (name and recentTag). An
 * instance comes either from inflate, which inflates the layout and hands the root to bind, or
 * from passing an already inflated view to bind. bind succeeds only when all four children exist
 * under the root.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.priralio.certigsi.R;

/**
 * Binding para la tarjeta de taller.
 */
public final class ItemWorkshopCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final ImageView check;
    @NonNull
    public final ImageView info;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView recentTag;

    private ItemWorkshopCardBinding(@NonNull MaterialCardView rootView,
                                    @NonNull ImageView check,
                                    @NonNull ImageView info,
                                    @NonNull TextView name,
                                    @NonNull TextView recentTag) {
        this.rootView = rootView;
        this.check = check;
        this.info = info;
        this.name = name;
        this.recentTag = recentTag;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkshopCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkshopCardBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below and only when
        // requested, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.item_workshop_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkshopCardBinding bind(@NonNull View rootView) {
        // The lookups run in the order check, info, name, recentTag and stop at the first miss,
        // leaving id at that child's id. For example, a layout lacking info yields a message
        // naming info, even if name and recentTag are also absent.
        int id = R.id.check;
        ImageView check = ViewBindings.findChildViewById(rootView, id);
        if (check != null) {
            id = R.id.info;
            ImageView info = ViewBindings.findChildViewById(rootView, id);
            if (info != null) {
                id = R.id.name;
                TextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = R.id.recentTag;
                    TextView recentTag = ViewBindings.findChildViewById(rootView, id);
                    if (recentTag != null) {
                        // Reached only after all four lookups succeed. The root itself must be a
                        // MaterialCardView for the cast to pass.
                        return new ItemWorkshopCardBinding((MaterialCardView) rootView, check, info, name, recentTag);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
