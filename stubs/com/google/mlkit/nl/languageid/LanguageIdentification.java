/*
 * Stand-in for ML Kit's com.google.mlkit.nl.languageid.LanguageIdentification (language-id, not served): hands out
 * the language identifier.
 */
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
