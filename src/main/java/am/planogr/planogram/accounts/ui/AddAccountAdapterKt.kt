package am.planogr.planogram.accounts.ui
