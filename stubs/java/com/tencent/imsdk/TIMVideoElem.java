// Stand-in for the Tencent IM SDK's TIMVideoElem: an element of kind Video (its content is not used here).
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    public TIMVideoElem() {
        super(TIMElemType.Video);
    }
}
