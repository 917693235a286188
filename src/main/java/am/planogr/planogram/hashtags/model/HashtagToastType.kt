/*
 * The two outcomes a hashtag toast can show: success or error.
 */
package am.planogr.planogram.hashtags.model

enum class HashtagToastType {
    SUCCESS,
    ERROR
}
