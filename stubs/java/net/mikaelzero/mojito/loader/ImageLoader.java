// Stand-in for the mojito image viewer's ImageLoader: the loader the viewer fetches full images with (start-up part only).
package net.mikaelzero.mojito.loader;

public interface ImageLoader {
}
