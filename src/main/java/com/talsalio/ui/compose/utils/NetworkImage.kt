/*
 * Draws an image loaded with Coil from a URL, with a coloured placeholder and optional overlay
 * content until the load succeeds. A request listener sets a remembered flag on success. The
 * painter's state decides whether the box gets minimum sizes and, together with the flag, whether
 * the placeholder stays.
 */
package com.talsalio.ui.compose.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.request.ImageResult

@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    url: String,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Crop,
    color: Color = Color.Unspecified,
    sizes: DefaultMinSizes = DefaultMinSizes(),
    content: @Composable () -> Unit = {}
) {
    // Set only by the listener's onSuccess and never reset here, so once true it stays true for
    // this remembered state.
    val loadingSuccessful = remember { mutableStateOf(false) }
    // Returns true for every call, so the painter executes each request it is given instead of
    // skipping it.
    val loadWithBlur = remember { ImagePainter.ExecuteCallback { _, _ -> true } }
    val imageLoader = LocalImageLoader.current
    val context = LocalContext.current
    // Built anew on each recomposition. Crossfade fades the image in when it arrives.
    val imageRequest = ImageRequest.Builder(context).data(data = url).apply {
        crossfade(true)

        listener(object : ImageRequest.Listener {

            // Cancel, error and start are ignored. An error leaves the flag false, so the
            // placeholder keeps covering a failed image.
            override fun onCancel(request: ImageRequest) {}
            override fun onError(request: ImageRequest, throwable: Throwable) {}
            override fun onStart(request: ImageRequest) {}

            override fun onSuccess(
                request: ImageRequest,
                metadata: ImageResult.Metadata
            ) {
                loadingSuccessful.value = true
            }
        })
    }.build()
    val painter = rememberImagePainter(
        imageRequest,
        imageLoader,
        loadWithBlur
    )

    // Once the painter reaches Success or Error, the caller's modifier is used as given. While the
    // painter is empty or loading, the minimum sizes keep the box from shrinking to nothing.
    val modifierWithMinSizes = if (painter.state.isFinalState()) modifier else modifier.defaultMinSize(
        sizes
    )

    Box(modifier = modifierWithMinSizes ) {
        Image(
            painter= painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale,
        )

        // placeholder stays until the image has loaded successfully
        if (!painter.state.isFinalState() || !loadingSuccessful.value) {
            // Drawn above the Image. For example, a failed load is final but unsuccessful, so the
            // placeholder shows without the minimum sizes.
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = color)
            )
            content()
        }
    }
}

/**
 * Success and Error count as finished loads; every other state gives false.
 */
private fun ImagePainter.State.isFinalState() = when (this) {
    is ImagePainter.State.Success -> true
    is ImagePainter.State.Error -> true
    else -> false
}
