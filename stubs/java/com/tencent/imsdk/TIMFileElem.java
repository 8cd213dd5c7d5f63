// Stand-in for the Tencent IM SDK's TIMFileElem: an element of kind File (its content is not used here).
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    public TIMFileElem() {
        super(TIMElemType.File);
    }
}
