/*
 * Merges several MP4 files into one on an AsyncTask by passing their paths to a native merge
 * routine in BCSDKWrapperLibrary, then reports through Mp4ParserHelperCallback. An existing output
 * file is deleted first, and a single input is copied instead of merged. The callbacks run on the
 * background thread, not the UI thread.
 */
package com.android.bc.util;

import android.os.AsyncTask;
import android.util.Log;

import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.MergeFiles;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Singleton
 */
public class Mp4ParserHelper {
    private static final String TAG = "Mp4ParserHelper";

    private static final String PREFIX_AUDIO_HANDLER = "soun";
    private static final String PREFIX_VIDEO_HANDLER = "vide";

    private static volatile Mp4ParserHelper instance;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see a fully built
     * instance.
     */
    public static Mp4ParserHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (Mp4ParserHelper.class)
            {
                if (instance == null)
                {
                    instance = new Mp4ParserHelper();
                }
            }
        }
        return instance;
    }

    public void mergeVideosInBackground(ArrayList<String> inputVideos,
                                        String outputVideoPath,
                                        int mp3Duration,
                                        int frameRate,
                                        Mp4ParserHelperCallback callback)
    {
        // Each call starts a new task, and the helper itself keeps no per-merge state.
        new Mp4MergeAsyncTask(inputVideos, outputVideoPath, mp3Duration, frameRate, callback).execute();
    }

    public static class Mp4MergeAsyncTask extends AsyncTask<Void, Void, Void>
    {
        Mp4ParserHelperCallback mCallback;

        ArrayList<String> mInputVideos;
        String mOutputPath;
        int mDuration;
        int frameRate;

        public Mp4MergeAsyncTask(ArrayList<String> inputVideos,
                                 String outputVideoPath,
                                 int mp3Duration,
                                 int frameRate,
                                 Mp4ParserHelperCallback callback) {
            mCallback = callback;

            mInputVideos = inputVideos;
            mOutputPath = outputVideoPath;
            // duration equals to the given duration + number of input videos + 1
            mDuration = mp3Duration + inputVideos.size() + 1;
            this.frameRate = frameRate;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            boolean ret = false;

            //delete any existing output file before merging
            File outputFile = new File(mOutputPath);
            // If the old output cannot be deleted, the merge is abandoned and onMergeFailed is
            // reported.
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    mCallback.onMergeFailed();
                    return null;
                }
            }
            if(mInputVideos.size() == 1){
                // a single input is just copied to the output path
                Utility.copyFile(mInputVideos.get(0), mOutputPath);
                mCallback.onMergeFinish();
                return null;
            }

            Log.d(TAG, "doInBackground: merge start duration = " + mDuration + " savePath = " + mOutputPath);

            // each input path occupies a 512-byte slot in the files buffer
            MergeFiles.ByValue mergeFiles = new MergeFiles.ByValue();
            // Only the first 128 inputs are passed, and each path's UTF-8 bytes start at i * 512,
            // so the third input (i = 2) begins at byte 1024.
            mergeFiles.num = Math.min(mInputVideos.size(), 128);
            for (int i = 0; i < mergeFiles.num; i++) {
                String input = mInputVideos.get(i);
                byte[] bs = input.getBytes(StandardCharsets.UTF_8);
                for (int j = 0; j < bs.length; j++) {
                    mergeFiles.files[i * 512 + j] = bs[j];
                }
            }
            // The last argument is a frame count: frameRate 25 with mDuration 13 (mp3Duration 10,
            // plus 2 inputs, plus 1) passes 325, and a return of 0 means success.
            int count = BCSDKWrapperLibrary.INSTANCE.BCSDK_Mp4FileMerge(mergeFiles, mOutputPath, frameRate, frameRate * mDuration);
            ret = count == 0;
            // If the task was cancelled, no result is reported; mCallback is then cleared so the
            // task no longer references the caller.
            if (mCallback != null && !isCancelled())
            {
                if (ret) {
                    Log.d(TAG, "doInBackground: merge success");
                    mCallback.onMergeFinish();
                } else {
                    Log.d(TAG, "doInBackground: merge failed");
                    mCallback.onMergeFailed();
                }
            }
            mCallback = null;

            return null;
        }
    }

    public interface Mp4ParserHelperCallback
    {
        void onMergeFinish();
        void onMergeFailed();
    }
}
