// Stand-in for the mojito image viewer's per-page loader: gives the object to use for the page at a position.
package net.mikaelzero.mojito.interfaces;

public interface InstanceLoader<T> {
    T providerInstance(int position);
}
