package com.syrerio.xtela.core.util;

/**
 * When an user does not have necessary access for the operation required
 */
public class AuthFailedException extends Exception {

    /**
     * Exception without message
     */
    public AuthFailedException() {
        super();
    }

    /**
     * Exception with message
     * @param s message string
     */
    public AuthFailedException(String s) {
        super(s);
    }

}
