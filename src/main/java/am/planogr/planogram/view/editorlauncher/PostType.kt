package am.planogr.planogram.view.editorlauncher

/**
 * Sealed, so a when over these four objects needs no else branch.
 */
sealed class PostType {
    object Grid : PostType()

    object Pin : PostType()

    object Story : PostType()

    object TikTok : PostType()
}
