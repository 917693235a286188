/*
 * Posts repository holding the Instagram account it was built with, which may be null.
 */
package am.planogr.planogram.analyze.instagram.tabs.posts.repository

import am.planogr.corelib.model.InstagramUser

class InstagramAnalyzePostsRepositoryImpl(
    private val account: InstagramUser?
) : InstagramAnalyzePostsRepository
