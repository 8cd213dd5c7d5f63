// Stand-in for sketch's ImageSizeCalculator: whether an image is long enough to be read in read mode (one side more than twice the other).
package net.mikaelzero.mojito.view.sketch.core.decode;

public class ImageSizeCalculator {
    public boolean canUseReadModeByHeight(int imageWidth, int imageHeight) {
        return imageHeight > imageWidth * 2;
    }

    public boolean canUseReadModeByWidth(int imageWidth, int imageHeight) {
        return imageWidth > imageHeight * 2;
    }
}
