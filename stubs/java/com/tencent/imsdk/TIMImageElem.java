// Stand-in for the Tencent IM SDK's TIMImageElem: an element of kind Image (its content is not used here).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    public TIMImageElem() {
        super(TIMElemType.Image);
    }
}
