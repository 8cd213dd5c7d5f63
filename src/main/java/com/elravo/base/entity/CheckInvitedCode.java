package com.elravo.base.entity;

/** An invite code check (checkShareCode); no member is read. */
public class CheckInvitedCode {
}
