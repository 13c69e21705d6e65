/*
 * Single-method interface that maps a service name to a LookupResult.
 */
package unnamed;

public interface NameResolver {

  LookupResult resolve(String serviceName);
}
