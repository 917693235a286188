/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package am.planogr.planogram;

public final class TalsalioApplication_ComponentTreeDeps {
}
