/*
 * Declares the reader's public state: a data source, element id and content size, a stack of
 * master elements and a VarintReader. Its one method reads a fixed-width big-endian unsigned
 * integer from an ExtractorInput through the shared eight-byte buffer.
 */
package ebml;

import core.ClearTextEndIconDelegate;

import errors.InvalidDataException;
import errors.ParseException;
import errors.SeekException;
import errors.TruncatedDataException;
import errors.UnsupportedFormatException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;

import extractor.ExtractorInput;

public final class EbmlReader {
    public ClearTextEndIconDelegate dataSource;
    public int elementState;
    public int elementId;
    public long elementContentSize;
    public final byte[] buffer = new byte[8];
    public final ArrayDeque masterElementStack = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();

    // Reads the given number of bytes as a big-endian unsigned value.
    public final long readUnsignedLong(ExtractorInput extractorInput, int i) throws ParseException, TruncatedDataException, InvalidDataException, UnsupportedFormatException, SeekException, EOFException, InterruptedIOException {
        int i2 = 0;
        long j = 0;
        extractorInput.readFully(this.buffer, 0, i, false);
        while (i2 < i) {
            // Masking each byte to 0..255 before shifting stops sign extension; bytes 0x01 0x02
            // with i = 2 give 258. i must not exceed 8, the buffer size.
            j = (j << 8) | (this.buffer[i2] & 255);
            i2++;
        }
        return j;
    }
}
