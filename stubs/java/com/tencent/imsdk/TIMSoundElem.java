// Stand-in for the Tencent IM SDK's TIMSoundElem: an element of kind Sound (its content is not used here).
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }
}
