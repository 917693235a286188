@file:JvmName("SettingsDeserializerKt")

package am.planogr.corelib.retrofit

import am.planogr.corelib.operators.Tuple2

/**
 * Runs [block] with both receivers wrapped in a [Tuple2].
 */
fun <S, T, R> with(receiverOne: S, receiverTwo: T, block: (Tuple2<S, T>) -> R): R =
    block(Tuple2(receiverOne, receiverTwo))
