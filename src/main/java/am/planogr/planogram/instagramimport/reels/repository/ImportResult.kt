package am.planogr.planogram.instagramimport.reels.repository

import am.planogr.corelib.model.IgMedia

data class ImportResult(val media: IgMedia, val ownership: Boolean)
