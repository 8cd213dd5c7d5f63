// Stand-in for the mojito image viewer's OnMojitoViewCallback: the page a ContentLoader is shown in.
package net.mikaelzero.mojito.interfaces;

public interface OnMojitoViewCallback {
}
