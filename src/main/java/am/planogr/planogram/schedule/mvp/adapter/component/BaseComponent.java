/*
 * Base view holder for the schedule detail rows, holding the shared state manager and the detail
 * listener that init stores. It registers and unregisters the subclass's schedule-change listener
 * with the manager. Subclasses supply that listener and fill their views in bind. init must run
 * before register or unregister, because both dereference the stored manager.
 */
package am.planogr.planogram.schedule.mvp.adapter.component;

import am.planogr.planogram.schedule.mvp.ScheduleStateManager;
import am.planogr.planogram.schedule.mvp.adapter.ScheduleDetailComponentRecyclerAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseComponent extends RecyclerView.ViewHolder {

    protected ScheduleStateManager scheduleStateManager;
    protected ScheduleDetailComponentRecyclerAdapter.ScheduleDetailListener scheduleDetailListener;

    public BaseComponent(View itemView) {
        super(itemView);
    }

    public void init(ScheduleStateManager scheduleStateManager, ScheduleDetailComponentRecyclerAdapter.ScheduleDetailListener scheduleDetailListener) {
        this.scheduleStateManager = scheduleStateManager;
        this.scheduleDetailListener = scheduleDetailListener;
        registerStateListener();
    }

    public void unregisterStateListener() {
        // getScheduleChangedListener must return the same instance on every call, or this would
        // not remove what registerStateListener added.
        scheduleStateManager.unregisterListener(getScheduleChangedListener());
    }

    public void registerStateListener() {
        scheduleStateManager.registerListener(getScheduleChangedListener());
    }

    /**
     * Package-private, so only components in this package can supply the listener.
     */
    abstract ScheduleStateManager.OnScheduleChangedListener getScheduleChangedListener();

    public abstract void bind();
}
