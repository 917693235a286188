package am.planogr.planogram.schedule.quick.view.create
