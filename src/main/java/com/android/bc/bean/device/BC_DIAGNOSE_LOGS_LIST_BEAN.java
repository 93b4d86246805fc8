/*
 * Joins the text of the diagnostic log entries in a logs list structure into one newline-separated
 * String.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_DIAGNOSE_LOGS_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_DIAGNOSE_LOGS_LIST_BEAN extends StructureBean<BC_DIAGNOSE_LOGS_LIST>
{
    public BC_DIAGNOSE_LOGS_LIST_BEAN()
    {
        this(CmdDataCaster.zero(new BC_DIAGNOSE_LOGS_LIST()));
    }

    public BC_DIAGNOSE_LOGS_LIST_BEAN(BC_DIAGNOSE_LOGS_LIST bean)
    {
        super(bean);
    }

    public String getLogs()
    {
        String logStr = "";
        // Only the first sizeOfLogs entries are read, and each entry is followed by a newline.
        // Entries "a" and "b" give "a\nb\n", and a count of zero gives "".
        for (int i = 0; i < origin.sizeOfLogs; i++)
        {
            logStr += getString(origin.logs[i].content);
            logStr += "\n";
        }
        return logStr;
    }
}
