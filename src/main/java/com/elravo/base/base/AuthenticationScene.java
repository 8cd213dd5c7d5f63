/*
 * Three cases with no data or behaviour of their own; only the constant itself is carried.
 */
package com.elravo.base.base;

/** Why a face or real-man check is asked for; passed as the "scene" extra. */
public enum AuthenticationScene {
    LoginDeviceChange,
    RealMan,
    RealManIdentify
}
