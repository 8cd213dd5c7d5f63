package com.elravo.base.entity;

/** An avatar check (iconCheck); no member is read. */
public class IconCheckResult {
}
