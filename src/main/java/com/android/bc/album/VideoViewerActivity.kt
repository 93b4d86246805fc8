package com.android.bc.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

/**
 * Plays one local video file. The path goes to VideoViewerFragment as its "path" argument, which
 * VideoViewerViewModel reads from its SavedStateHandle and looks up in the media store.
 */
class VideoViewerActivity : BaseActivity() {

    companion object {
        const val KEY_PATH = "path"

        @JvmStatic
        fun open(context: Context?, path: String?) {
            // A null context makes this a no-op.
            context ?: return
            val intent = Intent(context, VideoViewerActivity::class.java)
                .putExtra(KEY_PATH, path)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // On a re-creation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState != null) {
            return
        }
        val path = intent.getStringExtra(KEY_PATH) ?: ""
        val fragment = VideoViewerFragment().apply {
            arguments = bundleOf(KEY_PATH to path)
        }
        BCFragment.addFragmentToContainer(supportFragmentManager, R.id.flContainer, fragment)
    }
}
