/*
 * Binds the pinterest_board_cell layout, a ConstraintLayout root with a MaterialTextView and two
 * AppCompatImageViews. inflate builds the layout and hands the root to bind. bind finds
 * board_name, lock_indicator and selection_indicator in that order and throws a
 * NullPointerException naming the first id not found, so a returned binding has all fields set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class PinterestBoardCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView boardName;
    @NonNull
    public final AppCompatImageView lockIndicator;
    @NonNull
    public final AppCompatImageView selectionIndicator;

    /**
     * lockIndicator and selectionIndicator share a type, so swapping their order here or in bind
     * would compile and silently swap the views.
     */
    private PinterestBoardCellBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MaterialTextView boardName,
                                      @NonNull AppCompatImageView lockIndicator,
                                      @NonNull AppCompatImageView selectionIndicator) {
        this.rootView = rootView;
        this.boardName = boardName;
        this.lockIndicator = lockIndicator;
        this.selectionIndicator = selectionIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinterestBoardCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinterestBoardCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the ConstraintLayout root.
        View root = inflater.inflate(R.layout.pinterest_board_cell, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinterestBoardCellBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.board_name;
            MaterialTextView boardName = ViewBindings.findChildViewById(rootView, id);
            if (boardName == null) {
                break missingId;
            }

            id = R.id.lock_indicator;
            AppCompatImageView lockIndicator = ViewBindings.findChildViewById(rootView, id);
            if (lockIndicator == null) {
                break missingId;
            }

            // Last lookup; its id is reported only when board_name and lock_indicator were both
            // found.
            id = R.id.selection_indicator;
            AppCompatImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }

            // Assumes a ConstraintLayout root; any other class throws ClassCastException here.
            return new PinterestBoardCellBinding((ConstraintLayout) rootView, boardName, lockIndicator,
                    selectionIndicator);
        }
        // Turns the failing id into its package:id/name form for the message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
