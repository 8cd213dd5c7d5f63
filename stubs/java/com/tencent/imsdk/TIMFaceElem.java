// Stand-in for the Tencent IM SDK's TIMFaceElem: an element of kind Face (its content is not used here).
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    public TIMFaceElem() {
        super(TIMElemType.Face);
    }
}
