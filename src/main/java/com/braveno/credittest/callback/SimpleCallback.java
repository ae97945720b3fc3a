/*
 * Parameterless callback contract that signals success or failure of an operation.
 */
package com.braveno.credittest.callback;

public interface SimpleCallback {

    void onSuccess();

    void onFailure();
}
