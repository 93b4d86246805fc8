/*
 * Parses a device's smart-home feature JSON into named items and pulls out the Google Home and
 * Amazon Alexa values.
 */
package com.android.bc.account.bean;

import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

public class SmartHomeAbilityBean
{
    public int iVersion;
    public int iSize;
    public SmartHomeItem[] smartHomeItems;

    /**
     * Fills every slot with an empty item, so reads by index within size never meet null.
     */
    public SmartHomeAbilityBean(int size)
    {
        super();
        smartHomeItems = new SmartHomeItem[size];

        for (int i = 0; i < size; i++)
        {
            smartHomeItems[i] = new SmartHomeItem();
        }
    }

    public class SmartHomeItem
    {
        public String cName = "";
        public int uiValue = 0;
    }

    /**
     * Returns the Google Home value at index 0 and the Alexa value at index 1, or null when
     * parsing yields nothing or throws.
     */
    public static int[] getUiValues(Device device)
    {
        try
        {
            SmartHomeAbilityBean smartHomeAbilityBean = Utility
                    .jsonToBean(device.getSmartHomeFeatures(), SmartHomeAbilityBean.class);
            if (smartHomeAbilityBean == null)
            {
                return null;
            }
            else
            {
                // At least two slots, so indices 0 and 1 always exist. Example: iSize 0 gives {0,
                // 0}; iSize 3 gives three slots with only the first two set.
                int[] uiValues = new int[Math.max(2, smartHomeAbilityBean.iSize)];
                // If iSize exceeds the parsed array's length, the index exception is caught below
                // and null is returned.
                for (int i = 0; i < smartHomeAbilityBean.iSize; i++)
                {
                    // When a name repeats, the last matching item's value wins.
                    if ("googleHome".equals(smartHomeAbilityBean.smartHomeItems[i].cName))
                    {
                        uiValues[0] = smartHomeAbilityBean.smartHomeItems[i].uiValue;
                    }

                    if ("amazonAlexa".equals(smartHomeAbilityBean.smartHomeItems[i].cName))
                    {
                        uiValues[1] = smartHomeAbilityBean.smartHomeItems[i].uiValue;
                    }
                }
                return uiValues;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
