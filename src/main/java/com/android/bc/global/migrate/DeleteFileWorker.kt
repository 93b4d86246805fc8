/*
 * Runs as a WorkManager job that deletes one file, or a whole folder tree, whose path arrives in
 * the worker's input data. newOneTimeRequest stores the path under a single key, and doWork reads
 * it back from that same key. doWork then deletes the target on the IO dispatcher and turns the
 * outcome into a Result: failure when there is no path, when nothing exists at the path, or when
 * deletion throws.
 */
package com.android.bc.global.migrate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.bc.library.BCLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes a file or folder on a separate thread.
 * Handles exceptions that occur during deletion.
 */
class DeleteFileWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    companion object {
        private const val TAG = "DeleteFileWorker"
        /**
         * Input-data key written by newOneTimeRequest and read by doWork; both must use this same
         * constant.
         */
        private const val FILE_PATH = "dir_path"

        @JvmStatic
        fun newOneTimeRequest(filePath: String): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(DeleteFileWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(FILE_PATH,filePath)
                        .build()
                ).build()
        }

    }

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // A request built without a path fails at once, without logging.
        val filePath = inputData.getString(FILE_PATH) ?: return@withContext Result.failure()
        val throwable: Throwable? = try {
            val file = File(filePath)
            if (file.exists()) {
                if (file.isDirectory) {
                    deleteDirectory(file)
                } else {
                    file.delete()
                }
            } else {
                // A path that does not exist returns failure straight out of withContext, skipping
                // the success and failure logging below.
                return@withContext Result.failure()
            }
            null
        } catch (t: Throwable) {
            t
        }

        // Any Throwable raised while deleting ends up here, is logged, and becomes failure rather
        // than crashing the worker.
        return@withContext if (throwable == null) {
            BCLog.d(TAG, "delete file $filePath succeed")
            Result.success()
        } else {
            BCLog.d(TAG, "delete file $filePath failed $throwable")
            Result.failure()
        }
    }

    /**
     * Deletes depth-first, clearing each subfolder's contents before the subfolder itself. If
     * listFiles returns null, the children are skipped and only the folder itself is deleted.
     */
    private fun deleteDirectory(directory: File) {
        if (directory.exists()) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    deleteDirectory(file)
                } else {
                    file.delete()
                }
            }
            directory.delete()
        }
    }
}
