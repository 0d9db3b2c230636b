package org.raltevio.commons.code;

/**
 * Thrown by a Decoder that fails to decode its argument.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }

}
