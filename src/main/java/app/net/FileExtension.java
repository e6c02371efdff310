/*
 * Pairs each file-type constant with the suffix that toString returns for building file names.
 */
package app.net;

public enum FileExtension {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
