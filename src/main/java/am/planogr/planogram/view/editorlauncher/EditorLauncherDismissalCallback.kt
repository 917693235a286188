/*
 * A one-method listener; implementers supply onDismiss, which takes nothing and returns nothing.
 */
package am.planogr.planogram.view.editorlauncher

interface EditorLauncherDismissalCallback {

    fun onDismiss()
}
