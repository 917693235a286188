package am.planogr.planogram.tagging.users.groups.list.view
