/*
 * Stand-in for ML Kit's com.google.mlkit.nl.translate.Translator (translate, not served). The real translator
 * downloads a translation model from Google's servers and runs it natively; neither exists here, so
 * downloadModelIfNeeded() fails with the reason, as it does on a device that cannot fetch the model, unless source
 * and target are the same language, which needs no model. translate() then hands the text back unchanged; between
 * different languages it fails, since no model was downloaded.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;

public class Translator implements Closeable {

    private final TranslatorOptions options;
    private boolean closed;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    private boolean needsModel() {
        return !options.getSourceLanguage().equals(options.getTargetLanguage());
    }

    public Task<Void> downloadModelIfNeeded() {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Translator has been closed"));
        }
        if (needsModel()) {
            return Tasks.forException(new Exception("No translation model for " + options.getSourceLanguage()
                    + " -> " + options.getTargetLanguage() + " can be downloaded here"));
        }
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Translator has been closed"));
        }
        if (needsModel()) {
            return Tasks.forException(new Exception("The translation model for " + options.getSourceLanguage()
                    + " -> " + options.getTargetLanguage() + " is not downloaded"));
        }
        return Tasks.forResult(text);
    }

    @Override
    public void close() {
        closed = true;
    }
}
