/*
 * A rounded card stacks a full-size TextureView under a full-size status ImageView, and the image
 * covers the video until a SurfaceTexture can be drawn to. Callers switch the image between
 * loading and failure through setIsError, setError and setLoading. Assigning isError calls its
 * observable callback, which updates the picture. withSurfaceTexture hands the caller the texture
 * at once if it already exists, and also installs a listener that calls back whenever a new
 * texture becomes available. The status image is hidden on each of these callbacks.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import kotlin.properties.Delegates

class TextureStateCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    private val textureView = TextureView(context)
    /**
     * 錯誤状態判定，內部調用方法會連動 ivState 圖檔
     */
    private var isError : Boolean by Delegates.observable(false) { _, _, newValue ->
        ivState.setImageResource(if (newValue) R.drawable.co_pic_loading_fail else R.drawable.co_pic_loading)
    }

    /**
     * 狀態圖檔置中在最上層
     */
    internal val ivState: ImageView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.co_pic_loading)
            setBackgroundResource(R.color.font_tertiary)
        }
    }

    init {
        setRadius(dp(12f))
        cardElevation = 0f
        addView(textureView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the TextureView, so it draws above it and hides the video until made GONE.
        addView(ivState, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setCardBackgroundColor(context.getColor(R.color.font_tertiary))
    }

    /**
     * 設置 CardView 圓角幅度
     */
    fun setCardRadius(radius: Float) {
        setRadius(radius)
    }

    /**
     * 設置狀態資訊：是否異常 -> 連動狀態圖檔
     */
    fun setIsError(isError: Boolean) {
        this.isError = isError
    }

    /**
     * 控制狀態圖檔顯示/隱藏
     */
    fun setStateVisible(isStateVisible: Boolean) {
        ivState.visibility = if (isStateVisible) View.VISIBLE else View.GONE
    }

    /**
     * 狀態：異常
     */
    fun setError() {
        isError = true
        ivState.visibility = View.VISIBLE
    }

    /**
     * 狀態：加載中
     */
    fun setLoading() {
        isError = false
        ivState.visibility = View.VISIBLE
    }

    /**
     * 調用端拿取 SurfaceTexture
     */
    fun withSurfaceTexture(onSurfaceTexture: (surface: SurfaceTexture) -> Unit) {
        // When the texture already exists, onSurfaceTextureAvailable will not fire again for it,
        // so the callback runs here directly.
        if (textureView.isAvailable && textureView.surfaceTexture != null) {
            ivState.visibility = View.GONE
            textureView.surfaceTexture?.apply {
                onSurfaceTexture(this)
            }
        }
        // This replaces any earlier listener, so only the latest callback receives later textures.
        // It fires again each time the TextureView creates a new texture, and can therefore run
        // twice after an immediate call above.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // no implementation
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // no implementation
            }
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                ivState.visibility = View.GONE
                onSurfaceTexture(surface)
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }
        }
    }
}
