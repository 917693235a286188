package am.planogr.planogram.feed
