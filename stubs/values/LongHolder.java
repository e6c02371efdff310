// Stand-in for Firebase Remote Config's settings (renamed internal name kept): the minimum fetch interval.
package values;

public final class LongHolder {
    public long value;
}
