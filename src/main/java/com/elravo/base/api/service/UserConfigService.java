/*
 * Declares a class with no fields or methods, only the default constructor.
 */
package com.elravo.base.api.service;

public class UserConfigService {

}
