// Stand-in for Fresco's CloseableReference (renamed here): a reference to a resource released on close.
package references;

/**
 * Empty, unlike Fresco's CloseableReference, which has get, clone and close.
 */
public abstract class ResourceReference {
}
