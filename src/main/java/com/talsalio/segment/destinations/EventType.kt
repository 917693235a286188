/*
 * Enumerates the kinds of event: identify calls and tracked events.
 */
package com.talsalio.segment.destinations

enum class EventType {
	Identify,
	Track
}
