/*
 * Wraps the item_service_card layout in a typed holder: a MaterialCardView root that contains a
 * check image and a name text. Both inflate overloads end in bind. bind looks up each child by id
 * and either builds the holder or throws, naming the first id it could not find.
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
 * Binding para la tarjeta de servicio con check.
 */
public final class ItemServiceCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView name;

    private ItemServiceCardBinding(@NonNull MaterialCardView rootView,
                                   @NonNull ImageView check,
                                   @NonNull TextView name) {
        this.rootView = rootView;
        this.check = check;
        this.name = name;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with attach set to false lets the parent's layout params apply to the
        // root, while attaching is left to the explicit addView below. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_service_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceCardBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last. So if check is found but name is not, the message
        // reports name.
        int id = R.id.check;
        ImageView check = ViewBindings.findChildViewById(rootView, id);
        if (check != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                // The cast requires the given root to be a MaterialCardView.
                return new ItemServiceCardBinding((MaterialCardView) rootView, check, name);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
