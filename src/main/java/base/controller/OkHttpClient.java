/*
 * Declares a class with no fields, constructors or methods.
 */
package base.controller;

public class OkHttpClient {}
