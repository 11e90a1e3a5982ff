package app.face.core.model;

/**
 * One captured image, a Base64 JPEG.
 */
public class CapturedImage {

    /**
     * Base64 text, decoded with NO_WRAP before the JPEG bytes are written out.
     */
    private final String base64;

    public CapturedImage(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
