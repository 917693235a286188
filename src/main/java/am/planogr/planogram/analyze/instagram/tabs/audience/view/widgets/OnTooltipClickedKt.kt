package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets
