package app.face.core.callback;

/**
 * Told whether FaceSdkManager.initialize authorised and loaded every model.
 */
public interface InitCallback {

    void onSuccess();

    /**
     * The tests see errorCode -1 for a refused licence and for unloadable models.
     */
    void onError(int errorCode, String errorMessage);
}
