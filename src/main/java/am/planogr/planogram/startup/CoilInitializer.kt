/*
 * Installs Coil's global image loader at startup. The loader is built with a component registry
 * that adds two custom fetchers, so ScheduleAsset and EditorAsset objects can be given to Coil
 * directly as image data.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.utils.asset.EditorAssetFetcher
import am.planogr.planogram.utils.asset.ScheduleAssetFetcher

import android.content.Context

import androidx.startup.Initializer

import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader

class CoilInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // The lambda is passed as a factory, so the ImageLoader and its fetchers are built when
        // Coil first needs a loader, each fetcher holding the context given here.
        Coil.setImageLoader {
            ImageLoader.Builder(context).componentRegistry(
                ComponentRegistry.Builder()
                    .add(
                        ScheduleAssetFetcher(context),
                        ScheduleAsset::class.java
                    )
                    .add(
                        EditorAssetFetcher(context),
                        EditorAsset::class.java
                    ).build()
            ).build()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
