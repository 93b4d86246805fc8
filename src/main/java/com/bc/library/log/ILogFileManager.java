/*
 * Maps a long date value to two files: one for ordinary log output and one for error output.
 */
package com.bc.library.log;

import java.io.File;

public interface ILogFileManager {

    File getLogFile(long date);

    File getLogErrorFile(long date);
}
