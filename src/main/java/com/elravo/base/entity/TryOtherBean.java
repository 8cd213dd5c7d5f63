package com.elravo.base.entity;

/** The accumulated rights (LoadAccumulateRights); no member is read. */
public class TryOtherBean {
}
