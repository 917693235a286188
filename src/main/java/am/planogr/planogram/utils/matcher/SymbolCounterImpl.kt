/*
 * Counts hashtags and mentions by counting regex matches, with both patterns compiled once per
 * instance. `@Singleton` lets injection share that one instance.
 */
package am.planogr.planogram.utils.matcher

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.text.Regex

/**
 * For example, " #tag" counts, but "a#tag" does not, because `\B` fails between 'a' and '#', and
 * "#tag;" does not either.
 */
private const val REG_EX_HASHTAG = "\\B(\\#[a-zA-Z\\d]+\\b)(?!;)"
private const val REG_EX_MENTION = "@\\w+"

@Singleton
class SymbolCounterImpl @Inject constructor() : SymbolCounter {

  private val hashtagRegex = Regex(REG_EX_HASHTAG)
  private val mentionRegex = Regex(REG_EX_MENTION)

  override fun hashtagsCount(text: String): Int = hashtagRegex.findAll(text).count()

  override fun mentionsCount(text: String): Int = mentionRegex.findAll(text).count()

}
