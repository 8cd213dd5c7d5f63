package com.elravo.base.entity;

/** The cities to switch to (GetCities); no member is read. */
public class SwitchRspBean {
}
