package com.elravo.base.entity;

/** The visitor records (visitorRecords); no member is read. */
public class VisitorRecordsResult {
}
