/*
 * Controls one member route over a PO0 connection, buffering selection, absolute volume and volume
 * changes until a connection is attached. b attaches: it takes new controller and request ids,
 * sends message 11 with the route id, registers an RO0 callback under the request id and replays
 * the buffered state. c detaches, e and h select and unselect, f and i set or adjust volume, and d
 * removes this controller from its provider.
 */
package unnamed;

import android.os.Bundle;

public final class SO0 extends mo0 implements QO0 {
  public boolean g;
  public int i;
  public PO0 j;
  public final UO0 l;
  public int h = -1;
  public int k = -1;
  public final String f;
  
  @Override
  public final int a() {
    return k;
  }
  
  @Override
  public final void b(PO0 connection) {
    final RO0 callback = new RO0(this);
    this.j = connection;
    int controllerId = connection.e;
    // Each id is read and then incremented on the connection, so the next request or controller
    // gets a higher number.
    connection.e = controllerId + 1;
    int requestId = connection.d;
    connection.d = requestId + 1;
    Bundle routeRequest = new Bundle();
    routeRequest.putString("memberRouteId", f);
    connection.b(11, requestId, controllerId, null, routeRequest);
    connection.h.put(requestId, callback);
    k = controllerId;
    // Replays only if e ran before attaching: selection first, then a buffered volume (-1 means
    // none), then the summed delta, clearing each one once it is sent.
    if (g) {
      connection.a(controllerId);
      int pendingVolume = this.h;
      if (pendingVolume >= 0) {
        connection.c(k, pendingVolume);
        this.h = -1;
      }
      int pendingDelta = this.i;
      if (pendingDelta != 0) {
        connection.d(k, pendingDelta);
        this.i = 0;
      }
    }
  }
  
  @Override
  public final void c() {
    PO0 connection = this.j;
    if (connection != null) {
      int controllerId = this.k;
      connection.b(4, connection.d++, controllerId, null, null);
      this.j = null;
      this.k = 0;
    }
  }
  
  @Override
  public final void d() {
    UO0 provider = this.l;
    provider.K0.remove(this);
    c();
    provider.k();
  }
  
  @Override
  public final void e() {
    g = true;
    PO0 connection = this.j;
    if (connection != null) {
      connection.a(k);
    }
  }
  
  @Override
  public final void f(int volume) {
    PO0 connection = this.j;
    if (connection != null) {
      connection.c(k, volume);
    } else {
      // Without a connection the absolute volume is kept for b, and any pending delta is dropped
      // because the new level replaces it.
      this.h = volume;
      this.i = 0;
    }
  }
  
  @Override
  public final void g() {
    h(0);
  }
  
  @Override
  public final void h(int reason) {
    g = false;
    PO0 connection = this.j;
    if (connection != null) {
      int controllerId = this.k;
      Bundle extras = new Bundle();
      extras.putInt("unselectReason", reason);
      connection.b(6, connection.d++, controllerId, null, extras);
    }
  }
  
  @Override
  public final void i(int volumeDelta) {
    PO0 connection = this.j;
    if (connection != null) {
      connection.d(k, volumeDelta);
    } else {
      // Deltas add up until a connection is attached; i(2) then i(-1) leaves 1 to send.
      this.i += volumeDelta;
    }
  }
  
  public SO0(UO0 provider, String memberRouteId) {
    super();
    this.l = provider;
    this.f = memberRouteId;
  }
}
