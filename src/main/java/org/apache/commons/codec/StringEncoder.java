package org.apache.commons.codec;

/**
 * An Encoder that takes a String and returns an encoded String.
 */
public interface StringEncoder extends Encoder {

    // Methods
    /**
     * Encodes a String and returns a String.
     *
     * @param pString
     *            String to encode
     * @return An encoded String
     * @throws EncoderException
     *             An encoder exception is thrown if the encoder experiences a
     *             failure condition during the encoding process.
     */
    String encode(String pString) throws EncoderException;

}
