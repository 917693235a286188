package am.planogr.corelib.model
