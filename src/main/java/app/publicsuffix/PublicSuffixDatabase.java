package app.publicsuffix;

import io.BufferedSourceReader;
import io.DropdownTouchListener;
import io.EndIconDelegate;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import util.HostnamePatterns;

/**
 * Public suffix rules loaded from the {@code publicsuffixes.gz} resource.
 */
public final class PublicSuffixDatabase {
  public static final byte[] WILDCARD = { '*' };

  /** The list file inside the resources. */
  private static final String PUBLIC_SUFFIX_RESOURCE = "publicsuffixes.gz";

  public static final String[] EMPTY_RULE = new String[0];
  public static final String[] PREVAILING_RULE = new String[] { "*" };

  public static final PublicSuffixDatabase instance = new PublicSuffixDatabase();

  public final AtomicBoolean listRead = new AtomicBoolean(false);
  /**
   * loadDatabase releases this once both arrays are stored, so readers can wait on it before using
   * them.
   */
  public final CountDownLatch readCompleteLatch = new CountDownLatch(1);

  public byte[] publicSuffixes;
  public byte[] exceptionRules;

  /**
   * Binary search over the newline-separated rules in {@code bytes} for the rule that equals the
   * labels from {@code labelIndex} on, joined by dots. Returns null when there is none.
   */
  public static String binarySearchBytes(byte[] bytes, byte[][] labels, int labelIndex) {
    // bytes must hold rules sorted by unsigned byte value, each ending in '\n', the last one
    // included. For labels {"co", "uk"}, labelIndex 0 searches for "co.uk" and labelIndex 1 for
    // "uk".
    int low = 0;
    int high = bytes.length;
    while (low < high) {
      int mid = (low + high) / 2;

      // Search for a '\n' that marks the start of a value. Don't go back past the start of the array.
      while (mid > -1 && bytes[mid] != '\n') {
        mid--;
      }
      // This steps past the '\n', or from -1 to 0 when the scan reached the start of the array.
      mid++;

      // Now look for the ending '\n'.
      int end = 1;
      while (bytes[mid + end] != '\n') {
        end++;
      }
      // This equals end: the rule's length without its '\n', for example 5 for "co.uk".
      int publicSuffixLength = mid + end - mid;

      // Compare the bytes of the rule with the labels, inserting a '.' between labels.
      int compareResult;
      int currentLabelIndex = labelIndex;
      int currentLabelByteIndex = 0;
      int publicSuffixByteIndex = 0;

      boolean expectDot = false;

      while (true) {
        int byte0;
        if (expectDot) {
          byte0 = '.';
          expectDot = false;
        } else {
          // & 0xff makes the comparison unsigned, matching the sort order of the rules.
          byte0 = labels[currentLabelIndex][currentLabelByteIndex] & 0xff;
        }
        int byte1 = bytes[mid + publicSuffixByteIndex] & 0xff;

        // Compare byte0 to byte1.
        compareResult = byte0 - byte1;
        if (compareResult != 0) {
          break;
        }

        // Arrived at the same byte. Compare the next byte.
        publicSuffixByteIndex++;
        currentLabelByteIndex++;
        if (publicSuffixByteIndex == publicSuffixLength) {
          break;
        }

        if (labels[currentLabelIndex].length == currentLabelByteIndex) {
          // We've exhausted our current label. Either there are more labels to compare, in which
          // case we expect a dot as the next character. Or, we've matched the current label exactly.
          if (currentLabelIndex == labels.length - 1) {
            break;
          } else {
            currentLabelIndex++;
            // The index is -1 because the next pass emits the dot without reading the label. The
            // increment after that pass brings it to 0.
            currentLabelByteIndex = -1;
            expectDot = true;
          }
        }
      }

      if (compareResult < 0) {
        high = mid - 1;
      } else if (compareResult > 0) {
        // mid + end is the rule's '\n', so the next rule starts one byte later.
        low = mid + end + 1;
      } else {
        // The compared bytes are equal, so the lengths that remain decide the order.
        int publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex;
        int labelBytesLeft = labels[currentLabelIndex].length - currentLabelByteIndex;
        for (int i = currentLabelIndex + 1; i < labels.length; i++) {
          labelBytesLeft += labels[i].length;
        }

        // With the same prefix, the side with fewer bytes left sorts first, so "co" comes before
        // "co.uk".
        if (labelBytesLeft < publicSuffixBytesLeft) {
          high = mid - 1;
        } else if (labelBytesLeft > publicSuffixBytesLeft) {
          low = mid + end + 1;
        } else {
          return new String(bytes, mid, publicSuffixLength, HostnamePatterns.UTF_8);
        }
      }
    }
    return null;
  }

  public final void loadDatabase() throws EOFException {
    // Read the database file.
    InputStream resource = PublicSuffixDatabase.class.getResourceAsStream(PUBLIC_SUFFIX_RESOURCE);

    // Nothing to load when the resource is missing.
    if (resource == null) {
      return;
    }

    DropdownTouchListener source = new DropdownTouchListener(EndIconDelegate.source(resource));
    BufferedSourceReader bufferedSource = new BufferedSourceReader(source);

    // Read the database into a byte array.
    byte[] publicSuffixes, exceptionRules;
    try {
      // The layout is a length from readInt followed by that many bytes, once for the suffix rules
      // and once for the exception rules.
      int totalBytes = bufferedSource.readInt();
      publicSuffixes = new byte[totalBytes];
      bufferedSource.readFully(publicSuffixes);

      totalBytes = bufferedSource.readInt();
      exceptionRules = new byte[totalBytes];
      bufferedSource.readFully(exceptionRules);
    } finally {
      HostnamePatterns.closeQuietly(bufferedSource);
    }

    // Both arrays are stored together under the lock.
    synchronized (this) {
      this.publicSuffixes = publicSuffixes;
      this.exceptionRules = exceptionRules;
    }

    // This is reached only after a full read. A missing resource returns and a failed read throws,
    // and neither counts the latch down.
    readCompleteLatch.countDown();
  }
}
