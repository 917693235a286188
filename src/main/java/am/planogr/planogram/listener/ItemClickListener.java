/*
 * Single-method callback that hands a clicked item of type T onward.
 */
package am.planogr.planogram.listener;

public interface ItemClickListener<T> {
    void onItemClicked(T item);
}
