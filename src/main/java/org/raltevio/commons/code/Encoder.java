package org.raltevio.commons.code;

/**
 * Common interface of all encoders: turns one object into its encoded form.
 */
public interface Encoder {

    /**
     * Encodes an object. The type of the argument and of the result is up to each encoder.
     *
     * @throws EncoderException
     *             if the object cannot be encoded
     */
    Object encode(Object source) throws EncoderException;

}
