/*
 * Serializable holder for the settings of three verification methods (TOTP, email, backup): an
 * enabled flag and a code length for each, plus an email address and password used by the email
 * method. The setters store values as given, with no checks, so lengths may be zero or negative
 * and strings may be null.
 */
package com.android.bc.account.view;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {
    private boolean isTotpEnabled;
    private boolean isEmailEnabled;
    private boolean isBackupEnabled;
    private int totpCodeLength;
    private int emailCodeLength;
    private String emailAddress;
    private String emailPassword;
    private int backupCodeLength;

    /**
     * Leaves every field at its Java default (false, 0, null) until a setter runs.
     */
    public AuthenticationBean() {

    }

    public int getBackupCodeLength() {
        return backupCodeLength;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getEmailCodeLength() {
        return emailCodeLength;
    }

    public String getEmailPassword()  {
        return emailPassword;
    }

    public int getTotpCodeLength()  {
        return totpCodeLength;
    }

    public boolean isBackupEnabled()  {
        return isBackupEnabled;
    }

    public boolean isEmailEnabled()  {
        return isEmailEnabled;
    }

    public boolean isTotpEnabled() {
        return isTotpEnabled;
    }

    public void setBackupCodeLength(int backupCodeLength) {
        this.backupCodeLength = backupCodeLength;
    }

    /**
     * The boolean setters drop the field's "is" prefix, so the pairs read as isBackupEnabled() and
     * setBackupEnabled().
     */
    public void setBackupEnabled(boolean backupEnabled) {
        isBackupEnabled = backupEnabled;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailCodeLength(int emailCodeLength) {
        this.emailCodeLength = emailCodeLength;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        isEmailEnabled = emailEnabled;
    }

    public void setEmailPassword(String emailPassword) {
        this.emailPassword = emailPassword;
    }

    public void setTotpCodeLength(int totpCodeLength) {
        this.totpCodeLength = totpCodeLength;
    }

    public void setTotpEnabled(boolean totpEnabled) {
        isTotpEnabled = totpEnabled;
    }
}
