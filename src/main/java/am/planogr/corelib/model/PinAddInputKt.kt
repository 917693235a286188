package am.planogr.corelib.model

/**
 * PinAddInput
 */
fun SchedulePinterest.forCreation() =
    PinAddInput(tag, title, description, sourceUrl, imageUrl,
    board?.id, board?.name, contentType,
    false, originalWidth ?: 0, originalHeight ?: 0)
