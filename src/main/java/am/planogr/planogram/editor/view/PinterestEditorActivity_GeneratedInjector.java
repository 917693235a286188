/*
 * Declares the method a component implements to inject a PinterestEditorActivity.
 */
package am.planogr.planogram.editor.view;

public abstract interface PinterestEditorActivity_GeneratedInjector {
    public abstract  void injectPinterestEditorActivity(PinterestEditorActivity activity);
}
