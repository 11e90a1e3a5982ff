package app.face.core.model;

/**
 * A detected face, as its landmarks (x,y pairs).
 */
public class FaceData {

    /**
     * Kept as given, without a copy, so the caller and this object share the array.
     */
    private final float[] landmarks;

    public FaceData(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public float[] getLandmarks() {
        return landmarks;
    }
}
