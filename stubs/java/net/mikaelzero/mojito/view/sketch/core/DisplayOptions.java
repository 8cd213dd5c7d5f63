// Stand-in for sketch's DisplayOptions: how a SketchImageView shows its image.
package net.mikaelzero.mojito.view.sketch.core;

public class DisplayOptions {
    private boolean decodeGifImage;

    public void setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }
}
