package app.core.loader.callback;

/** Receives a loaded text; success false comes with a null text. */
public interface TextCallback {
    void onResult(boolean success, String text);
}
