package engine.app.socket;

/** Replacement of the engine library's answer callback. */
public interface Response {
    void onResponseObtained(Object response, int requestType, boolean isCached);

    void onErrorObtained(String errorMsg, int requestType);
}
