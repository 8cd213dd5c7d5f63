/*
 * Empty type: it declares no fields or methods and carries no data.
 */
package com.elravo.liaoliao.login.entity;

public class SexInfoResult {
}
