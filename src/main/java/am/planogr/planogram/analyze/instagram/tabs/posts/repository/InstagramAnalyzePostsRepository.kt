/*
 * Type for the Instagram posts repository; it declares no members.
 */
package am.planogr.planogram.analyze.instagram.tabs.posts.repository

interface InstagramAnalyzePostsRepository
