/*
 * Extension helpers on java.util.Date that measure time elapsed against the current clock, build
 * and shift dates, snap dates to day, week, month and year boundaries, read calendar fields, and
 * parse or format ISO-8601 text. Most helpers work through a new Calendar.getInstance(), so
 * results follow the default time zone and locale. Month and year arithmetic instead round-trips
 * through threetenbp LocalDate in ZoneId.systemDefault(), which drops the time of day. No state is
 * shared between calls; any Calendar or SimpleDateFormat a helper needs is created on each call.
 */
@file:JvmName("DateExtensions")

package am.planogr.corelib.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit

/**
 * Evaluated on every access, so two reads can give different instants.
 */
val now: Date get() = Date()
/**
 * Elapsed milliseconds rather than calendar days, positive for past dates; TimeUnit truncates
 * toward zero, so 36 hours ago gives 1 and 36 hours ahead gives -1.
 */
val Date.daysFromToday: Long
    get() = TimeUnit.MILLISECONDS.toDays(now.time - this.time)

val Date.secondsFromNow: Long
    get() = TimeUnit.MILLISECONDS.toSeconds(now.time - this.time)

val Date.minutesFromNow: Long
    get() = TimeUnit.MILLISECONDS.toMinutes(now.time - this.time)

val Date.hoursFromNow: Long
    get() = TimeUnit.MILLISECONDS.toHours(now.time - this.time)

/**
 * Whole days divided by 7 with truncation, so 13 days gives 1.
 */
val Date.weeksFromToday: Long
    get() = TimeUnit.MILLISECONDS.toDays(now.time - this.time) / 7

/**
 * Counts whole calendar months between local dates, so the 31st of one month to the 28th of the
 * next gives 0.
 */
val Date.monthsFromToday: Long
    get() = ChronoUnit.MONTHS.between(this.toLocalDate(), now.toLocalDate())

/**
 * month is 1-based here and converted to Calendar's 0-based field. Milliseconds are never set, so
 * they keep the current clock's value. The default Calendar is lenient, so day 32 of January rolls
 * over to February 1.
 */
fun createDate(day: Int, month: Int, year: Int, hour: Int = 0, minute: Int = 0, second: Int = 0): Date {
    val c = Calendar.getInstance()
    c.set(Calendar.HOUR_OF_DAY, hour)
    c.set(Calendar.MINUTE, minute)
    c.set(Calendar.SECOND, second)
    c.set(Calendar.DATE, day)
    c.set(Calendar.MONTH, month - 1)
    c.set(Calendar.YEAR, year)
    return c.time
}

/**
 * Keeps the receiver's local calendar day and replaces its time; a null receiver returns null.
 */
@JvmOverloads
fun Date?.changeTimeOf(hour: Int = 0, minute: Int = 0, second: Int = 0): Date? {
    return if (this != null) {
        createDate(this.dayOfMonth, this.monthOfYear, this.whatYear, hour, minute, second)
    } else {
        null
    }
}

/**
 * Takes the UTC calendar day of an ISO instant and returns local midnight of that day, so a
 * late-evening UTC instant keeps its UTC day even where local time is already the next day.
 * Unparseable text returns null instead of throwing.
 */
fun String?.toISO8601Date() : Date? {
    if (this != null) {
        try {
            return Instant.parse(this).atZone(ZoneId.of("Z")).toLocalDate().toDate()
        } catch (ex: DateTimeParseException) {}
    }
    return null
}

/**
 * Returns the wall-clock date and time in UTC, not in the device zone.
 */
fun String?.toLocalDate() : LocalDateTime? {
    if (this != null) {
        try {
            return Instant.parse(this).atZone(ZoneId.of("Z")).toLocalDateTime()
        } catch (ex: DateTimeParseException) {}
    }
    return null
}

