/*
 * A produce view that, once setContent runs, adds a 345×194 dp TextureStateCardView, centred
 * horizontally with a 15 dp top margin. Its surface callback, error state and loading state are
 * forwarded unchanged to that card.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.android.bc.deviceconfig.component.BaseProduceView
import com.bc.library.extension.dp
import com.bc.library.util.adaptParentWidth

class VideoInstallView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseProduceView(context, attrs) {

   private val textureCardView: TextureStateCardView by lazy {
      TextureStateCardView(context)
   }

   /**
    * Call this once. A second call would add the same lazy card again, and addView rejects a child
    * that already has a parent.
    */
   fun setContent() {
      val params = LinearLayout.LayoutParams(dp(345), dp(194)).apply {
         this.gravity = Gravity.CENTER_HORIZONTAL
         setMargins(0, dp(15), 0, 0)
      }
      addView(textureCardView, params)
      // Runs after addView, so the card already sits in this view.
      textureCardView.adaptParentWidth()
   }

   fun withSurfaceTexture(onSurfaceTexture: (surface: SurfaceTexture) -> Unit) {
      textureCardView.withSurfaceTexture(onSurfaceTexture)
   }

   fun setError(){
      textureCardView.setError()
   }

   fun setLoading(){
      textureCardView.setLoading()
   }
}
