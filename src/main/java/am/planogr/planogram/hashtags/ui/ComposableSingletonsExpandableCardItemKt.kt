/*
 * Holds one shared preview lambda that renders ExpandableCardItem with a fixed HashtagGroup, a
 * long description, a long repeated hashtag string, an empty list and no-op callbacks, so it draws
 * without any data layer.
 */
@file:Suppress("ClassName")

package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.hashtags.model.HashtagGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsExpandableCardItemKt {
  @JvmField
  val sampleGroupCard: @Composable () -> Unit = {
    ExpandableCardItem(
      Modifier,
      HashtagGroup(
        1,
        "Hashtag Group",
        "This is the description of the group. This is the description of the group. This is the description of the group. This is the description of the group. This is the description of the group. This is the description of the group this is the description",
        "#hashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtaghashtag    #hashtag    #hashtag    #hashtag    #hashtag   " +
            "#hashtag",
        0,
        30,
        isSourceScp = true),
      {
      },
      emptyList(),
      { _, _, ->

      }
    )
  }
}
