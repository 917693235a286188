/*
 * Declares an empty public class that has no fields, methods or behaviour.
 */
package am.planogr.planogram;

public class DataBindingTriggerClass {
}
