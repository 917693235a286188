/*
 * Shows the signed-in user's plan as one highlighted dot in a row of plan dots with labels.
 * Construction inflates the layout, binds the dots, labels and their two Groups, and hides options
 * that should not appear. It then paints every dot still in the circle group white and the dot for
 * the current plan dark grey. The plan and the checkout flag are read once from singletons when
 * the view is built.
 */
package am.planogr.planogram.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Plan
import am.planogr.planogram.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import java.util.Locale

class PlanVisualizationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    lateinit var freeDot: AppCompatImageView
    lateinit var soloDot: AppCompatImageView
    lateinit var duoDot: AppCompatImageView
    lateinit var squadDot: AppCompatImageView
    lateinit var teamDot: AppCompatImageView
    lateinit var labels: Group
    lateinit var circles: Group
    lateinit var freeLabel: AppCompatTextView
    lateinit var soloLabel: AppCompatTextView
    lateinit var duoLabel: AppCompatTextView
    lateinit var squadLabel: AppCompatTextView
    lateinit var teamLabel: AppCompatTextView

    /**
     * Property initializers run before the init block, so this is set before setCurrentPlan reads
     * it; setCurrentPlan is called only from init, so a later plan change is not shown.
     */
    val activePlan: Plan = AccountManager.getInstance().planogramUser.plan
    /**
     * When true, the squad option is hidden as well as the team option.
     */
    private val newCheckout = SharedPreferencesManager.getInstance().serverSettings.isNewCheckoutEnabled

    init {
        // The layout must be inflated into this view before initViews can find the children by id.
        View.inflate(context, R.layout.plan_visualization, this)
        initViews(this)
        // This must run after initViews, because it uses the lateinit views. It must run before
        // setCurrentPlan, so that resetSelection only whitens dots that are still in the circle
        // group.
        reducePlanOptions()
        setCurrentPlan()
    }


    private fun initViews(view: View) {
        freeDot = view.findViewById(R.id.free_circle)
        soloDot = view.findViewById(R.id.solo_circle)
        duoDot = view.findViewById(R.id.duo_circle)
        squadDot = view.findViewById(R.id.squad_circle)
        teamDot = view.findViewById(R.id.team_circle)
        labels = view.findViewById(R.id.label_group)
        circles = view.findViewById(R.id.circle_group)
        freeLabel = view.findViewById(R.id.free_label)
        soloLabel = view.findViewById(R.id.solo_label)
        duoLabel = view.findViewById(R.id.duo_label)
        squadLabel = view.findViewById(R.id.squad_label)
        teamLabel = view.findViewById(R.id.team_label)
    }

    /**
     * Only ids still referenced by the circle group are painted white; dots removed by
     * reducePlanOptions keep their tint.
     */
    private fun resetSelection() {
        circles.referencedIds.forEach { id ->
            findViewById<AppCompatImageView>(id)?.let {
                tint(it, Color.WHITE)
            }
        }
    }

    /**
     * Exclude extra options for plans
     * */
    private fun reducePlanOptions() {
        if (newCheckout) {
            // Dropping the squad ids from both Groups stops the Groups from controlling the squad
            // dot and label. remove() deletes only the first matching id and does nothing if the
            // id is absent.
            labels.referencedIds = labels.referencedIds.toMutableList().apply { remove(squadLabel.id) }.toIntArray()
            circles.referencedIds = circles.referencedIds.toMutableList().apply { remove(squadDot.id) }.toIntArray()
            squadDot.visibility = GONE
            squadLabel.visibility = GONE
        }

        // The team option is removed whatever the checkout flag says.
        labels.referencedIds = labels.referencedIds.toMutableList().apply { remove(teamLabel.id) }.toIntArray()
        circles.referencedIds = circles.referencedIds.toMutableList().apply { remove(teamDot.id) }.toIntArray()
        teamDot.visibility = GONE
        teamLabel.visibility = GONE
    }

    private fun setCurrentPlan() {
        resetSelection()
        // Lowercasing with Locale.ROOT keeps the match independent of the device language, so
        // "Solo" maps to soloDot. Any name not listed, including an empty one, falls back to
        // freeDot.
        val targetView = when (activePlan.name.lowercase(Locale.ROOT)) {
            "duo" -> duoDot
            "solo" -> soloDot
            "team" -> teamDot
            "squad" -> squadDot
            else -> freeDot
        }
        // Only the matched dot gets the dark grey tint, on top of the white that resetSelection
        // applied.
        tint(targetView, ContextCompat.getColor(context, R.color.colorDarkGrey))
    }

    /**
     * ColorStateList.valueOf gives the same color in every view state.
     */
    private fun tint(view: AppCompatImageView, @ColorInt color: Int) = ImageViewCompat.setImageTintList(
        view,
        ColorStateList.valueOf(color)
    )

}
