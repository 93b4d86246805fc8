package com.android.bc.remoteConfig.Model;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.aidl.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * First-in, first-out queue of picture downloads that run one at a time. The head of the list is
 * the command that is running.
 */
public class TimeLapsePictureDownLoadCommandQueue
{
    private static final String TAG = TimeLapsePictureDownLoadCommandQueue.class.getSimpleName();
    /**
     * Synchronized wrapper, so each single add, get and remove is atomic.
     */
    private List<TimeLapsePictureDownLoadCommand> mCommandQueue = Collections.synchronizedList(new LinkedList<>());

    /**
     * Each call creates a separate queue. Callers must keep the returned instance to share it.
     */
    static public TimeLapsePictureDownLoadCommandQueue getInstance()
    {
        return new TimeLapsePictureDownLoadCommandQueue();
    }

    public void addCommandToTheQueue(TimeLapsePictureDownLoadCommand command)
    {
        // Only enqueues when the cache path is known and the cache file is missing or empty. A
        // non-empty cache file means the picture is already on disk.
        if (command.getFileInfo() == null ||
                TextUtils.isEmpty(command.getFileInfo().getPictureCacheFilePath(command.isThumbnail())) ||
                !isFileEmpty(command.getFileInfo().getPictureCacheFilePath(command.isThumbnail())))
        {
            Log.d(TAG, "addCommandToTheQueue: failed  seq =" + command.getHolderSeq());
            return;
        }
        mCommandQueue.add(command);
        Log.d(TAG, "addCommandToTheQueue: " + command.getFileInfo().getIdentity(command.isThumbnail()) + " queue size = " + mCommandQueue.size());
        // The queue was empty, so this command is now the head and starts at once. Later commands
        // are started by doNext.
        if (1 == mCommandQueue.size())
        {
            runTheCommand(command);
        }
    }

    /**
     * Returns true when the file does not exist, when a fresh stream reports zero available bytes,
     * or when any exception occurs.
     */
    private static boolean isFileEmpty(String filePath)
    {
        try
        {
            File file = new File(filePath);
            if (file.exists())
            {
                long size;
                try (FileInputStream fis = new FileInputStream(file))
                {
                    size = fis.available();
                }
                Log.d(TAG, "isFileEmpty: size = " + file);
                if (0 < size)
                {
                    return false;
                }
            }
            else
            {
                Log.d(TAG, "isFileEmpty: ");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Skips the head because it is already running. Every later command whose FileInfo is equal to
     * the argument is removed.
     */
    public void removeCommand(FileInfo commandFileInfo)
    {
        Iterator iterator = mCommandQueue.iterator();
        // 默认第一项是正在进行的 所以排除
        if (iterator.hasNext())
        {
            iterator.next();
        }
        while (iterator.hasNext())
        {
            TimeLapsePictureDownLoadCommand command = (TimeLapsePictureDownLoadCommand) iterator.next();
            if (command.getFileInfo().equals(commandFileInfo))
            {
                iterator.remove();
                Log.d(TAG, "removeCommand: ");
            }
        }
    }

    /**
     * Keeps only the running head command.
     */
    public void clearTheQueue()
    {
        Iterator iterator = mCommandQueue.iterator();
        // 默认第一项是正在进行的 所以排除
        if (iterator.hasNext())
        {
            iterator.next();
        }
        while (iterator.hasNext())
        {
            iterator.next();
            iterator.remove();
        }
    }

    /**
     * run the command
     */
    private void runTheCommand(TimeLapsePictureDownLoadCommand command)
    {
        command.downLoadImageAndShow(new M2PCallback<Object>()
        {
            @Override
            public void onSuccess(Object response)
            {
                Log.d(TAG, "onSuccess: do next");
                doNext();
            }

            @Override
            public void onFailed(int rspCode)
            {
                Log.d(TAG, "onFailed: do next");
                doNext();
            }

            @Override
            public void onTimeout(int timeout)
            {
                Log.d(TAG, "onTimeout: do next");
                doNext();
            }
        });
    }

    /**
     * Removes the finished head command and runs the next one.
     */
    private void doNext()
    {
        // should remove last one
        if (mCommandQueue.size() > 0)
        {
            // A callback from a head command that is not yet finished leaves the queue unchanged
            // and starts nothing.
            if (!mCommandQueue.get(0).isFinish())
            {
                return;
            }
            else
            {
                mCommandQueue.remove(0);
            }
        }
        if (mCommandQueue.size() > 0)
        {
            Log.d(TAG, "doNext: ");
            runTheCommand(mCommandQueue.get(0));
        }
    }

    public int getQueueSize()
    {
        return mCommandQueue.size();
    }
}
