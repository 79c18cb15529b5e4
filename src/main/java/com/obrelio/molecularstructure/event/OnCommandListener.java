/*
 * Callback interface with one no-argument, no-result method.
 */
package com.obrelio.molecularstructure.event;

public interface OnCommandListener {
    public void onCommand();
}
