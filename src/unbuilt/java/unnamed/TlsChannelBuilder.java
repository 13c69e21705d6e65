/*
 * Channel builder whose constructor fills in fixed defaults: a shared default pool, an offload
 * pool around a shared executor, and the default TLS spec. The other defaults are one retry,
 * keep-alive time Long.MAX_VALUE, a 65535-byte flow-control window and Integer.MAX_VALUE as the
 * maximum message size. It also creates a ChannelTargetBuilder for the target with two callbacks
 * bound to this builder. The static block derives the default spec from the default TLS spec,
 * limited to six ECDHE cipher suites and TLS 1.2, with TLS extensions enabled.
 */
package unnamed;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;

public final class TlsChannelBuilder extends ChannelBuilderBase {
  public static final TlsSpec DEFAULT_SPEC;
  public static final ActivityRef DEFAULT_POOL;
  public final ActivityRef executorPool;
  public final ActivityRef offloadExecutorPool;
  public final ClockSource timeProvider;
  public final ChannelTargetBuilder protocolNegotiator;
  public final int maxMessageSize;
  public final int retryCount;
  public final long keepAliveTimeNanos;
  public final long keepAliveTimeout;
  public final TlsSpec connectionSpec;
  public final int flowControlWindow;
  public SSLSocketFactory sslSocketFactory;

  public TlsChannelBuilder(String target) {
    this.timeProvider = DelegatingHolder.DEFAULT;
    this.executorPool = TlsChannelBuilder.DEFAULT_POOL;
    this.offloadExecutorPool = new ActivityRef(ThreadFactoryUtils.SHARED_EXECUTOR);
    this.connectionSpec = TlsChannelBuilder.DEFAULT_SPEC;
    this.retryCount = 1;
    this.keepAliveTimeNanos = Long.MAX_VALUE;
    this.keepAliveTimeout = ThreadFactoryUtils.KEEPALIVE_TIMEOUT_NANOS;
    this.flowControlWindow = 65535;
    this.maxMessageSize = Integer.MAX_VALUE;
    this.protocolNegotiator = new ChannelTargetBuilder(
        target,
        new ErrorConsumer(this, 20),
        new BuilderCallback(this, 19)
    );
  }

  static {
    Logger.getLogger(TlsChannelBuilder.class.getName());
    TlsSpecBuilder cipherSuitesSpecBuilder = new TlsSpecBuilder(TlsSpec.DEFAULT_TLS);
    cipherSuitesSpecBuilder.cipherSuites(TlsCipher.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
        TlsCipher.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, TlsCipher.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
        TlsCipher.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, TlsCipher.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
        TlsCipher.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256);
    cipherSuitesSpecBuilder.tlsVersions(TlsProtocolVersion.TLS_1_2);
    // Enabling TLS extensions is allowed only on a TLS spec, so class initialization fails fast if
    // the base spec is cleartext.
    if (!cipherSuitesSpecBuilder.tls) {
      throw new IllegalStateException("no TLS extensions for cleartext connections");
    }
    cipherSuitesSpecBuilder.supportsTlsExtensions = true;
    DEFAULT_SPEC = new TlsSpec(cipherSuitesSpecBuilder);
    TimeUnit.DAYS.toNanos(1000L);
    Factory factory = new Factory(8);
    DEFAULT_POOL = new ActivityRef(factory);
    EnumSet.of(TlsOption.MTLS, TlsOption.CUSTOM_MANAGERS);
  }

}
