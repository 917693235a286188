/*
 * Names the image and video content kinds by raw string.
 */
package type

sealed class ContentType(
  val rawValue: String,
) {
  /**
   * Keeps whatever raw string it is built with.
   */
  class UNKNOWN__(rawValue: String) : ContentType(rawValue)

  object image : ContentType("image")

  object video : ContentType("video")
}