fun LocalDate.toDate(): Date = Date(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
fun Date.toLocalDate(): LocalDate = Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDate()
fun LocalDateTime.toDate(): Date {
    val offset = ZoneId.systemDefault().rules.getOffset(this)
    return Date(toInstant(offset).toEpochMilli())
}

/**
 * Raw offset plus DST offset, in milliseconds, converted to minutes; a UTC+2 zone with DST active
 * gives (7200000 + 3600000) / 60000 = 180.
 */
fun Date.tzOffsetInMinutes(): Int = with(Calendar.getInstance()) {
    this.time = this@tzOffsetInMinutes
    (this[Calendar.ZONE_OFFSET] + this[Calendar.DST_OFFSET]) / 60000
}

/**
 * Integer division truncates, so a +5:30 zone (330 minutes) gives 5.
 */
fun Date.tzOffset(): Int {
    return this.tzOffsetInMinutes() / 60
}

/**
 * Fields are rendered in UTC, so the literal 'Z' suffix matches the values.
 */
fun Date.toISO8601(): String {
    return this@toISO8601.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"))
}

/**
 * Locale.US keeps digits and month names independent of the device language. SimpleDateFormat is
 * not thread-safe, so a new one is built on each call.
 */
@JvmOverloads
fun Date.format(format: String, timeZone: TimeZone = TimeZone.getDefault()): String {
    val ft = SimpleDateFormat(format, Locale.US)
    ft.timeZone = timeZone
    return ft.format(this)
}

/**
 * Counts from local midnight of base, so 90 gives 01:30; values of 1440 or more spill into later
 * days through Calendar.add.
 */
fun Int.toDateFromMidnight(base: Date): Date = base.startOfDay().plusMinutes(this)

// Minutes since midnight as an HHmm number, e.g. 90 -> 130
fun Int.toHHmm(): Int {
    // Minutes past one day wrap through the next midnight, so 1500 gives 100.
    val date = this.toDateFromMidnight(now)
    return String.format("%02d%02d", date.hourOfDay, date.minuteOfHour).toInt()
}

fun Date.isSameDayAs(other: Date?): Boolean {
    if (other == null) {
        return false
    }
    // Same calendar day exactly when the day difference is 0; a null other gives false.
    return this.daysBetween(other) == 0;
}

/**
 * DAY_OF_WEEK's minimum is Calendar.SUNDAY. Which Sunday that resolves to depends on the
 * Calendar's week, whose first day comes from the default locale.
 */
fun Date.startOfWeek(): Date {
    val dt = startOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    c.setMin(Calendar.DAY_OF_WEEK)
    return c.time
}

fun Date.startOfMonth(): Date {
    val dt = startOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    c.setMin(Calendar.DAY_OF_MONTH)
    return c.time
}

fun Date.startOfYear(): Date {
    val dt = startOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    c.setMin(Calendar.DAY_OF_YEAR)
    return c.time
}

/**
 * Zeroing each time field in turn gives local midnight.
 */
fun Date.startOfDay(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.setMin(Calendar.HOUR_OF_DAY)
    c.setMin(Calendar.MINUTE)
    c.setMin(Calendar.SECOND)
    c.setMin(Calendar.MILLISECOND)
    return c.time
}

/**
 * DAY_OF_WEEK's maximum is Saturday, resolved within the locale's week as in startOfWeek.
 */
fun Date.endOfWeek(): Date {
    val dt = endOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    c.setMax(Calendar.DAY_OF_WEEK)
    return c.time
}

/**
 * getActualMaximum gives this month's real length, for example 29 for February in a leap year;
 * getMaximum would return 31 and roll short months over.
 */
fun Date.endOfMonth(): Date {
    val dt = endOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
    return c.time
}

fun Date.endOfYear(): Date {
    val dt = endOfDay()
    val c = Calendar.getInstance()
    c.time = dt
    // Sets the year's real last day, 365 or 366.
    c[Calendar.DAY_OF_YEAR] = c.getActualMaximum(Calendar.DAY_OF_YEAR)
    return c.time
}

/**
 * Sets the time to 23:59:59.999.
 */
fun Date.endOfDay(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c.setMax(Calendar.HOUR_OF_DAY)
    c.setMax(Calendar.MINUTE)
    c.setMax(Calendar.SECOND)
    c.setMax(Calendar.MILLISECOND)
    return c.time
}

/**
 * getMaximum is the largest value over all dates. That is right for time-of-day fields but not for
 * month length, so endOfMonth and endOfYear use getActualMaximum.
 */
private fun Calendar.setMax(field: Int) {
    this[field] = this.getMaximum(field)
}

private fun Calendar.setMin(field: Int) {
    this[field] = this.getMinimum(field)
}

val Date.hourOfDay: Int get() {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.HOUR_OF_DAY)
}

val Date.minuteOfHour: Int get() {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.MINUTE)
}

val Date.minutesOfDay: Int get() = hourOfDay * 60 + minuteOfHour

val Date.monthOfYear: Int get() {
    val c = Calendar.getInstance()
    c.time = this
    // Calendar months are 0-based, so January gives 1.
    return c.get(Calendar.MONTH) + 1
}

val Date.whatYear get() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.YEAR)
}

val Date.dayOfMonth get() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_MONTH)
}

val Date.dayOfYear get() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_YEAR)
}

val Date.dayOfWeekInMonth get() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_WEEK_IN_MONTH)
}

/**
 * Moves to day 1, then forward one month and back one day to reach the last day, and counts the
 * week rows between them. With Sunday-first weeks, a 31-day month starting on Saturday gives 6 - 1
 * + 1 = 6.
 */
val Date.weeksInMonth get() : Int {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.DAY_OF_MONTH] = 1
    val firstWeek = c[Calendar.WEEK_OF_MONTH]
    c.add(Calendar.MONTH, 1)
    c.add(Calendar.DAY_OF_MONTH, -1)
    return (c[Calendar.WEEK_OF_MONTH] - firstWeek + 1)
}

/**
 * Returns 0 for Sunday through 6 for Saturday; DAY_OF_WEEK values do not depend on firstDayOfWeek.
 */
val Date.dayOfWeek : Int get() {
    val c = Calendar.getInstance()
    c.firstDayOfWeek = Calendar.SUNDAY
    c.time = this
    return c.get(Calendar.DAY_OF_WEEK) - 1
}

