package unnamed;

import android.media.MediaRouter;

/** Wrapper class to hold the provider and the user route info of a router. */
public final class RouteHolder {
  public final RouteProviderInfo provider;
  public final MediaRouter.UserRouteInfo userRoute;

  public RouteHolder(RouteProviderInfo provider, MediaRouter.UserRouteInfo userRouteInfo) {
    this.provider = provider;
    this.userRoute = userRouteInfo;
  }
}
