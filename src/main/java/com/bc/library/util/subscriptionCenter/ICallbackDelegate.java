package com.bc.library.util.subscriptionCenter;

import android.os.Bundle;

/**
 * Invoked on the main thread. dataExtraBundle is null when the publisher passed none.
 */
public interface ICallbackDelegate {
    /**
     * 命令响应的结果。
     *
     * @param callbackObject  关联回调对象
     * @param returnValue     回复的命令对应的返回值
     * @param dataExtraBundle 其他数据
     */
    void resultCallback(Object callbackObject, int returnValue, Bundle dataExtraBundle);
}
