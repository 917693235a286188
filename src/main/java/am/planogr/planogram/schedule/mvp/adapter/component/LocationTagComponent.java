/*
 * Row that shows the schedule's location tag, with its label and address, plus a remove button.
 * The change listener copies the tag from each schedule update, rebinds, and shows or hides the
 * container. bind fills the texts and routes clicks to the detail listener. Until a schedule
 * carrying a tag arrives, tag stays null and bind does nothing.
 */
package am.planogr.planogram.schedule.mvp.adapter.component;

import am.planogr.corelib.model.ScheduleTag;
import am.planogr.planogram.databinding.ItemComponentLocationBinding;
import am.planogr.planogram.schedule.mvp.ScheduleStateManager;

import android.view.View;

public class LocationTagComponent extends BaseComponent {

    /**
     * Kept in a final field so registration and unregistration use one object. The lambda reads
     * binding, which is assigned later in the constructor, but the body runs only when the manager
     * calls it after construction.
     */
    private final ScheduleStateManager.OnScheduleChangedListener stateChangedListener = schedule -> {
        if(schedule.hasLocationTag()) {
            tag = schedule.getLocationTag();
            bind();
            this.binding.containerLocation.setVisibility(View.VISIBLE);
        } else {
            // With tag null, later bind calls return early and leave the old texts in place, while
            // the container stays hidden.
            tag = null;
            this.binding.containerLocation.setVisibility(View.GONE);
        }
    };
    private ItemComponentLocationBinding binding;

    private ScheduleTag tag;

    public LocationTagComponent(ItemComponentLocationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind() {
        // bind is also called from onBindViewHolder before any schedule update, when no tag is
        // known yet.
        if(tag == null) {
            return;
        }

        binding.textLocationName.setText(tag.getLabel());
        binding.textLocationAddress.setText(tag.getAddress());

        binding.containerLocation.setOnClickListener(view -> scheduleDetailListener.onLocationClicked());

        // The lambda reads the tag field when clicked, not when bound, so it passes whatever tag
        // the last schedule update set.
        binding.buttonRemove.setOnClickListener(view -> scheduleDetailListener.onLocationTagRemoved(tag));
    }

    @Override
    ScheduleStateManager.OnScheduleChangedListener getScheduleChangedListener() {
        return stateChangedListener;
    }
}
