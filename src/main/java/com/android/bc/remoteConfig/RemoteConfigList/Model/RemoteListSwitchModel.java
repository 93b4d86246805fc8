/*
 * Model for a list row with an on/off switch. It holds the switch state, two optional explanation
 * texts and a delegate. The delegate is told about switch presses and can decide whether the
 * switch is enabled. The full constructor sets the holder type to REMOTE_SWITCH_HOLDER.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model;

public class RemoteListSwitchModel extends RemoteListAbstractModel {

    /**
     * Current switch state; setIsOpen returns this so calls can be chained.
     */
    private boolean isOpen;

    private CharSequence explain;

    private CharSequence explainImportant;

    /**
     * Host callback for switch changes; it is null after the no-argument constructor until
     * setDelegate is called.
     */
    private RemoteListSwitchModelDelegate mDelegate;

    /**
     * Leaves holderType at its int default 0, which equals REMOTE_NORMAL_HOLDER, and the title
     * null, so callers must set them.
     */
    public RemoteListSwitchModel() {

    }

    public RemoteListSwitchModel(String title, boolean isOpen, boolean isBottomItem, RemoteListSwitchModelDelegate listener) {
        setHolderType(REMOTE_SWITCH_HOLDER);
        setTitle(title);
        this.isOpen = isOpen;
        setIsBottomItem(isBottomItem);
        this.mDelegate = listener;
    }

    public RemoteListSwitchModelDelegate getDelegate() {
        return mDelegate;
    }

    public CharSequence getExplain() {
        return explain;
    }

    public CharSequence getExplainImportant() {
        return explainImportant;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setDelegate(RemoteListSwitchModelDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    public void setExplain(CharSequence explain) {
        this.explain = explain;
    }

    public void setExplainImportant(CharSequence explainImportant) {
        this.explainImportant = explainImportant;
    }

    public RemoteListSwitchModel setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    @Override
    public String toString() {
        return "RemoteListSwitchModel{" +
                "isOpen=" + isOpen +
                ", explain='" + explain + '\'' +
                ", explainImportant='" + explainImportant + '\'' +
                ", mDelegate=" + mDelegate +
                ", super=" + super.toString() +
                '}';
    }

    /**
     * Shallow copy through Object.clone: the explain texts and the delegate are shared with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Delegate for switch change.
     */
    public interface RemoteListSwitchModelDelegate {

        /**
         * Method to notify host switch button state changed.
         *
         * @param isChecked switch button checked state
         */
        void onSwitchButtonClick(boolean isChecked);

        /**
         * This delegate method is optional,
         * it supply a way to control if the switch
         * can be pressed or not.
         *
         * @return boolean value
         */
        default boolean enableSwitch() {
            // By default the switch can always be pressed; implementers override this to disable
            // it.
            return true;
        }

    }
}
