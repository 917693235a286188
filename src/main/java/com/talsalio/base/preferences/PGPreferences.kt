package com.talsalio.base.preferences

/** Talsalio Shared Preferences class  */
interface PGPreferences
