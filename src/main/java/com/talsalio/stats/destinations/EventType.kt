/*
 * Enumerates two event kinds that match Destination's identify and track calls.
 */
package com.talsalio.stats.destinations

enum class EventType {
    Identify,
    Track
}
