/*
 * Stand-in for ML Kit's com.google.mlkit.nl.translate.TranslateLanguage (translate, not served): the languages the
 * translator knows, as BCP-47 tags.
 */
package com.google.mlkit.nl.translate;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TranslateLanguage {

    public static final String ENGLISH = "en";

    private static final Set<String> ALL = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa", "fi",
            "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn", "ko", "lt",
            "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta",
            "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    /** The translator's language for a BCP-47 tag ("zh-Hant" -> "zh"), or null when it has none. */
    @Nullable
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String language = languageTag.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        if ("iw".equals(language)) {
            language = "he";
        }
        return ALL.contains(language) ? language : null;
    }
}
