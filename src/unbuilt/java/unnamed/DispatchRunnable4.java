/*
 * Runnable that captures a controller, an owner, a session and a route list, and on run passes the
 * other three to the owner's handleTransition. Both switch branches make the same call, so kind
 * never changes what happens. The list is passed on as given, without copying.
 */
package unnamed;

import java.util.ArrayList;

public final class DispatchRunnable4 implements Runnable{
   public final int kind;
   public final MediaRouteController callback;
   public final TypedWrapper owner;
   public final RouteSession session;
   public final ArrayList routes;

   /**
    * kind comes last here, unlike its position among the fields.
    */
   public DispatchRunnable4(MediaRouteController callback, TypedWrapper owner, RouteSession session, ArrayList routes,int kind) {
      this.kind = kind;
      this.callback = callback;
      this.owner = owner;
      this.session = session;
      this.routes = routes;
   }

   @Override
   public void run() {
      switch (this.kind) {
         case 0:
            TypedWrapper target = this.owner;
            MediaRouteController controller = this.callback;
            RouteSession currentSession = this.session;
            ArrayList routeList = this.routes;
            target.handleTransition(controller, currentSession, routeList);
            break;
         default:
            target = this.owner;
            controller = this.callback;
            currentSession = this.session;
            routeList = this.routes;
            target.handleTransition(controller, currentSession, routeList);
      }
   }
}
