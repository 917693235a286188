// Stand-in for MaterialIntroView-v2 (com.codertainment.materialintro, not served): focus shape settings.
package com.codertainment.materialintro.shape

enum class ShapeType { CIRCLE, RECTANGLE }

enum class Focus { MINIMUM, NORMAL, ALL }

enum class FocusGravity { LEFT, CENTER, RIGHT }
