/*
 * Collects HTTP client settings and fills them with defaults on construction: shared default
 * instances for cookies, DNS, hostname checks, pinning and logging, redirect following and retry
 * on connection failure turned on, and 10000 for each timeout. Most fields are final; the connect
 * timeout, the read timeout and the cache can still be changed afterwards.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

public final class OkHttpConfig
{
  public final ProxySelector proxySelector;
  public final CookieJar cookieJar;
  public final SocketFactory socketFactory;
  public final HostnameVerifier2 hostnameVerifier;
  public final CertificatePinner certificatePinner;
  public final AppLogger primaryAppLogger;
  public final AppLogger secondaryAppLogger;
  public final EventListenerFactory eventListenerFactory;
  public final Dns dns;
  public final boolean followSslRedirects;
  public final boolean followRedirects;
  public final boolean retryOnConnectionFailure;
  public int connectTimeout;
  public int readTimeout;
  public final int writeTimeout;
  public final List protocols;
  /**
   * Both interceptor lists start empty and are mutable, so interceptors can be added after
   * construction.
   */
  public final ArrayList interceptors;
  public final ArrayList networkInterceptors;
  public final GlyphTable glyphTable;
  public Cache cache;
  public final ResourceTransformer2 resourceTransformer;
  public final List connectionSpecs;


  public OkHttpConfig() {
    this.interceptors = new ArrayList();
    this.networkInterceptors = new ArrayList();
    this.glyphTable = new GlyphTable(6);
    this.cache = null;
    this.resourceTransformer = new ResourceTransformer2(23);
    this.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
    this.protocols = HttpClient.DEFAULT_PROTOCOLS;
    ProxySelector selector = ProxySelector.getDefault();
    // ProxySelector.getDefault can return null when no system-wide selector is set, so a fallback
    // selector is used instead.
    if (selector == null) {
      selector = new SystemProxySelector();
    }
    this.proxySelector = selector;
    this.cookieJar = CookieJar.DEFAULT;
    this.socketFactory = SocketFactory.getDefault();
    this.hostnameVerifier = HostnameVerifier2.INSTANCE;
    this.certificatePinner = CertificatePinner.DEFAULT;
    this.primaryAppLogger = AppLogger.DEFAULT;
    // Both logger fields point to the same default instance.
    this.secondaryAppLogger = this.primaryAppLogger;
    this.eventListenerFactory = new EventListenerFactory();
    this.dns = Dns.DEFAULT;
    this.followSslRedirects = true;
    this.followRedirects = true;
    this.retryOnConnectionFailure = true;
    this.connectTimeout = 10000;
    this.readTimeout = 10000;
    this.writeTimeout = 10000;
  }

}
