/*
 * Receives notice when the prompted face action changes and when the sequence completes.
 */
package app.face.core;

public interface ActionListener {

    void onActionChanged(FaceAction action);

    void onComplete();
}
