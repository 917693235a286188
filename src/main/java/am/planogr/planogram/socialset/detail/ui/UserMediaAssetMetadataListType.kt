/*
 * Gson TypeToken that keeps the ArrayList<UserMediaAssetMetadata> element type for
 * deserialization.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.UserMediaAssetMetadata

import com.google.gson.reflect.TypeToken

class UserMediaAssetMetadataListType : TypeToken<ArrayList<UserMediaAssetMetadata>>()
