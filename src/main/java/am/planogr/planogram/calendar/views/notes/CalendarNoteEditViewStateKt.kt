/*
 * Converts core calendar models into the form's types. A repeat or color option is marked selected
 * when its name or color string equals the one passed in.
 */
@file:JvmName("CalendarNoteEditViewStateKt")

package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.CalendarNoteColorOption

/**
 * repeatInterval is always set to null, so the event's repeat setting is not copied into the form.
 */
fun CalendarEvent.asNote(): CalendarNoteEdit =
    CalendarNoteEdit(
        id = id,
        title = title,
        description = description,
        repeatInterval = null,
        color = color
    )

/**
 * For example, a selectedName equal to name gives selected true, and any other value gives false.
 */
fun CalendarEventRepeatCategory.toUi(selectedName: String?) : RepeatIntervalUi {
    return RepeatIntervalUi(name,
        displayName,
        name == selectedName)
}

fun CalendarNoteColorOption.toUi(selectedColor: String?) : ColorSwatch {
    return ColorSwatch(id, color, color == selectedColor)
}
