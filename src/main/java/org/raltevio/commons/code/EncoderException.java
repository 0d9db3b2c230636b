package org.raltevio.commons.code;

/**
 * Thrown by an Encoder that fails to encode its argument.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }

}