val Date.weekday : Weekday get() {
    return Weekday.fromPosition(this.dayOfWeek)
}

val Date.isSunday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Sunday

val Date.isMonday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Monday

val Date.isTuesday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Tuesday

val Date.isWednesday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Wednesday

val Date.isThursday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Thursday

val Date.isFriday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Friday

val Date.isSaturday get() = Weekday.fromPosition(this.dayOfWeek) == Weekday.Saturday

/**
 * Calendar.HOUR is the 12-hour field, but add still moves by whole hours.
 */
fun Date.minusHours(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@minusHours
    this.add(Calendar.HOUR, -count)
    this.time
}

fun Date.plusHours(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@plusHours
    this.add(Calendar.HOUR, count)
    this.time
}

/**
 * DAY_OF_YEAR additions roll into neighbouring years and keep the local wall-clock time across DST
 * changes.
 */
fun Date.plusDays(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@plusDays
    this.add(Calendar.DAY_OF_YEAR, count)
    this.time
}

fun Date.minusDays(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@minusDays
    this.add(Calendar.DAY_OF_YEAR, -count)
    this.time
}

/**
 * Through LocalDate, so the result is local midnight. A day past the target month's end is
 * clamped, so the 31st minus one month can give the 30th.
 */
fun Date.minusMonths(count: Int): Date {
    return this@minusMonths.toLocalDate().minusMonths(count.toLong()).toDate()
}

fun Date.plusMonths(count: Int): Date {
    return this@plusMonths.toLocalDate().plusMonths(count.toLong()).toDate()
}

fun Date.plusYears(count: Int): Date {
    return this@plusYears.toLocalDate().plusYears(count.toLong()).toDate()
}

fun Date.minusYears(count: Int): Date {
    return this@minusYears.toLocalDate().minusYears(count.toLong()).toDate()
}

fun Date.minusMinutes(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@minusMinutes
    this.add(Calendar.MINUTE, -count)
    this.time
}

fun Date.plusMinutes(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@plusMinutes
    this.add(Calendar.MINUTE, count)
    this.time
}

fun Date.minusSeconds(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@minusSeconds
    this.add(Calendar.SECOND, -count)
    this.time
}

fun Date.plusSeconds(count: Int): Date = with(Calendar.getInstance()) {
    this.time = this@plusSeconds
    this.add(Calendar.SECOND, count)
    this.time
}

/**
 * Compares year*12+month and ignores days, so the last day of one month and the first of the next
 * give 1.
 */
fun Date.monthsBetween(other: Date): Int {
    val d1 = Calendar.getInstance()
    d1.time = this

    val d2 = Calendar.getInstance()
    d2.time = other

    val monthsFirst = d1.time.whatYear * 12 + d1.time.monthOfYear
    val monthSecond = d2.time.whatYear * 12 + d2.time.monthOfYear
    return Math.abs(monthSecond - monthsFirst)
}

/**
 * Null on either side gives 0. Within one year, the result is the day-of-year difference. Across
 * years, d1 becomes the later date, and the result is the lengths of all earlier years up to d2's
 * year, minus d2's day-of-year, plus d1's. For example, day 5 of year Y+1 against day 360 of a
 * 365-day year Y gives 365 - 360 + 5 = 10.
 */
fun Date?.daysBetween(other: Date?): Int {
    if (this == null || other == null) {
        return 0
    }
    var d1: Calendar = Calendar.getInstance()
    d1.time = this
    var d2: Calendar = Calendar.getInstance()
    d2.time = other
    if (d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR)) { // дві дати в одному році
        return Math.abs(d1.get(Calendar.DAY_OF_YEAR) - d2.get(Calendar.DAY_OF_YEAR));
    } else { // в різних роках
        if (d2.get(Calendar.YEAR) > d1.get(Calendar.YEAR)) { // якщо друга дата в пізнішому році відносно першої
            val om = d1;
            d1 = d2;
            d2 = om;
        }
        // Captured before the loop, which moves d1 back to d2's year.
        val maxDayInDate1 = d1.get(Calendar.DAY_OF_YEAR)
        var dyaCount: Int = 0
        while (d1.get(Calendar.YEAR) > d2.get(Calendar.YEAR)) {
            d1.add(Calendar.YEAR, -1);
            // After the step back, d1 is in the earlier year, so that year's length is added.
            dyaCount += d1.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return dyaCount - d2.get(Calendar.DAY_OF_YEAR) + maxDayInDate1
    }
}

val Date.dayOfMonthSuffix: String
    get() {
        val n = this.dayOfMonth
        // 11, 12 and 13 take "th", so 12 gives "th" while 22 gives "nd".
        if (n in 11..13) {
            return "th"
        }
        return when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

val Date.weekOfMonthSequence: String
    get() = when(this.dayOfWeekInMonth) {
        1 -> "first"
        2 -> "second"
        3 -> "third"
        4 -> "fourth"
        else -> "fifth"
    }
