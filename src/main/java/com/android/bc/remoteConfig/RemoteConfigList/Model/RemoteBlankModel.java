/*
 * Model for a blank list row; it sets only its holder type, 2, which matches REMOTE_BLANK_HOLDER.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model;

public class RemoteBlankModel extends RemoteListAbstractModel {

    public RemoteBlankModel() {
        setHolderType(2);
    }
}
