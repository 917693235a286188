/*
 * Marker type that every injectable component implements for router lookup.
 */
package com.talsalio.di

interface Component
