/*
 * Stand-in for ML Kit's com.google.mlkit.nl.languageid.IdentifiedLanguage (language-id, not served): one candidate
 * language of a text with its confidence.
 */
package com.google.mlkit.nl.languageid;

public final class IdentifiedLanguage {

    private final String languageTag;
    private final float confidence;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return "IdentifiedLanguage{languageTag=" + languageTag + ", confidence=" + confidence + "}";
    }
}
