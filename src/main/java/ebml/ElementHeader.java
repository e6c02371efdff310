/*
 * Only data: public mutable fields and a ten-byte buffer, no methods.
 */
package ebml;

public final class ElementHeader {
    public int headerLength;
    public long value;
    public int elementSize;
    public boolean isValid;
    public int dataLength;
    public final byte[] buffer = new byte[10];
    public int sizeLength;
}
