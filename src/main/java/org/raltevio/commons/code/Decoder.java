package org.raltevio.commons.code;

/**
 * Common interface of all decoders: turns one encoded object back into its plain form.
 */
public interface Decoder {

    /**
     * Decodes an object. The type of the argument and of the result is up to each decoder.
     *
     * @throws DecoderException
     *             if the object cannot be decoded
     */
    Object decode(Object source) throws DecoderException;

}
