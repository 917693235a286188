/*
 * Lists the media kinds, each object carrying its raw string value.
 */
package type

sealed class MediaType(
  val rawValue: String,
) {
  /**
   * Keeps whatever raw string it is built with.
   */
  class UNKNOWN__(rawValue: String) : MediaType(rawValue)

  object carousel : MediaType("carousel")

  object image : MediaType("image")

  object story : MediaType("story")

  object video : MediaType("video")
}
