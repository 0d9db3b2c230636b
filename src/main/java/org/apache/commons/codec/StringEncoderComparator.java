package org.apache.commons.codec;

import java.util.Comparator;

public class StringEncoderComparator implements Comparator {

    // Constructors
    /**
     * Constucts a new instance using the given {@link StringEncoder}.
     *
     * @param stringEncoder
     *            the StringEncoder used for comparisons.
     */
    public StringEncoderComparator(StringEncoder stringEncoder) {
        this.stringEncoder = stringEncoder;
    }

    // Fields
    /**
     * Internal Encoder instance around which this Comparator wraps.
     */
    private final StringEncoder stringEncoder;

    /**
     * Default constructor. Throws a RuntimeException when used.
     */
    public StringEncoderComparator() {
        this.stringEncoder = null;
    }

    // Methods
    /**
     * Compares two objects by encoding them and then comparing the result.
     *
     * @param o1
     *            the object to compare with o2
     * @param o2
     *            the object to compare with o1
     * @return an int according to the contract described in
     *         {@link java.util.Comparator#compare(Object, Object)}
     *         .
     */
    @SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
        // Stays 0 if encoding throws EncoderException, so a failed encoding makes both objects
        // compare equal.
        int compareCode = 0;
        try {
            // encode(Object) comes from Encoder. Encoded results must be Comparable or the cast
            // throws ClassCastException.
            Comparable s1 = (Comparable) this.stringEncoder.encode(o1);
            Comparable s2 = (Comparable) this.stringEncoder.encode(o2);
            compareCode = s1.compareTo(s2);
        } catch (EncoderException ee) {
        }
        return compareCode;
    }

}
