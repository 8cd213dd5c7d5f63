package com.elravo.base.entity;

/** The answer of TryFemaleRight; no member is read. */
public class TryFemaleBean {
}
