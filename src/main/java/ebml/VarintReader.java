package ebml;

import errors.InvalidDataException;
import errors.ParseException;
import errors.SeekException;
import errors.TruncatedDataException;
import errors.UnsupportedFormatException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extractor.ExtractorInput;

public final class VarintReader {
    /**
     * Index n-1 holds the marker bit for an n-byte varint, for lengths one to eight.
     */
    public static final long[] LENGTH_MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

    public final byte[] buffer = new byte[8];
    public int readState;
    public int varintLength;

    // Assembles a big-endian value, optionally clearing the length marker bit of the first byte.
    public static long decodeVarint(byte[] bArr, int i, boolean z) {
        // Bytes 0x41 0x23 with length 2 and z set clear bit 0x40, giving 0x0123 = 291.
        long j = bArr[0] & 255;
        if (z) {
            j &= ~LENGTH_MASKS[i - 1];
        }
        for (int i3 = 1; i3 < i; i3++) {
            j = (j << 8) | (bArr[i3] & 255);
        }
        return j;
    }

    // Returns the varint length given by the highest set bit of the first byte, or -1 if none is set.
    public static int findLengthMask(int i) {
        // The scan starts at the top bit, so the highest set bit decides. A zero byte yields -1.
        for (int i2 = 0; i2 < 8; i2++) {
            if ((LENGTH_MASKS[i2] & i) != 0) {
                return i2 + 1;
            }
        }
        return -1;
    }

    // Returns -1 at the end of input and -2 if the varint is longer than the allowed length.
    public final long readVarint(ExtractorInput extractorInput, boolean z, boolean z2, int i) throws ParseException, TruncatedDataException, InvalidDataException, UnsupportedFormatException, SeekException, EOFException, InterruptedIOException {
        // readState 1 means the first byte was already read. If a later read fails, the next call
        // resumes without rereading that byte.
        if (this.readState == 0) {
            if (!extractorInput.readFully(this.buffer, 0, 1, z)) {
                return -1L;
            }
            int findLengthMask = findLengthMask(this.buffer[0] & 255);
            this.varintLength = findLengthMask;
            if (findLengthMask == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.readState = 1;
        }
        int i2 = this.varintLength;
        // An oversize varint resets the state and returns -2, leaving its remaining bytes unread.
        if (i2 > i) {
            this.readState = 0;
            return -2L;
        }
        if (i2 != 1) {
            extractorInput.readFully(this.buffer, 1, i2 - 1, false);
        }
        this.readState = 0;
        return decodeVarint(this.buffer, this.varintLength, z2);
    }
}
