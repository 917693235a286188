/*
 * A closed set of video review states, each a singleton holding its wire string in rawValue, with
 * UNKNOWN__ wrapping any other string.
 */
package type

sealed class VideoReviewStatus(val rawValue: String) {
  object PROCESSING : VideoReviewStatus("PROCESSING")

  object PROCESSING_FAILED : VideoReviewStatus("PROCESSING_FAILED")

  object REVIEWING : VideoReviewStatus("REVIEWING")

  object REVIEWING_FAILED : VideoReviewStatus("REVIEWING_FAILED")

  object SUCCESS : VideoReviewStatus("SUCCESS")

  class UNKNOWN__(rawValue: String) : VideoReviewStatus(rawValue)
}
