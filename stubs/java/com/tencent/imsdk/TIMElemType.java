// Stand-in for the Tencent IM SDK's TIMElemType: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, File, Face, Location, Video, Custom, GroupTips, GroupSystem, ProfileTips
}
