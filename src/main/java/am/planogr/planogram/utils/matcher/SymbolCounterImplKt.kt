package am.planogr.planogram.utils.matcher
