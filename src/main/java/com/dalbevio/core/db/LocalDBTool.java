/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalbevio.core.db;

public class LocalDBTool {

}
