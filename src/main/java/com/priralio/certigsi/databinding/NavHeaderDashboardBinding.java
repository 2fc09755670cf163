/*
 * Wraps the nav_header_dashboard layout in a typed holder: a LinearLayout root with email and user
 * texts and a ShapeableImageView profile image. bind fills the holder by looking up the three
 * children by id. The inflate overloads create the layout first and then call bind.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.priralio.certigsi.R;

public final class NavHeaderDashboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView email;
    @NonNull
    public final ShapeableImageView profileImage;
    @NonNull
    public final TextView user;

    private NavHeaderDashboardBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView email,
                                      @NonNull ShapeableImageView profileImage,
                                      @NonNull TextView user) {
        this.rootView = rootView;
        this.email = email;
        this.profileImage = profileImage;
        this.user = user;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only lends layout params to the root. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.nav_header_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderDashboardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to the shared error path below, with id
        // still naming the missing child. The block never completes normally, because its last
        // step returns.
        missingId: {
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.profileImage;
            ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.user;
            TextView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            // Reached only when email, profileImage and user were all found. The root must be a
            // LinearLayout for the cast.
            return new NavHeaderDashboardBinding((LinearLayout) rootView, email, profileImage,
                    user);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/entry, so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
