package am.planogr.planogram.calendar.views
