/*
 * Holds the nullable boards list that PinterestBoardCollectionResponse returns as its result.
 */
package am.planogr.corelib.model

data class PinterestBoardCollection(val boards:List<PinterestBoard>?)
