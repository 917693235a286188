// Stand-in for MaterialIntroView-v2 (com.codertainment.materialintro, not served): the callback when an intro is dismissed.
package com.codertainment.materialintro.animation

interface MaterialIntroListener {
    fun onIntroDone(onUserClick: Boolean, viewId: String)
}
