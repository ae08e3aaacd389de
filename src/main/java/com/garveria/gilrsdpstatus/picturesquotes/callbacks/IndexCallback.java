/*
 * Callback contract that hands a selected integer index to whoever implements it.
 */
package com.garveria.gilrsdpstatus.picturesquotes.callbacks;

public interface IndexCallback {


    void onIndexSelected(int indexvalue);
}
