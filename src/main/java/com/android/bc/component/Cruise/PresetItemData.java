package com.android.bc.component.Cruise;

/**
 * Mutable pair of a preset id and its name.
 */
public class PresetItemData
{
    /**
     * The id of the preset
     */
    public int presetId;

    /**
     * the custom name of the preset
     */
    public String presetName;

    public PresetItemData(int mPresetId, String mPresetName)
    {
        presetId = mPresetId;
        presetName = mPresetName;
    }
}
