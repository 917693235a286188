package am.planogr.planogram.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out request codes that fit the 16 bits a fragment may use.
 */
object RequestCodeGenerator {

    private val next = AtomicInteger(0x1000)

    fun generate(): Int = next.getAndUpdate { if (it >= 0xFFFF) 0x1000 else it + 1 }
}
