/*
 * Copies fixed shadow and clip settings onto any GraphicsLayerScope it is invoked with, so one
 * instance can be handed wherever a layer block is expected.
 */
package app.graphics.layer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

/**
 * Applies shadow elevation, shape, clipping and shadow colors to a graphics layer.
 */
class GraphicsLayerUpdater : (GraphicsLayerScope) -> Unit {
    /**
     * Multiplied by the layer's density to get shadowElevation; for example 4f at density 2.5
     * gives 10.
     */
    @JvmField
    val scale: Float
    @JvmField
    val transformOrigin: Shape
    @JvmField
    val clip: Boolean
    /**
     * Raw packed Color bits; invoke reinterprets them as unsigned to build the shadow Color.
     */
    @JvmField
    val ambientColor: Long
    @JvmField
    val spotColor: Long

    constructor(
        scale: Float,
        transformOrigin: Shape,
        clip: Boolean,
        ambientColor: Long,
        spotColor: Long
    ) {
        this.scale = scale
        this.transformOrigin = transformOrigin
        this.clip = clip
        this.ambientColor = ambientColor
        this.spotColor = spotColor
    }

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.shadowElevation = graphicsLayer.density * scale
        graphicsLayer.shape = transformOrigin
        graphicsLayer.clip = clip
        graphicsLayer.ambientShadowColor = Color(ambientColor.toULong())
        graphicsLayer.spotShadowColor = Color(spotColor.toULong())
    }
}
