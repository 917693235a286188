/*
 * Binds a PlanVisualizationView's five dot images, its five matching text labels and the two
 * constraint-layout Groups, then clears them on unbind. The constructor looks up each of the
 * twelve ids in the source hierarchy. It fails with an exception if any id is absent or the view
 * has another type. unbind nulls the same twelve fields and throws if the binder was already
 * unbound.
 */
package am.planogr.planogram.view;

import am.planogr.planogram.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PlanVisualizationView_ViewBinding implements Unbinder {

    private PlanVisualizationView target;

    /**
     * Uses the view itself as the lookup root, so every id below must be found within its own
     * hierarchy.
     */
    public PlanVisualizationView_ViewBinding(PlanVisualizationView target) {
        this(target, target);
    }

    public PlanVisualizationView_ViewBinding(PlanVisualizationView target, View source) {
        this.target = target;

        target.freeDot = Utils.findRequiredViewAsType(source, R.id.free_circle, "field 'freeDot'", AppCompatImageView.class);
        target.soloDot = Utils.findRequiredViewAsType(source, R.id.solo_circle, "field 'soloDot'", AppCompatImageView.class);
        target.duoDot = Utils.findRequiredViewAsType(source, R.id.duo_circle, "field 'duoDot'", AppCompatImageView.class);
        target.squadDot = Utils.findRequiredViewAsType(source, R.id.squad_circle, "field 'squadDot'", AppCompatImageView.class);
        target.teamDot = Utils.findRequiredViewAsType(source, R.id.team_circle, "field 'teamDot'", AppCompatImageView.class);
        // A ConstraintLayout Group sets the visibility of all the views it references together, so
        // labels and circles let the target show or hide each set with one call.
        target.labels = Utils.findRequiredViewAsType(source, R.id.label_group, "field 'labels'", Group.class);
        target.circles = Utils.findRequiredViewAsType(source, R.id.circle_group, "field 'circles'", Group.class);
        target.freeLabel = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'freeLabel'", AppCompatTextView.class);
        target.soloLabel = Utils.findRequiredViewAsType(source, R.id.solo_label, "field 'soloLabel'", AppCompatTextView.class);
        target.duoLabel = Utils.findRequiredViewAsType(source, R.id.duo_label, "field 'duoLabel'", AppCompatTextView.class);
        target.squadLabel = Utils.findRequiredViewAsType(source, R.id.squad_label, "field 'squadLabel'", AppCompatTextView.class);
        target.teamLabel = Utils.findRequiredViewAsType(source, R.id.team_label, "field 'teamLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PlanVisualizationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the guard above, rather than
        // nulling the fields a second time.
        this.target = null;

        target.freeDot = null;
        target.soloDot = null;
        target.duoDot = null;
        target.squadDot = null;
        target.teamDot = null;
        target.labels = null;
        target.circles = null;
        target.freeLabel = null;
        target.soloLabel = null;
        target.duoLabel = null;
        target.squadLabel = null;
        target.teamLabel = null;
    }
}
