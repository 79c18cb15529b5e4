/*
 * Holds two shared constants: an integer threshold and a debug flag.
 */
package com.obrelio.molecularstructure;

public class Config {

    public static final int sAdThreshold = 20;

    public static final boolean DEBUG = false;

}
