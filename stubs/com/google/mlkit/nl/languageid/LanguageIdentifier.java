/*
 * Stand-in for ML Kit's com.google.mlkit.nl.languageid.LanguageIdentifier (language-id, not served; the real one runs
 * a neural model shipped as native code). This one identifies a text's language from its letters: the Unicode script
 * of its letters (Han, Kana, Hangul, Cyrillic, Greek, Arabic, Hebrew, Thai ...) and, for Latin script, the share of
 * each language's most common words. Confidences are those shares; a text with no letters is "und".
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageIdentifier implements Closeable {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    /** Candidates below this confidence are left out, as ML Kit's default threshold does. */
    private static final float CONFIDENCE_THRESHOLD = 0.01f;

    private static final Map<String, Set<String>> COMMON_WORDS = new LinkedHashMap<>();

    static {
        COMMON_WORDS.put("en", words("the of and to a in is it you that he was for on are with as i his they be at one have this from or had by not but what all were we when your can said there use an each which she do how their if will up other about out many then them these so some her would make like him into time has look two more go see no way could my than been who its now people"));
        COMMON_WORDS.put("de", words("der die und in den von zu das mit sich des auf für ist im dem nicht ein eine als auch es an werden aus er hat dass sie nach wird bei einer um am sind noch wie einem über einen so zum war haben nur oder aber vor zur bis mehr durch man ich du wir ihr"));
        COMMON_WORDS.put("fr", words("le de un être et à il avoir ne je son que se qui ce dans en du elle au pour pas sur on avec tout plus par mais nous comme ou si leur bien où sans la les des est une vous"));
        COMMON_WORDS.put("es", words("el la de que y a en un ser se no haber por con su para como estar tener le lo todo pero más hacer o poder decir este ir otro ese si me ya ver porque dar cuando muy sin vez mucho saber qué sobre mi alguno mismo yo también hasta los las del es una"));
        COMMON_WORDS.put("it", words("il di che e la a per un in è non una sono mi ho lo ma ti ci le si da io gli con del cosa questo come della se bene più al ne lei perché qui te hai"));
        COMMON_WORDS.put("pt", words("o de a que e do da em um para é com não uma os no se na por mais as dos como mas foi ao ele das tem à seu sua ou ser quando muito há nos já está eu também só pelo pela até isso ela entre você"));
        COMMON_WORDS.put("nl", words("de en van ik te dat die in een hij het niet zijn is was op aan met als voor had er maar om hem dan zou of wat mijn men dit zo door over ze zich bij ook tot je mij uit der daar haar naar heb hoe heeft hebben deze u want nog"));
        COMMON_WORDS.put("pl", words("i w nie na się z że do to jest co jak a o tak ale po od za czy już tylko mnie może był przez jego jej być ja ty my wy oni"));
        COMMON_WORDS.put("tr", words("bir ve bu da de için ile ne çok ben sen o biz siz onlar var yok mi gibi daha ama kadar sonra"));
        COMMON_WORDS.put("sv", words("och i att det som en på är av för med till den har de inte om ett han men var jag sig från vi så kan man när år säger hon under också efter"));
    }

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    /**
     * The task is already complete when it is returned, because identify runs on the calling
     * thread; ML Kit's identifier runs on a background executor and completes its task later.
     */
    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        try {
            return Tasks.forResult(identify(text));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    List<IdentifiedLanguage> identify(String text) {
        Map<String, Integer> letterCounts = new HashMap<>();
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            letters++;
            // Each script stands for one language, so all Cyrillic counts as ru and all Arabic
            // script as ar; ML Kit's model tells apart languages that share a script, such as
            // Ukrainian or Persian.
            String tag = scriptLanguage(Character.UnicodeScript.of(cp));
            letterCounts.merge(tag, 1, Integer::sum);
        }
        List<IdentifiedLanguage> result = new ArrayList<>();
        if (letters == 0) {
            result.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
            return result;
        }
        // Japanese text mixes Han with Kana; any Kana makes the Han letters Japanese.
        if (letterCounts.containsKey("ja") && letterCounts.containsKey("zh")) {
            letterCounts.merge("ja", letterCounts.remove("zh"), Integer::sum);
        }
        // Latin letters are shared out by common-word hits: 20 Latin letters with 3 en and 1 de
        // hits give en 15 and de 5. Latin text with no listed word ends up as und, where ML Kit's
        // model still names a language such as Finnish.
        Integer latin = letterCounts.remove("latin");
        if (latin != null) {
            for (Map.Entry<String, Float> guess : latinLanguages(text).entrySet()) {
                letterCounts.merge(guess.getKey(), Math.round(latin * guess.getValue()), Integer::sum);
            }
        }
        final int total = letters;
        letterCounts.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> {
                    float confidence = e.getValue() / (float) total;
                    if (confidence >= CONFIDENCE_THRESHOLD) {
                        result.add(new IdentifiedLanguage(e.getKey(), confidence));
                    }
                });
        if (result.isEmpty()) {
            result.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
        }
        return result;
    }

    private static String scriptLanguage(Character.UnicodeScript script) {
        switch (script) {
            case HAN:
                return "zh";
            case HIRAGANA:
            case KATAKANA:
                return "ja";
            case HANGUL:
                return "ko";
            case CYRILLIC:
                return "ru";
            case GREEK:
                return "el";
            case ARABIC:
                return "ar";
            case HEBREW:
                return "he";
            case THAI:
                return "th";
            case DEVANAGARI:
                return "hi";
            case LATIN:
                return "latin";
            default:
                return UNDETERMINED_LANGUAGE_TAG;
        }
    }

    /** Shares of the Latin-script languages by their common words; "und" takes what no language claims. */
    private static Map<String, Float> latinLanguages(String text) {
        String[] tokens = text.toLowerCase(Locale.ROOT).split("[^\\p{L}']+");
        Map<String, Integer> hits = new HashMap<>();
        int totalHits = 0;
        for (String token : tokens) {
            if (token.isEmpty()) {
                continue;
            }
            for (Map.Entry<String, Set<String>> language : COMMON_WORDS.entrySet()) {
                if (language.getValue().contains(token)) {
                    hits.merge(language.getKey(), 1, Integer::sum);
                    totalHits++;
                }
            }
        }
        Map<String, Float> shares = new HashMap<>();
        if (totalHits == 0) {
            shares.put(UNDETERMINED_LANGUAGE_TAG, 1f);
            return shares;
        }
        for (Map.Entry<String, Integer> e : hits.entrySet()) {
            shares.put(e.getKey(), e.getValue() / (float) totalHits);
        }
        return shares;
    }

    /**
     * Does nothing here; ML Kit's close releases the identifier's model resources.
     */
    @Override
    public void close() {
    }
}
