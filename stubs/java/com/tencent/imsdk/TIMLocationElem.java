// Stand-in for the Tencent IM SDK's TIMLocationElem: an element of kind Location (its content is not used here).
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    public TIMLocationElem() {
        super(TIMElemType.Location);
    }
}
