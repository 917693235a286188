/*
 * Declares the method a component implements to inject an InstagramEditorActivity.
 */
package am.planogr.planogram.editor.view;

public abstract interface InstagramEditorActivity_GeneratedInjector {
    public abstract  void injectInstagramEditorActivity(InstagramEditorActivity activity);
}
