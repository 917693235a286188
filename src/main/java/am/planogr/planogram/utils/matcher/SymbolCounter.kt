/*
 * Contract for counting hashtags and mentions in a text.
 */
package am.planogr.planogram.utils.matcher

interface SymbolCounter {

  fun hashtagsCount(text: String): Int

  fun mentionsCount(text: String): Int

}
