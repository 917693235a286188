/*
 * Callbacks for four outcomes: not needed, success carrying an IgMedia, not owned by the user, or
 * an error carrying its Throwable.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.IgMedia

interface OnCopyrightContentImported {
    fun onNotNeeded()
    fun onSuccess(result: IgMedia)
    fun onNotOwnedByUser()
    fun onError(throwable: Throwable)
}
