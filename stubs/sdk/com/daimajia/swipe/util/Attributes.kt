// Stand-in for daimajia's AndroidSwipeLayout Attributes: how many rows may stay open at once.
package com.daimajia.swipe.util

class Attributes {
    enum class Mode { Single, Multiple }
}
