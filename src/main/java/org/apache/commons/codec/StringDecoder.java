package org.apache.commons.codec;

/**
 * A Decoder that takes a String and returns a String.
 */
public interface StringDecoder extends Decoder {

    // Methods
    /**
     * Decodes String to String.
     *
     * @param pString
     *            the String to decode
     * @return the decoded String
     * @throws DecoderException
     *             if an error occurs
     */
    String decode(String pString) throws DecoderException;

}
