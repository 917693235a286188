package am.planogr.planogram.feed.settings.data
